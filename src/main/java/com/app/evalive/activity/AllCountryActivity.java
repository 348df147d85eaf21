/*
 * Shows countries from the API in a two-column grid, with a shimmer placeholder while a request is
 * in flight and pull-to-refresh to fetch again. onCreate applies the stored dark or light theme,
 * wires the views and starts the first loadCountry call. Its Retrofit callback either hands the
 * list to setallcountryRecyclerView or restores the layout on failure, and both paths stop the
 * shimmer and the refresh spinner. On each onResume, unless the "purchased" preference is true,
 * ads() puts an AdMob or Facebook banner into the adView frame, chosen by the stored "adsKey";
 * onDestroy releases it.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.app.evalive.adapter.AdapterCountryList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Country;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCountryActivity extends AppCompatActivity  {

    RecyclerView allcountryItemRecyclerview;
    RelativeLayout mainContan;
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout mainLayoutRecentViewActivity;


    ImageView backArrow;

    AdapterCountryList adapterallcountry;
    SwipeRefreshLayout swiperefresh;
    LinearLayout brokenHartLayout;


    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean isDark;
    int spanCount;

    //fb ads
    com.facebook.ads.AdView fadView;

    String gBanar;
    String fbBanar;

    //native ads

    String fbNativeAdId;
    NativeAdsManager fbNativeManager;


    //recycler View
    RecyclerView myListRv;


    List<Object> modelBase = new ArrayList<>();

    List<NativeAd> modelAds = new ArrayList<>();

    /**
     * Preference key for the banner toggle used when adsKey is "3": "gb" means the next banner is
     * AdMob and "fb" means Facebook, and ads() flips it after each banner it shows.
     */
    String both = "botthh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        spanCount = sharedPreferences.getInt("spanCout", 3);
        super.onCreate(savedInstanceState);

        // On Android P and later the window may draw into the short-edge display cutout, to match
        // the full-screen mode applied once the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The theme must be set before setContentView inflates the layout, or the views would not
        // pick up the dark or light style.
        if (isDark) {

            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_all_country);
        FullSrceen.hideSystemUI(this.getWindow());

        allcountryItemRecyclerview = findViewById(R.id.all_country);
        mainContan = findViewById(R.id.main_layout_all_country);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        mainLayoutRecentViewActivity = findViewById(R.id.main_layout_recent_view_activity);

        swiperefresh = findViewById(R.id.swiperefresh);
        backArrow = findViewById(R.id.backArrow);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);





        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.black));
        } else {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
        }
        spanCount = sharedPreferences.getInt("spanCout", 3);





        backArrow.setOnClickListener(view -> {
            finish();
        });

        // Pull-to-refresh swaps the content for the shimmer and requests the list again; whichever
        // loadCountry callback runs clears the spinner and the shimmer.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainLayoutRecentViewActivity.setVisibility(View.GONE);
            if (!modelBase.isEmpty()) {
                modelBase.clear();
            }
            loadCountry();
        });

        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // The Facebook manager is created for the stored native placement ID and asks for three
        // ads.
        fbNativeManager = new NativeAdsManager(this, fbNativeAdId, 3);

        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The editor is kept for ads(), which writes the banner toggle; onCreate runs before
        // onResume, so the editor exists before the first ads() call.
        editor = sharedPreferences.edit();

        myListRv = findViewById(R.id.allRecent);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);



        mainLayoutRecentViewActivity = findViewById(R.id.main_layout_recent_view_activity);





        // Starts the placeholder animation for the first load; either callback of loadCountry
        // stops it.
        shimmerFrameLayout.startShimmer();
        loadCountry();

    }







    /**
     * Fetches the country list asynchronously through a service built from the shared Retrofit
     * instance; on Android, Retrofit runs both callbacks on the main thread, so they can change
     * views directly.
     */
    public void loadCountry() {

        Call<Country> loadCountry=RetrofitClient.getRetrofit().create(ApiInter.class).getCountry();
        loadCountry.enqueue(new Callback<Country>() {
            @Override
            public void onResponse(Call<Country> call, Response<Country> response) {
                // Only a 2xx response builds the grid; an error status is handled as a failure.
                if(response.isSuccessful()){
                    List<Country.Datum> data = response.body().data;
                    setallcountryRecyclerView(data);
                } else {
                    // Sending a non-2xx status to onFailure keeps a single path that ends the
                    // loading state; for example, a 500 logs "HTTP 500" and shows the layout
                    // again.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Country> call, Throwable t) {
                Log.d("sdk", "onFailure: "+t.getMessage());
                // Only the loading state is undone; the grid is left untouched, so after a failed
                // refresh any adapter from an earlier success stays attached.
                swiperefresh.setRefreshing(false);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);
            }
        });


    }

    //setting country recycler view

    public void setallcountryRecyclerView(List<Country.Datum> list){

        // Each successful load builds a new adapter and a new two-column grid manager, so a
        // refresh redraws the whole list rather than updating single items.
        adapterallcountry = new AdapterCountryList(AllCountryActivity.this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllCountryActivity.this,2);
        allcountryItemRecyclerview.setLayoutManager(gridLayoutManager);
        allcountryItemRecyclerview.setAdapter(adapterallcountry);


        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

        // The empty-state layout is only ever hidden here: an empty list leaves it as it was, and
        // a later empty result does not show it again.
        if (!list.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(this.getWindow());
        // Ads are set up on every resume, so the banner is rebuilt each time the screen comes
        // back; a stored "purchased" of true skips them.
        Boolean purchase=sharedPreferences.getBoolean("purchased",false);
        if(!purchase)
            ads();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(this.getWindow());
    }



    /**
     * Chooses the banner network from "adsKey": "3" alternates between AdMob and Facebook from one
     * call to the next, "0" always uses AdMob and "1" always uses Facebook.
     */
    public void ads (){
        SessionAds.destroyBanner(findViewById(R.id.adView));
        if (sharedPreferences.getString("adsKey", "3").equals("3")){
            // With no stored toggle the default "gb" picks AdMob. For example, the first resume
            // shows AdMob and stores "fb", the next shows Facebook and stores "gb", and so on.
            if (sharedPreferences.getString(both, "gb").equals("gb")) {
                //admob bannerAds


                gBanar = sharedPreferences.getString("gbanner_id", "");
                Log.d("sdljhfsd", "onCreate: "+gBanar);

                FrameLayout frameLayout = findViewById(R.id.adView);
                // Removing the old child views leaves the new banner as the only view in the
                // frame.
                frameLayout.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                frameLayout.addView(adView);
                editor.putString(both
                        , "fb").apply();
            } else if (sharedPreferences.getString(both, "fb").equals("fb")) {
                //fb bannerAds
                fbBanar = sharedPreferences.getString("fbbanner_id", "");

                FrameLayout frameLayout = findViewById(R.id.adView);
                frameLayout.removeAllViews();
                // The Facebook banner is added to the frame first and then loaded, so it fills its
                // place once the ad arrives.
                fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                frameLayout.addView(fadView);
                fadView.loadAd();
                editor.putString(both
                        , "gb").apply();
            }

        }

        // If adsKey is absent, both the default "3" above and the default "0" here match. The
        // alternating block runs first and its banner is then released and replaced by AdMob,
        // though the "botthh" toggle still flips.
        if (sharedPreferences.getString("adsKey", "0").equals("0")) {
            //admob bannerAds


            gBanar = sharedPreferences.getString("gbanner_id", "");

            FrameLayout frameLayout = findViewById(R.id.adView);
            SessionAds.destroyBanner(frameLayout);
            frameLayout.removeAllViews();
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(gBanar);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            frameLayout.addView(adView);
        } else if (sharedPreferences.getString("adsKey", "1").equals("1")) {
            //fb bannerAds
            fbBanar = sharedPreferences.getString("fbbanner_id", "");

            FrameLayout frameLayout = findViewById(R.id.adView);
            frameLayout.removeAllViews();
            fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            frameLayout.addView(fadView);
            fadView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, while the activity's views can still be
        // looked up.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }
}
