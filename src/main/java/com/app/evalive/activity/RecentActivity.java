/*
 * Shows the channel list returned by getTvChannel in a grid, mixes native ads into it and puts a
 * banner ad below it. onCreate themes the screen from stored preferences and fetches the list.
 * When that call returns, successfully or not, setCategoryRecyclerView builds the adapter and
 * grid. Swipe-to-refresh fetches the list again and rebuilds the grid. Unless the "purchased"
 * preference is set, each onResume runs ads(), which loads a banner plus Google or Facebook native
 * ads chosen by the "adsKey" preference. The list and the ads arrive in either order and share
 * modelBase; both paths call insertAdsInMenuItems, which places ads only once the list holds
 * items.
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
import com.facebook.ads.AdView;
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

public class RecentActivity extends AppCompatActivity {
    RecyclerView myListRv;
    /**
     * Grid column count from the "spanCout" preference, 3 when unset; the span lookup gives
     * full-row items this many columns.
     */
    int spanCount;
    SwipeRefreshLayout swiperefresh;
    /**
     * Replaced on every rebuild; the span lookups read this field, so they always consult the
     * adapter currently attached.
     */
    CommonAdapterList adapterStramItAds;
    LinearLayout brokenHartLayout;
    SharedPreferences sharedPreferences;
    boolean isDark;
    ShimmerFrameLayout shimmerViewContainer;
    ImageView backArrow;
    RelativeLayout mainContan,toolbar;
    SharedPreferences.Editor editor;

    // native ad start

    int adStartPos = 4;
    /**
     * Channel items and native ads of either network in display order; the adapter shows this
     * list, and ads are inserted into it in place.
     */
    List<Object> modelBase = new ArrayList<>();
    /**
     * Google native ads of the current load; insertAdsInMenuItems uses these in preference to
     * nativeAd when both are non-empty.
     */
    List<NativeAd> modelAds = new ArrayList<>();
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();

    // native ad end

    // native ads
    AdLoader adLoader;
    /**
     * Created once in onCreate for up to 3 ads from the "fbnative_id" unit; each initNativeAds
     * call registers a new listener and loads again.
     */
    NativeAdsManager fbNativeManager;
    String fbNativeAdId;

    // preference key that alternates the banner network between google and facebook
    String both = "botthh";

    // banar ad start

    String gBanar, fbBanar;
    AdView fadView;
    com.google.android.gms.ads.AdView mAdView;

    // banar ad end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        fbNativeAdId = sharedPreferences.getString("fbnative_id","");
        fbNativeManager = new NativeAdsManager(this, fbNativeAdId, 3);

        editor = sharedPreferences.edit();

        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout inflates with it.
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        }else
        {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_recent);
        FullSrceen.hideSystemUI(getWindow());
        mainContan = findViewById(R.id.main_contan);
        shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);
        toolbar = findViewById(R.id.toolbar);
        spanCount = sharedPreferences.getInt("spanCout", 3);

        if (isDark) {

            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
        }else
        {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
        }
        // The shimmer placeholder runs until setCategoryRecyclerView or the refresh callback swaps
        // it for the list.
        shimmerViewContainer.startShimmer();
        backArrow.setOnClickListener(view -> {
            finish();
        });

        swiperefresh.setOnRefreshListener(() -> {
            shimmerViewContainer.setVisibility(View.VISIBLE);
            shimmerViewContainer.startShimmer();
            // The swipe spinner is stopped at once; the shimmer shows the reload instead.
            swiperefresh.setRefreshing(false);
            ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
            Call<Content> call = apiInter.getTvChannel();
            call.enqueue(new Callback<Content>() {
                @Override
                public void onResponse(Call<Content> call, Response<Content> response) {
                    if (response.isSuccessful()) {
                        List data = response.body().data;
                        // Clearing drops the previous channels together with any ads placed among
                        // them.
                        modelBase.clear();
                        for (int i = 0; i < data.size(); i++) {
                            modelBase.add(data.get(i));
                        }
                        brokenHartLayout.setVisibility(View.GONE);

                        // This path does not call insertAdsInMenuItems, so the refreshed list
                        // holds only channels until a later ad load inserts ads.
                        adapterStramItAds = new CommonAdapterList(RecentActivity.this ,modelBase);
                        myListRv.setHasFixedSize(true);

                        myListRv.setNestedScrollingEnabled(false);

                        GridLayoutManager mLayoutManager = new GridLayoutManager(RecentActivity.this, spanCount);
                        // View type 0 takes one column and type 1 the whole row; with 3 columns,
                        // type-0 items sit three to a row and a type-1 item sits alone.
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch(adapterStramItAds.getItemViewType(position)){
                                    case 0:
                                        return 1;
                                    case 1:
                                        return spanCount;
                                    default:
                                        return  -1;
                                }

                            }
                        });

                        myListRv.setLayoutManager(mLayoutManager);
                        myListRv.setAdapter(adapterStramItAds);
                        shimmerViewContainer.setVisibility(View.GONE);
                        shimmerViewContainer.stopShimmer();
                        mainContan.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Content> call, Throwable t) {
                    // The shimmer is hidden, but the list and mainContan keep their current state.
                    Log.d("MainActivityLog","onFailure: "+t.getLocalizedMessage());
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                }
            });


        });

        myListRv = findViewById(R.id.allRecent);
        // Native ads may load before the list; insertAdsInMenuItems notifies this placeholder.
        adapterStramItAds = new CommonAdapterList(this, modelBase);
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Content> call = apiInter.getTvChannel();
        // The response is appended rather than replacing the list, because this first fetch starts
        // from an empty modelBase.
        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List data = response.body().data;
                    for (int i = 0; i < data.size(); i++) {
                        modelBase.add(data.get(i));
                    }
                    setCategoryRecyclerView();
                    brokenHartLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("MainActivityLog","onFailure: "+t.getLocalizedMessage());
                // The grid is built even on failure, so the shimmer gives way to an empty list;
                // brokenHartLayout is left visible.
                setCategoryRecyclerView();
            }
        });


    }

    /**
     * Builds the adapter over modelBase, places any ads that are already loaded, installs the grid
     * layout and swaps the shimmer for the content. It is called once, from the first fetch.
     */
    public void setCategoryRecyclerView()
    {

        // This new adapter replaces the placeholder; insertAdsInMenuItems notifies
        // adapterStramItAds, so it has to run after this assignment.
        adapterStramItAds = new CommonAdapterList(this ,modelBase);
        // Ads that loaded before the list are placed now.
        insertAdsInMenuItems();
        myListRv.setHasFixedSize(true);

        myListRv.setNestedScrollingEnabled(false);

        GridLayoutManager mLayoutManager = new GridLayoutManager(RecentActivity.this, spanCount);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch(adapterStramItAds.getItemViewType(position)){
                    case 0:
                        return 1;
                    case 1:
                        return spanCount;
                    default:
                        return  -1;
                }

            }
        });

        myListRv.setLayoutManager(mLayoutManager);
        myListRv.setAdapter(adapterStramItAds);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmer();
        mainContan.setVisibility(View.VISIBLE);
    }

    // ads initial start

    public void ads()
    {
        // The ads of an earlier resume leave the list, so that each load places only its own.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        // modelBase has just lost its ads, so the adapter redraws before the new ads arrive.
        adapterStramItAds.notifyDataSetChanged();

        // With "3", each visit uses the network stored under both and then stores the other.
        // Consecutive resumes therefore alternate between a Google banner with Google native ads
        // and a Facebook banner with Facebook native ads.
        if (sharedPreferences.getString("adsKey","3").equals("3")) {
            if (sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id","");
                admobloadNativeAds();
                Log.d("sdljhfsd", "onCreate: "+gBanar);
                FrameLayout adContainer = findViewById(R.id.adView);
                // Emptying the container first keeps a single banner in it.
                adContainer.removeAllViews();
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(gBanar);
                mAdView.loadAd(new AdRequest.Builder().build());
                adContainer.addView(mAdView);

                // The next resume reads the value just written, which flips the network.
                editor.putString(both, "fb").apply();

            } else if (sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id","");
                FrameLayout adContainer = findViewById(R.id.adView);
                initNativeAds();
                adContainer.removeAllViews();
                fadView = new AdView(RecentActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fadView);

                fadView.loadAd();

                editor.putString(both, "gb").apply();

            }
        } else if (sharedPreferences.getString("adsKey","0").equals("0")) {
            gBanar = sharedPreferences.getString("gbanner_id","");
            admobloadNativeAds();
            Log.d("sdljhfsd", "onCreate: "+gBanar);
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(gBanar);
            mAdView.loadAd(new AdRequest.Builder().build());
            adContainer.addView(mAdView);



        } else if (sharedPreferences.getString("adsKey","1").equals("1")) {

            initNativeAds();

            fbBanar = sharedPreferences.getString("fbbanner_id","");
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            fadView = new AdView(RecentActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fadView);
            fadView.loadAd();

        }

    }

    /**
     * Spacing comes from the list size before any insertion. For example, 20 channels and 3 ads
     * give len 6, so ads go to positions 4, 10 and 16. That leaves 4 channels before the first ad
     * and 5 between the others.
     */
    private void insertAdsInMenuItems() {
        int index = adStartPos;
        if (!modelAds.isEmpty()){
            int len = modelBase.size() / modelAds.size();
            for (NativeAd ad : modelAds) {
                // An empty list means the channels have not arrived yet; the ads stay in their own
                // lists until setCategoryRecyclerView places them.
                if (modelBase.isEmpty()) break;
                // Once index passes the end, index stops growing, so that ad and all the ones
                // after it are skipped. With 3 channels nothing is inserted; with exactly 4, index
                // equals the size and the ad is appended.
                if (modelBase.size() < index) {
                    Log.d("TAG", "insertAdsInMenuItems: ");
                    continue;
                }
                modelBase.add(index, ad);
                index = index + len;
            }
            // The adapter is notified only after all ads are placed.
            adapterStramItAds.notifyDataSetChanged();
        }else if (!nativeAd.isEmpty()){
            int len = modelBase.size() / nativeAd.size();
            for (com.facebook.ads.NativeAd ad : nativeAd) {
                if (modelBase.isEmpty()) break;
                if (modelBase.size() < index) {
                    Log.d("TAG", "insertAdsInMenuItems: ");
                    continue;
                }
                modelBase.add(index, ad);
                index = index + len;
            }
            adapterStramItAds.notifyDataSetChanged();
        }

    }

    // google native ad start
    private void admobloadNativeAds() {
        // Requests up to three Google native ads from the "gnative_id" unit.
        AdLoader.Builder builder = new AdLoader.Builder(this, sharedPreferences.getString("gnative_id",""));
        adLoader = builder.forNativeAd(
                ad -> {
                    // Every ad is stored as it arrives. Insertion waits until the loader reports
                    // no more loading, so the whole batch is placed at once with one spacing.
                    modelAds.add(ad);
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                        editor.putString("currentNativeAds","1");
                        editor.apply();
                        Log.d("fldsjsh", "onNativeAdLoaded: "+ad);
                    }
                }).withAdListener(new AdListener() {
            // Failures are ignored; if no ad loads, nothing is inserted.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 3);
    }

    public void initNativeAds() {
        fbNativeManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {

                // Only the unique ads the manager reports are taken, each through nextNativeAd.
                int count = fbNativeManager.getUniqueNativeAdCount();

                for (int i = 0; i < count; i++) {
                    com.facebook.ads.NativeAd mNativeAd = fbNativeManager.nextNativeAd();


                    nativeAd.add(mNativeAd);

                }
                // These Facebook ads are placed only while modelAds is empty.
                insertAdsInMenuItems();
            }

            @Override
            public void onAdError(AdError adError) {
                // Errors are only logged; the list keeps no Facebook ads.
                Log.d("kdslsdk", "onAdError: "+adError.getErrorMessage());
            }
        });

        fbNativeManager.loadAds();
    }

    // native ad end


    // ads initial end
    @Override
    public void onResume() {
        // ads() runs on every resume, so coming back to the screen replaces the ads, and with
        // adsKey "3" switches network.
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        boolean purchased = Boolean.valueOf(sharedPreferences.getBoolean("purchased", false));

        if (!purchased)
        {
            ads();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }

    @Override
    protected void onDestroy() {
        // Ads are released while the views still exist, before the superclass tears the activity
        // down.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        super.onDestroy();
    }
}
