/*
 * Shows the items of one category in a grid, fetched with Retrofit as channels or as videos
 * depending on the "cType" extra, and mixes native ads into the same list. The list modelBase is
 * shared by the adapter, both load callbacks and the ad callbacks. Loads append reversed results
 * to it, and insertAdsInMenuItems splices ads in at spaced positions and notifies the adapter. On
 * each resume without the "purchased" flag, ads() drops the previous ads and picks banner and
 * native ad sources from the "adsKey" preference. Swipe-to-refresh clears the list and repeats the
 * same load.
 */
package com.app.evalive.activity;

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
import com.app.evalive.utils.RtlUtils;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvInCategoryActivity extends AppCompatActivity {

    String cid,cName;
    RecyclerView allStreamItInCategory;
    CommonAdapterList streamItAdapter;
    TextView categoryID;
    ImageView backArrow;
    SwipeRefreshLayout swiperefresh;
    GridLayoutManager gridLayoutManager;
    LinearLayout brokenHartLayout;
    RelativeLayout mainMayoutStremNInCategoty;
    boolean isDark;
    RelativeLayout toolbar;
    CommonAdapterList adapterStreamItAds;
    AdView fadView;
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;
    /**
     * Single list behind adapterStreamItAds, holding Content.Datum items and both kinds of native
     * ad as Object; every load and ad callback changes it in place, so the adapter sees one shared
     * list.
     */
    List<Object> modelBase = new ArrayList<>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AdLoader adLoader;
    String cType;
    String fbBanar;
    /**
     * Grid column count from the "spanCout" preference, 3 when unset; read once in onCreate and
     * applied to the new layout manager on every load.
     */
    int spanCount;
    /**
     * Index of the first ad slot; with fewer than this many items, no ad is placed.
     */
    int adStartPos = 6;
    /**
     * AdMob native ads of the current resume; insertAdsInMenuItems checks this list before
     * nativeAd, so these win when both are filled.
     */
    List<NativeAd> modelAds = new ArrayList<>();
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();
    String gBanar;

    /**
     * Preference key whose value, "gb" or "fb", picks which banner network the next resume shows
     * when adsKey is "3"; TvMainActivity uses the same key in the same "mypref" file.
     */
    String both = "botthh";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        spanCount = sharedPreferences.getInt("spanCout",3);
        isDark= sharedPreferences.getBoolean("dark",true);

        // The theme is set before setContentView so the layout inflates with the chosen style.
        if (!isDark) {
            setTheme(R.style.AppThemeLight);
        } else {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_tv_in_category);
        RtlUtils.setScreenDirection(this);
        FullSrceen.hideSystemUI(getWindow());

        allStreamItInCategory = findViewById(R.id.allStreamItInCategory);
        categoryID = findViewById(R.id.categoryID);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);

        mainMayoutStremNInCategoty = findViewById(R.id.main_mayout_strem_it_n_in_categoty);
        toolbar = findViewById(R.id.toolbar);

        if (isDark) {
            mainMayoutStremNInCategoty.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.app_main_color));
        } else {
            mainMayoutStremNInCategoty.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }


        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        cName = intent.getStringExtra("cName");
        cType= intent.getStringExtra("cType");

        Log.d("lsdhfkjfshgkdf", "onCreate: "+cid +" cname"+cName+" cType :"+cType);

        fbNativeAdId = sharedPreferences.getString("fbnative_id","");
        // Asks the Facebook manager for up to 3 ads; its listener is only attached later, in
        // initNativeAds.
        fbNativeManager = new NativeAdsManager(TvInCategoryActivity.this,
                fbNativeAdId, 3);
        // The adapter is made before the empty-id check so that ads() in onResume always has an
        // adapter to notify.
        adapterStreamItAds = new CommonAdapterList(TvInCategoryActivity.this, modelBase);

        // With an empty category id, setup stops here. No title or refresh listener is set, and
        // nothing is loaded; the ads of onResume go to the empty list.
        if (cid.isEmpty()) {
            return;
        }

        categoryID.setText(cName);

        backArrow.setOnClickListener(v -> {
            finish();
        });

        // Clearing drops placed ads too, since they share modelBase; itemRecyclerview then places
        // the ads still held in modelAds or nativeAd again after the reload.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            if (!modelBase.isEmpty()) {
                modelBase.clear();
            }
            // Any cType other than exactly "Channel" loads videos.
            if (cType.equals("Channel")) {
                dataLoad();
            } else  {
                videoDataLoad();
            }
        });

        if (cType.equals("Channel")) {
            dataLoad();
        } else  {
            videoDataLoad();
        }

    }

    /**
     * Fetches the channel items of cid, reverses them in place and appends them to modelBase
     * before showing them. An unsuccessful response neither calls itemRecyclerview nor stops the
     * spinner, since only itemRecyclerview stops it.
     */
    private void dataLoad() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Content> call = apiInter.getTvInCategory(cid);

        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> modelList = response.body().data;
                    // Reversal happens before the copy, so modelBase gets the items in reversed
                    // server order.
                    Collections.reverse(modelList);

                    for (int i = 0; i < modelList.size(); i++) {
                        modelBase.add(modelList.get(i));
                    }

                    itemRecyclerview(modelList);
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                // An empty list still runs itemRecyclerview, which stops the spinner and leaves
                // the empty-state layout as it was.
                itemRecyclerview(Collections.emptyList());
            }
        });
    }

    /**
     * Same flow as dataLoad, but the request goes to getVideoInCategory for the same cid.
     */
    private void videoDataLoad() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Content> call = apiInter.getVideoInCategory(cid);

        call.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> modelList = response.body().data;
                    Collections.reverse(modelList);

                    for (int i = 0; i < modelList.size(); i++) {
                        modelBase.add(modelList.get(i));
                    }

                    itemRecyclerview(modelList);
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                itemRecyclerview(Collections.emptyList());
            }
        });
    }

    /**
     * Shows the adapter that insertAdsInMenuItems notifies, with a new layout manager on every
     * load, and stops the refresh spinner. The empty-state layout is only ever hidden here, never
     * shown again.
     */
    private void itemRecyclerview(List<Content.Datum> modelList) {
        streamItAdapter = adapterStreamItAds;
        // A fresh manager on every load picks up spanCount; the adapter instance itself stays the
        // same.
        gridLayoutManager = new GridLayoutManager(TvInCategoryActivity.this, spanCount);
        allStreamItInCategory.setLayoutManager(gridLayoutManager);
        allStreamItInCategory.setAdapter(streamItAdapter);
        swiperefresh.setRefreshing(false);
        // Ads that loaded before the list are placed now.
        insertAdsInMenuItems();

        // Tested on the fetched list, not modelBase, so ads alone never hide the empty-state
        // layout.
        if (!modelList.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Spreads the current resume's native ads through modelBase, using AdMob ads if any, otherwise
     * Facebook ones. The step is fixed from the size before any insertion. For example, with 20
     * items and 3 ads, step = 20/3 + 1 = 7, so ads land at 6 (size 21), 13 (size 22) and 20 (size
     * 23). An ad is skipped while size < offset, so 5 items get no ads and exactly 6 items get one
     * appended at the end.
     */
    private void insertAdsInMenuItems() {
        int offset = adStartPos;
        if (!modelAds.isEmpty()) {
            // The size of modelAds is known to be non-zero here, so the division is defined.
            int step = modelBase.size() / modelAds.size() + 1;

            for (NativeAd ad : modelAds) {
                if (!modelBase.isEmpty()) {
                    if (modelBase.size() < offset) {
                        Log.d("TAG", "insertAdsInMenuItems: ");
                    } else {
                        modelBase.add(offset, ad);
                        offset = offset + step;
                    }
                }
            }
            // One notify after all insertions, rather than one per ad.
            adapterStreamItAds.notifyDataSetChanged();
        } else if (!nativeAd.isEmpty()) {
            int step = modelBase.size() / nativeAd.size() + 1;

            for (com.facebook.ads.NativeAd ad : nativeAd) {
                if (!modelBase.isEmpty()) {
                    if (modelBase.size() < offset) {
                        Log.d("TAG", "insertAdsInMenuItems: ");
                    } else {
                        modelBase.add(offset, ad);
                        offset = offset + step;
                    }
                }
            }
            adapterStreamItAds.notifyDataSetChanged();
        }
    }
    /**
     * Requests up to 3 AdMob native ads for the "gnative_id" unit. Each arriving ad is added to
     * modelAds, but placing waits until the loader stops loading, so all ads go in with one
     * insertAdsInMenuItems pass. Load failures are ignored, leaving modelAds as it is.
     */
    private void admobloadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this,  sharedPreferences.getString("gnative_id",""));
        adLoader = builder.forNativeAd(
                        ad -> {
                            modelAds.add(ad);

                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems();
                                // Marks "currentNativeAds" as "1" in the shared preferences once a
                                // batch has been placed.
                                editor.putString("currentNativeAds","1");
                                editor.apply();
                                Log.d("fldsjsh", "onNativeAdLoaded: "+String.valueOf(ad));
                            }
                        })
                .withAdListener(
                        new AdListener() {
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
     * Once the Facebook manager reports a load, every unique ad it holds moves into nativeAd and
     * is placed in one pass. Errors are only logged, so no ads appear.
     */
    public  void initNativeAds() {
        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                int count = fbNativeManager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    com.facebook.ads.NativeAd ad = fbNativeManager.nextNativeAd();
                    nativeAd.add(ad);
                }
                insertAdsInMenuItems();
            }
            @Override
            public void onAdError(AdError adError) {
                Log.d("kdslsdk", "onAdError: "+adError.getErrorMessage());
            }
        });

        fbNativeManager.loadAds();
    }


    /**
     * Chooses ad sources from "adsKey". "3" alternates a Google and a Facebook banner and loads no
     * native ads. "0" loads AdMob native ads and a Google banner, and "1" loads Facebook native
     * ads and a Facebook banner. Any other value shows nothing. If adsKey is unset, the first
     * test's default "3" matches, so the later defaults never decide.
     */
    public void ads() {
        // The ads of an earlier resume leave the list, so that each load places only its own.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        adapterStreamItAds.notifyDataSetChanged();
        if(sharedPreferences.getString("adsKey","3").equals("3")) {
            // With the key unset, the default "gb" shows the Google banner first; storing "fb"
            // makes the next resume show Facebook. A stored value that is neither "gb" nor "fb"
            // shows no banner.
            if (sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id","");
                FrameLayout adContainerView = findViewById(R.id.adView);
                // Emptying the container first keeps at most one banner in it.
                adContainerView.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adContainerView.addView(adView);
                editor.putString(both,"fb").apply();
            } else  if (sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id","");
                FrameLayout adContainer = TvInCategoryActivity.this.findViewById(R.id.adView);
                adContainer.removeAllViews();
                fadView = new com.facebook.ads.AdView(TvInCategoryActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fadView);
                fadView.loadAd();
                editor.putString(both,"gb").apply();
            }
        } else if (sharedPreferences.getString("adsKey","0").equals("0")) {
            gBanar = sharedPreferences.getString("gbanner_id","");
            // The native request is sent before the banner is built; its ads are placed when its
            // callback runs, even if the list is still loading.
            admobloadNativeAds();
            FrameLayout adContainerView = findViewById(R.id.adView);
            adContainerView.removeAllViews();
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(gBanar);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainerView.addView(adView);

        } else if (sharedPreferences.getString("adsKey","1").equals("1")) {
            initNativeAds();
            fbBanar = sharedPreferences.getString("fbbanner_id","");
            FrameLayout adContainer = TvInCategoryActivity.this.findViewById(R.id.adView);
            adContainer.removeAllViews();
            fadView = new com.facebook.ads.AdView(TvInCategoryActivity.this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fadView);
            fadView.loadAd();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());

        // Buyers get no ads at all, neither banners nor native items.
        Boolean isPurchased = sharedPreferences.getBoolean("purchased",false);
        if (!isPurchased) {
            ads();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());
    }

    @Override
    protected void onDestroy() {
        // Releases banner and native ads before the activity is torn down.
        SessionAds.destroyAds(findViewById(R.id.adView), modelBase, modelAds, nativeAd);
        super.onDestroy();
    }
}
