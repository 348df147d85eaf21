/*
 * Shows the TV channel list in a themed, full-screen grid and mixes native ads from AdMob or
 * Facebook into it. onCreate fetches the channels with Retrofit. Each response or failure goes
 * through settvchannelItemRecyclerView, which builds the adapter and grid, places any ads already
 * loaded and ends the loading state. Each resume without a purchase strips earlier ads, then
 * starts a banner and a native ad load whose callbacks call insertAdsInMenuItems again. modelBase
 * is shared by the network callbacks, the ad callbacks, pull-to-refresh and the adapter, so it
 * holds channel rows and ad objects in one sequence.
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

public class AllTvChannelActivity extends AppCompatActivity {

    RecyclerView tvchannelItemRecyclerview;
    CommonAdapterList adapterTvChannelList;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean isDark;
    ShimmerFrameLayout shimmerViewContainer;
    RelativeLayout mainContan;
    SwipeRefreshLayout swiperefresh;
    RelativeLayout toolbar;
    ImageView backArrow;
    LinearLayout brokenHartLayout;
    com.google.android.gms.ads.AdView mAdView;
    String gBanar, fbBanar;
    AdLoader adLoader;
    /**
     * Preference key under which the alternating mode stores "gb" or "fb", the provider used by
     * the next call of ads().
     */
    String both = "botthh";
    /**
     * Rows shown by the grid: channel objects from the server with ad objects inserted among them.
     */
    List<Object> modelBase = new ArrayList<>();
    /**
     * Index of the first inserted ad; a row list shorter than this gets no ad at all.
     */
    int adStartPos = 4;
    /**
     * AdMob native ads of the current load; insertAdsInMenuItems uses this list instead of the
     * Facebook one when both are filled.
     */
    List<NativeAd> modelAds = new ArrayList<>();
    com.facebook.ads.AdView fadView;
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;
    /**
     * Facebook native ads of the current load, filled by initNativeAds.
     */
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();
    /**
     * Grid column count from the "spanCout" preference, default 3; full-width rows use all of
     * them.
     */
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
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_all_tv_channel);
        FullSrceen.hideSystemUI(getWindow());
        spanCount = sharedPreferences.getInt("spanCout",3);
        tvchannelItemRecyclerview = findViewById(R.id.tvchannelItemRecyclerview);
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // Asks for up to three Facebook native ads for the saved unit id; the load itself starts
        // only in initNativeAds.
        fbNativeManager = new NativeAdsManager(AllTvChannelActivity.this, fbNativeAdId, 3);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mainContan = findViewById(R.id.main_contan);
        shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        toolbar = findViewById(R.id.toolbar);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);

        spanCount = sharedPreferences.getInt("spanCout", 3);


        // Backgrounds are set in code to match the theme chosen above.
        if (isDark) {

            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));

        } else {

            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));

        }

        // ads() notifies this adapter on the first resume, which can come before the channel
        // response, so it must exist already.
        adapterTvChannelList = new CommonAdapterList(AllTvChannelActivity.this, this.modelBase);

        // The shimmer runs until settvchannelItemRecyclerView hides it.
        shimmerViewContainer.startShimmer();

        backArrow.setOnClickListener(v -> finish());

        // Pull-to-refresh shows the shimmer again and fetches the whole channel list anew.
        swiperefresh.setOnRefreshListener(() -> {
            shimmerViewContainer.setVisibility(View.VISIBLE);
            shimmerViewContainer.startShimmer();
            swiperefresh.setRefreshing(true);
            // Only the first non-empty ad list, Facebook before AdMob, is emptied together with
            // the rows. An AdMob list left filled this way is placed again when the new rows
            // arrive. Nothing is cleared while the rows are empty.
            if (!modelBase.isEmpty()) {
                if(!nativeAd.isEmpty()){
                    nativeAd.clear();
                } else if(!modelAds.isEmpty()) {
                    modelAds.clear();
                }

                modelBase.clear();
            }
            Call<Content> contentCall = RetrofitClient.getRetrofit().create(ApiInter.class).getTvChannel();
            contentCall.enqueue(new Callback<Content>() {
                @Override
                public void onResponse(Call<Content> call, Response<Content> response) {
                    // Only a successful response fills the list. A failure shows the cleared list
                    // and stops the loading views.
                    if (response.isSuccessful()) {
                        Content result = response.body();
                        // The raw data list is appended one element at a time after whatever
                        // modelBase still holds.
                        List data = result.data;
                        for (int i = 0; i < data.size(); i++) {
                            modelBase.add(data.get(i));
                        }
                        settvchannelItemRecyclerView(modelBase);
                    }
                }

                @Override
                public void onFailure(Call<Content> call, Throwable t) {

                    Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                    // A failed request still ends the loading state and shows whatever rows
                    // modelBase holds.
                    settvchannelItemRecyclerView(modelBase);

                }
            });

        });

        // First load; its result takes the same path as a refresh.
        Call<Content> contentCall = RetrofitClient.getRetrofit().create(ApiInter.class).getTvChannel();
        contentCall.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    Content result = response.body();
                    List data = result.data;
                    for (int i = 0; i < data.size(); i++) {
                        modelBase.add(data.get(i));
                    }
                    settvchannelItemRecyclerView(modelBase);
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {

                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                settvchannelItemRecyclerView(modelBase);

            }
        });


    }

    /**
     * Spreads the loaded native ads evenly through the list, starting at adStartPos.
     */
    private void insertAdsInMenuItems() {

        // Example: 20 rows and 3 ads give step 20/3 = 6, so ads go to indexes 4, 10 and 16. The
        // step is taken from the size before any insertion.
        int offset = adStartPos;
        // AdMob ads take priority; Facebook ads are placed only when no AdMob ad is held.
        if (!modelAds.isEmpty()) {
            int step = modelBase.size()/modelAds.size();
            for (NativeAd ad : modelAds) {
                    if (!modelBase.isEmpty()) {
                        // add accepts an index equal to the size, so an ad may land at the end.
                        // Once the list is shorter than offset, offset stops advancing and every
                        // later ad is skipped too; for example, 3 rows and 1 ad place nothing.
                        if(modelBase.size() < offset) {
                            Log.d("TAGkjjjh", "insertAdsInMenuItems: ");
                            continue;
                        }
                        modelBase.add(offset, ad);
                        offset = offset + step;
                    }
            }
            // The whole grid is redrawn, since several positions shifted.
            adapterTvChannelList.notifyDataSetChanged();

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
            adapterTvChannelList.notifyDataSetChanged();

        }


    }

    /**
     * Asks for up to three AdMob native ads. The callback runs once per ad, and only the one
     * arriving after loading has ended places the batch and stores "currentNativeAds" as "1".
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
                    // Failures are ignored, so the grid simply keeps its rows without AdMob ads.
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
     * The listener is registered before loadAds, so the result callback is in place when results
     * come.
     */
    public void initNativeAds() {

        fbNativeManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {


                // Each distinct ad the manager returned is collected first, then all are placed in
                // one pass.
                int count = fbNativeManager.getUniqueNativeAdCount();

                for (int i = 0; i < count; i++) {
                    com.facebook.ads.NativeAd ad = fbNativeManager.nextNativeAd();
                    nativeAd.add(ad);

                }
                insertAdsInMenuItems();
            }

            @Override
            public void onAdError(AdError error) {

                // Errors are only logged; the rows stay without Facebook ads.
                Log.d("kdslsdk", "onAdError: " + error.getErrorMessage());

            }
        });
        fbNativeManager.loadAds();

    }

    /**
     * Called from the fetch callbacks. It builds a new adapter over the given list, places pending
     * ads into modelBase, sets up the grid and ends the loading state.
     */
    public void settvchannelItemRecyclerView(List<Object> list) {
        adapterTvChannelList = new CommonAdapterList(this, list);
        // Ads that loaded before the list are placed now.
        insertAdsInMenuItems();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // View type 0 takes one column and type 1 a whole row; with spanCount 3, a type-1 item
        // fills a line that three type-0 items would share.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int type = adapterTvChannelList.getItemViewType(i);
                switch (type) {
                    case 0:
                        return 1;
                    case 1:
                        return spanCount;
                }
                return -1;
            }
        });
        tvchannelItemRecyclerview.setLayoutManager(gridLayoutManager);
        tvchannelItemRecyclerview.setAdapter(adapterTvChannelList);

        // Hiding the shimmer and stopping the refresh indicator here ends both the first load and
        // a pull-to-refresh.
        mainContan.setVisibility(View.VISIBLE);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmer();
        swiperefresh.setRefreshing(false);
    }

    /**
     * ads() runs on every resume unless the "purchased" preference is true, so banners and native
     * ads reload each time the activity comes back to the front.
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

    /**
     * Full-screen mode is applied at start and resume as well as in onCreate, so it is restored
     * whenever the activity returns.
     */
    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }






    /**
     * The provider comes from the "adsKey" preference: "3" or missing alternates, "0" uses AdMob
     * and "1" uses Facebook. Any other value loads no ads. Each branch puts one banner into the
     * adView frame and starts a native ad load.
     */
    private void ads() {
        // The ads of an earlier resume leave the list, so that each load places only its own.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        adapterTvChannelList.notifyDataSetChanged();
        // With adsKey "3" the provider alternates between AdMob and Facebook on each call
        if(sharedPreferences.getString("adsKey", "3").equals("3")){
            // A missing toggle counts as "gb", so the first alternating call uses AdMob; storing
            // "fb" afterwards makes the next resume use Facebook.
            if(sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");

                admobloadNativeAds();

                Log.d("sdljhfsd", "onCreate: "+gBanar);
                FrameLayout adView = findViewById(R.id.adView);
                // Old banner views are removed so the frame holds only the new banner.
                adView.removeAllViews();
                com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(AllTvChannelActivity.this);
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId(gBanar);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerView.loadAd(adRequest);
                adView.addView(bannerView);
                editor.putString(both,"fb").apply();
            }else if(sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id", "");

                FrameLayout adView = findViewById(R.id.adView);
                initNativeAds();
                adView.removeAllViews();
                fadView = new com.facebook.ads.AdView(AllTvChannelActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
            com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(AllTvChannelActivity.this);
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
            fadView = new com.facebook.ads.AdView(AllTvChannelActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.addView(fadView);
            fadView.loadAd();

        }
    }

    /**
     * Uses the same SessionAds cleanup as ads(), before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        super.onDestroy();
    }
}
