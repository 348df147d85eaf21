/*
 * Shows one country's content as a grid fetched from the server, with a shimmer placeholder while
 * loading, pull-to-refresh and a banner ad. onCreate reads the country id and title from the
 * intent, applies the theme and enqueues getCountryItem(id). Each successful response appends to
 * tvchanneldata and passes it to settvchannelItemRecyclerView, which builds a new adapter and grid
 * and swaps the shimmer for the content. A refresh hides the content, shows the shimmer, empties
 * tvchanneldata and repeats the request. onResume loads a banner unless purchased is set.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryItemActivity extends AppCompatActivity {


    RecyclerView myListRv;
    ImageView backArrow;
    LinearLayout brokenHartLayout;
    boolean isDark;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ShimmerFrameLayout shimmerViewContainer;
    String id;
    String name;

    TextView titleCountry;
    SwipeRefreshLayout swiperefresh;
    RelativeLayout toolbar;
    String gBanar;
    String fbBanar;
    /**
     * Same preference key as in ContentByCountryActivity, so both screens share one AdMob/Facebook
     * alternation.
     */
    String both = "botthh";
    RelativeLayout mainContan;
    CommonAdapterList adapterTvChannelList;
    com.facebook.ads.AdView fadView;
    /**
     * Collects items from responses. Both callbacks append to it, so it has to be emptied before a
     * repeated request.
     */
    List<Content.Datum> tvchanneldata = new ArrayList<>();
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;
    /**
     * Grid column count from the spanCout preference, defaulting to 3. Full-row items use this
     * same value as their span.
     */
    int spanCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing dark value counts as true, so the dark theme is the default.
        isDark = sharedPreferences.getBoolean("dark", true);
        // The theme is set before setContentView so the inflated layout uses it.
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_country_item);
        FullSrceen.hideSystemUI(getWindow());
        mainContan = findViewById(R.id.main_contan);
        shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);
        titleCountry = findViewById(R.id.title_country);
        toolbar = findViewById(R.id.toolbar);
        titleCountry.setText(name);
        spanCount = sharedPreferences.getInt("spanCout", 3);
        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(this.getApplication(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(this.getApplication(), R.color.app_main_color));
        } else {
            mainContan.setBackgroundColor(ContextCompat.getColor(this.getApplication(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(this.getApplication(), R.color.white));
        }
        // The shimmer runs from the start and stops only in settvchannelItemRecyclerView or the
        // refresh failure callback. An unsuccessful or failed first load therefore leaves it
        // running with the content hidden.
        shimmerViewContainer.startShimmer();
        backArrow.setOnClickListener(view -> finish());


        swiperefresh.setOnRefreshListener(() -> {
            // The content is swapped for the shimmer first, so the placeholder shows during the
            // request instead of the old items.
            mainContan.setVisibility(View.GONE);
            shimmerViewContainer.setVisibility(View.VISIBLE);
            shimmerViewContainer.startShimmer();

            // The swipe spinner is dismissed at once; from here the shimmer is the loading
            // indicator.
            swiperefresh.setRefreshing(false);

            // Emptied because onResponse appends; without this a refresh would show each earlier
            // item twice.
            if (!tvchanneldata.isEmpty()) {
                tvchanneldata.clear();
            }
            Call<Content> call = RetrofitClient
                    .getRetrofit()
                    .create(ApiInter.class)
                    .getCountryItem(id);

            call.enqueue(new Callback<Content>() {
                @Override
                public void onResponse(Call<Content> call, Response<Content> response) {
                    // Retrofit on Android delivers this callback on the main thread, so views can
                    // be changed here directly.
                    if (response.isSuccessful()) {
                        List<Content.Datum> channelList = response.body().data;
                        // Appends the items in the order the response lists them.
                        for (int i = 0; i < channelList.size(); i++) {
                            tvchanneldata.add(channelList.get(i));
                        }
                        // Builds a new adapter and layout manager rather than updating the
                        // existing adapter.
                        settvchannelItemRecyclerView(tvchanneldata);
                    }
                }


                @Override
                public void onFailure(Call<Content> call, Throwable t) {
                    // A failure shows the list that was on screen before the refresh again.
                    Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                }
            });

        });
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        fbNativeManager = new NativeAdsManager(this, fbNativeAdId, 3);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        myListRv =  findViewById(R.id.allRecent);
        // First load. Its callbacks match the refresh ones, except that a failure here only logs
        // and leaves the shimmer showing.
        Call<Content> call = RetrofitClient
                .getRetrofit()
                .create(ApiInter.class)
                .getCountryItem(id);

        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> channelList = response.body().data;
                    for (int i = 0; i < channelList.size(); i++) {
                        tvchanneldata.add(channelList.get(i));
                    }
                    settvchannelItemRecyclerView(tvchanneldata);
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Copies the items into a List<Object> for CommonAdapterList, installs a new adapter and grid,
     * then reveals the content. The span lookup reads the adapterTvChannelList field, so that
     * field is assigned before the manager is attached. Example with spanCount 3: a view-type-0
     * item takes 1 of 3 columns, so three share a row, while a view-type-1 item takes all 3 and
     * fills its own row.
     */
    public void settvchannelItemRecyclerView(List<Content.Datum> tvChannelItems) {
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(tvChannelItems);
        adapterTvChannelList = new CommonAdapterList(this, dataList);
        GridLayoutManager manager = new GridLayoutManager(CountryItemActivity.this, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 is a single cell, view type 1 spans the whole row
                switch (adapterTvChannelList.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return spanCount;
                    default:
                        return -1;
                }
            }
        });
        myListRv.setLayoutManager(manager);
        myListRv.setAdapter(adapterTvChannelList);

        // The empty-state layout is hidden whenever this runs, even for an empty list, and the
        // shimmer is stopped before the content is shown.
        brokenHartLayout.setVisibility(View.GONE);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmer();
        mainContan.setVisibility(View.VISIBLE);
    }





    @Override
    public void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        // Runs on every resume, so returning to this screen loads a new banner, and with adsKey 3
        // it switches networks.
        if (!Boolean.valueOf(sharedPreferences.getBoolean("purchased", false))) {
            ads();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }

    /**
     * Chooses the banner from adsKey: 3 or unset alternates through botthh, 0 gives AdMob, 1 gives
     * Facebook, and other values add nothing. A missing adsKey already lands in the 3 branch, so
     * the 0 and 1 defaults below never matter. Example: with botthh at fb, this call shows
     * Facebook and writes gb, so the next resume shows AdMob.
     */
    public void ads() {
        // The previous banner goes to SessionAds before a new one is created.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        gBanar = sharedPreferences.getString("gbanner_id", "");
        Log.d("dkfjsldffdf", "ads: " + gBanar);
        // adsKey "3" alternates between the AdMob and Facebook banner on each call
        if (sharedPreferences.getString("adsKey", "3").equals("3")) {
            // A missing botthh value counts as gb, so the first alternating call shows AdMob and
            // writes fb.
            if (sharedPreferences.getString(both, "gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adview.addView(adView);
                editor.putString(both, "fb").apply();

            } else if (sharedPreferences.getString(both, "fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                fadView = new com.facebook.ads.AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adview.addView(fadView);
                fadView.loadAd();
                editor.putString(both, "gb").apply();
                Log.d("dkfjsldf", "ads: " + fadView);
            }
        } else {
            if (sharedPreferences.getString("adsKey", "0").equals("0")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adview.addView(adView);

            } else {
                if (sharedPreferences.getString("adsKey", "1").equals("1")) {
                    fbBanar = sharedPreferences.getString("fbbanner_id", "");
                    FrameLayout adview = findViewById(R.id.adView);
                    adview.removeAllViews();
                    fadView = new com.facebook.ads.AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adview.addView(fadView);
                    fadView.loadAd();
                }
            }
        }


    }


    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while findViewById can still reach the container.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }
}
