/*
 * Shows the video list in a fixed three-column grid inside a themed, full-screen activity and
 * mixes AdMob or Facebook native ads into it. loadVideos fetches the videos with Retrofit and
 * hands modelBase to setallcountryRecyclerView. That method builds the adapter and grid, places
 * any ads already loaded and ends the loading state. Each resume without a purchase strips earlier
 * ads and starts a banner and a native ad load whose callbacks insert ads again. modelBase is
 * shared by the fetch callback, the ad callbacks, pull-to-refresh and the adapter, so it holds
 * videos and ad objects in one sequence.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.R;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.adapter.CommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllVideosActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    boolean isDark;
    RecyclerView allVideosItemRecyclerview;
    CommonAdapterList adapterallVideos;
    ShimmerFrameLayout shimmerViewContainer;
    RelativeLayout mainContan;
    RelativeLayout mainLayoutRecentViewActivity;
    ImageView backArrow;
    RecyclerView myListRv;
    SwipeRefreshLayout swiperefresh;
    RelativeLayout toolbar;
    ShimmerFrameLayout shimmerFrameLayout;
    LinearLayout brokenHartLayout;
    /**
     * Index of the first inserted ad; a list shorter than this gets no ads.
     */
    int adStartPos = 4;
    /**
     * Rows of the grid: videos from the server with ad objects inserted among them.
     */
    List<Object> modelBase = new ArrayList<>();
    /**
     * AdMob native ads of the current load; they are placed instead of the Facebook list when both
     * are filled.
     */
    List<NativeAd> modelAds = new ArrayList<>();
    SharedPreferences.Editor editor;
    AdLoader adLoader;
    String gBanar, fbBanar;
    com.google.android.gms.ads.AdView mAdView;
    com.facebook.ads.AdView fadView;
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;
    /**
     * Facebook native ads of the current load, filled by initNativeAds.
     */
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();
    /**
     * Preference key holding "gb" or "fb", the provider for the next call of ads() in alternating
     * mode.
     */
    String both = "botthh";
    int spanCount;

    /**
     * The theme from the "dark" preference, dark when missing, is set before setContentView so the
     * inflated views use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        spanCount=sharedPreferences.getInt("spanCout",3);
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_all_videos);
        FullSrceen.hideSystemUI(getWindow());
        allVideosItemRecyclerview = findViewById(R.id.all_country);
        mainContan = findViewById(R.id.main_layout_all_country);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        mainLayoutRecentViewActivity = findViewById(R.id.main_layout_recent_view_activity);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);
        toolbar = findViewById(R.id.toolbar);
        // Backgrounds are set in code to match the chosen theme.
        if (isDark) {

            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));

        } else {

            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));

        }
        spanCount=sharedPreferences.getInt("spanCout",3);
        backArrow.setOnClickListener(v -> {
            finish();
        });

        // Pull-to-refresh hides the list behind the shimmer and fetches again. The ad lists are
        // kept, so ads already loaded are placed again among the new videos.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainLayoutRecentViewActivity.setVisibility(View.GONE);
            if (!modelBase.isEmpty()) {
                modelBase.clear();
            }
            loadVideos();

        });
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // Asks for up to three Facebook native ads; loading starts only in initNativeAds.
        fbNativeManager = new NativeAdsManager(AllVideosActivity.this, fbNativeAdId, 3);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        myListRv = findViewById(R.id.allRecent);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        mainLayoutRecentViewActivity = findViewById(R.id.main_layout_recent_view_activity);

        // The shimmer runs until setallcountryRecyclerView hides it.
        shimmerFrameLayout.startShimmer();
        // Native ads may load before the videos; insertAdsInMenuItems notifies this placeholder.
        adapterallVideos = new CommonAdapterList(this, modelBase);

        // Either order with the ad load from onResume works. Ads loaded before the videos are
        // placed by setallcountryRecyclerView, and ads loaded after are placed by their own
        // callbacks.
        loadVideos();


    }

    /**
     * Fetches videos and appends them to modelBase. Callers empty the list first when reloading. A
     * failure shows the list as it is and stops the shimmer and refresh indicator.
     */
    public void loadVideos() {
        Call<Content> contentCall = RetrofitClient.getRetrofit().create(ApiInter.class).getVideo();
        contentCall.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    Content result = response.body();
                    // Elements of the raw data list are appended one at a time after whatever
                    // modelBase holds.
                    List data = result.data;
                    for (int i = 0; i < data.size(); i++) {
                        modelBase.add(data.get(i));

                    }
                    setallcountryRecyclerView(modelBase);

                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                setallcountryRecyclerView(modelBase);
            }
        });
    }

    /**
     * Builds a new adapter over the list on each call, places pending ads, sets up a fixed
     * three-column grid and reveals the list. With no span lookup, each item, ad or video, takes
     * one cell.
     */
    public void setallcountryRecyclerView(List<Object> list) {
        adapterallVideos = new CommonAdapterList(this, list);
        // Ads that loaded before the videos are placed now.
        insertAdsInMenuItems();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        allVideosItemRecyclerview.setLayoutManager(gridLayoutManager);
        allVideosItemRecyclerview.setAdapter(adapterallVideos);
        // Stopping the indicator and shimmer here ends both the first load and a refresh.
        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

    }



    /**
     * Spreads the loaded native ads evenly through the list, starting at adStartPos.
     */
    private void insertAdsInMenuItems() {

        // Example: 10 videos and 2 ads give step 5, so ads go to indexes 4 and 9. The second index
        // counts the shift caused by the first insertion.
        int offset = adStartPos;
        // AdMob ads take priority; the Facebook list is used only when the AdMob list is empty.
        if (!modelAds.isEmpty()) {
            int step = modelBase.size()/modelAds.size();
            for (NativeAd ad : modelAds) {
                    if (!modelBase.isEmpty()) {
                        // An ad may go at an index equal to the size, that is at the end. Once the
                        // list is shorter than offset, offset stops advancing, so the remaining
                        // ads are skipped as well.
                        if(modelBase.size() < offset) {
                            Log.d("TAGkjjjh", "insertAdsInMenuItems: ");
                            continue;
                        }
                        modelBase.add(offset, ad);
                        offset = offset + step;
                    }
            }
            // The whole grid is redrawn, because several positions shifted.
            adapterallVideos.notifyDataSetChanged();

        } else if(!nativeAd.isEmpty()){
            int step = modelBase.size()/nativeAd.size();

            for (com.facebook.ads.NativeAd ad : nativeAd) {

                    if (!modelBase.isEmpty()) {
                        if(modelBase.size() < offset) {
                            Log.d("TAG", "insertAdsInMenuItems: ");
                            continue;
                        }
                        modelBase.add(offset, ad);
                        offset = offset + step;
                    }
            }
            adapterallVideos.notifyDataSetChanged();

        }


    }
    /**
     * Asks for up to three AdMob native ads. Each ad is collected as it arrives, and the batch is
     * placed only once the loader reports it is no longer loading, which also stores
     * "currentNativeAds" as "1".
     */
    private void admobloadNativeAds() {

        adLoader = new AdLoader.Builder(this, sharedPreferences.getString("gnative_id", ""))

                .forNativeAd(unifiedNativeAd -> {
                    modelAds.add(unifiedNativeAd);
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                        editor.putString("currentNativeAds", "1");
                        editor.apply();
                        Log.d("fldsjsh", "onNativeAdLoaded: " + String.valueOf(unifiedNativeAd));
                    }
                })
                .withAdListener(new AdListener() {
                    // Failures are ignored; the videos stay without AdMob ads.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), 3);

    }

    /**
     * The listener is set before loadAds, so the loaded callback is in place when results arrive.
     */
    public void initNativeAds() {

        fbNativeManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {


                // All distinct ads are collected first, then placed in a single pass.
                int count = fbNativeManager.getUniqueNativeAdCount();

                for (int i = 0; i < count; i++) {
                    com.facebook.ads.NativeAd ad = fbNativeManager.nextNativeAd();
                    nativeAd.add(ad);

                }
                insertAdsInMenuItems();
            }

            @Override
            public void onAdError(AdError error) {

                // Errors are only logged; the grid keeps the videos without Facebook ads.
                Log.d("kdslsdk", "onAdError: " + error.getErrorMessage());

            }
        });
        fbNativeManager.loadAds();

    }



    /**
     * ads() runs on every resume unless "purchased" is true, so ads reload whenever the activity
     * returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        boolean isPur = sharedPreferences.getBoolean("purchased", false);
        Boolean ads = isPur;

        if (!ads) {
            ads();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }

    /**
     * "adsKey" picks the provider: "3" or missing alternates, "0" means AdMob only and "1" means
     * Facebook only. Any other value loads nothing. Each branch puts one banner into the adView
     * frame and starts a native ad load.
     */
    private void ads() {
        // The ads of an earlier resume leave the list, so that each load places only its own.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        adapterallVideos.notifyDataSetChanged();
        // With adsKey "3" the provider alternates between AdMob and Facebook on each call
        if(sharedPreferences.getString("adsKey", "3").equals("3")){
            // A missing toggle counts as "gb", so alternation starts with AdMob; storing "fb"
            // makes the next resume use Facebook.
            if(sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");

                admobloadNativeAds();

                Log.d("sdljhfsd", "onCreate: "+gBanar);
                FrameLayout adView = findViewById(R.id.adView);
                // The frame is emptied so only the new banner remains in it.
                adView.removeAllViews();
                com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(AllVideosActivity.this);
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId(gBanar);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerView.loadAd(adRequest);
                adView.addView(bannerView);
                editor.putString(both,"fb").apply();
            }else if(sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id", "");
                initNativeAds();

                FrameLayout adView = findViewById(R.id.adView);
                adView.removeAllViews();
                fadView = new com.facebook.ads.AdView(AllVideosActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView.addView(fadView);
                fadView.loadAd();
                editor.putString(both,"gb").apply();
            }
        }else if(sharedPreferences.getString("adsKey", "0").equals("0")){
            gBanar = sharedPreferences.getString("gbanner_id", "");


            admobloadNativeAds();

            Log.d("sdljhfsd", "onCreate: "+gBanar);
            FrameLayout adView = findViewById(R.id.adView);
            adView.removeAllViews();
            com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(AllVideosActivity.this);
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdUnitId(gBanar);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            adView.addView(bannerView);

        }else if(sharedPreferences.getString("adsKey", "1").equals("1")) {

            initNativeAds();
            fbBanar = sharedPreferences.getString("fbbanner_id", "");

            FrameLayout adView = findViewById(R.id.adView);
            adView.removeAllViews();
            fadView = new com.facebook.ads.AdView(AllVideosActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.addView(fadView);
            fadView.loadAd();

        }
    }

    /**
     * The same SessionAds cleanup as in ads() runs before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        super.onDestroy();
    }
}
