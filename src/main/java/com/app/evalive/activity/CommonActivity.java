/*
 * Shows one scrolling grid of videos, TV channels or locally saved items, chosen by the ViewType
 * string in the launching intent, and mixes native ads into it unless the purchased flag is set.
 * onCreate applies the saved theme, then picks a title and one loader. Each loader fetches content
 * through the Retrofit ApiInter service or reads saved JSON, appends the items to the shared
 * modelBase list, and on success builds a fresh adapter and grid layout. Pull-to-refresh clears
 * list state and runs the same loader again. ads() loads a banner plus native ads from AdMob or
 * Facebook; when a batch arrives, insertAdsInMenuItems splices it into modelBase and notifies
 * whichever adapter the view type uses.
 */
package com.app.evalive.activity;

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
import com.app.evalive.adapter.TrendingCommonAdapterList;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonActivity extends AppCompatActivity {
    RelativeLayout  mainContan;
    ShimmerFrameLayout shimmerViewContainer;
    RecyclerView myListRv;
    ImageView backArrow;
    ImageView emptyImage;
    CommonAdapterList adapterStreamItAds;
    TrendingCommonAdapterList trendingCommonAdapterList;
    SwipeRefreshLayout swiperefresh;
    SharedPreferences sharedPreferences;
    /**
     * The list the grid shows in most view types: content items with native ad objects spliced in,
     * so Content.Datum, AdMob NativeAd and Facebook NativeAd entries sit side by side in one list.
     */
    List<Object> modelBase = new ArrayList<Object>();
    /**
     * In loadAllContain, holds items whose subscription equals "paid", collected only when
     * viewType is premium.
     */
    List<Object> premiumList = new ArrayList<Object>();
    /**
     * AdMob native ads for the current batch; ads() empties the list before each new request.
     */
    List<NativeAd> modelAds = new ArrayList<NativeAd>();
    /**
     * Facebook native ads for the current batch, emptied together with modelAds in ads().
     */
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<com.facebook.ads.NativeAd>();
    int adStartPos = 3;
    SharedPreferences.Editor editor;
    AdLoader adLoader;
    /**
     * both is not a banner id but the preference key under which the AdMob/Facebook alternation
     * for adsKey "3" stores "gb" or "fb".
     */
    String gBanar,both="botthh";
    String fbBanar;
    String fbNativeAdId;
    String viewType;
    LinearLayout brokenHartLayout;
    TextView titleText;
    RelativeLayout toolbar;
    List<Content.Datum>localList;
    /**
     * Column count used by setRecyclerView, read from the spanCout preference with 3 as the
     * default.
     */
    int spanCount;
    AdView fadView;
    boolean isDark;
    NativeAdsManager fbNativeManager;
    /**
     * Collects fetched items for mostPopular, videos, liveTv and Trending; loaders add to it
     * without clearing, so the refresh handler clears it first.
     */
    List<Content.Datum> mostPopulerData = new ArrayList<>();
    /**
     * Collects items for recentAdd before setTrandinglerRecyclerView appends them to modelBase.
     */
    List<Content.Datum> recentAddData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings, ad ids and the purchased flag all come from the private mypref file; editor
        // writes back the ad alternation state and the currentNativeAds marker.
        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        fbNativeAdId = sharedPreferences.getString("fbnative_id","");
        // Configures the Facebook manager to request three native ads with the stored placement
        // id; nothing loads until initNativeAds calls loadAds.
        fbNativeManager=new NativeAdsManager(this,fbNativeAdId,3);
        // The theme has to be set before setContentView for the inflated views to use it; dark is
        // the default when no preference is stored.
        isDark = sharedPreferences.getBoolean("dark",true);
        if (isDark){
            setTheme(R.style.AppThemeDark);
        }else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_most_populer);
        FullSrceen.hideSystemUI(this.getWindow());
        mainContan = findViewById(R.id.main_contan);
        shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);
        titleText = findViewById(R.id.titleText);
        toolbar = findViewById(R.id.toolbar);
        myListRv = findViewById(R.id.allRecent);
        emptyImage = findViewById(R.id.emptyImage);
        // Read once here; setTrandinglerRecyclerView reads the same preference again on its own.
        spanCount = sharedPreferences.getInt("spanCout",3);
        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.app_main_color));
        }else {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
        }
        // The branches below expect one of eight ViewType strings; any other value sets no title
        // and starts no loader, so the shimmer started next keeps running.
        viewType = getIntent().getStringExtra("ViewType");
        shimmerViewContainer.startShimmer();
        backArrow.setOnClickListener(view -> {
            finish();
        });
        // The loaders append to their lists instead of replacing them, so each branch clears the
        // old data before reloading.
        swiperefresh.setOnRefreshListener(() -> {
            shimmerViewContainer.setVisibility(View.VISIBLE);
            shimmerViewContainer.startShimmer();
            // local reloads from saved JSON and keeps no separate accumulator, so only modelBase
            // needs clearing.
            if (viewType.equals("local")){
                modelBase.clear();
                loadRecentViewData();
            } else if (viewType.equals("mostPopular")){
                mostPopulerData.clear();
                modelBase.clear();
                loadVideo();
            } else if (viewType.equals("liveTv")){
                mostPopulerData.clear();
                modelBase.clear();
                loadLiveTv();

            } else if (viewType.equals("Trending")){
                mostPopulerData.clear();
                modelBase.clear();
                trendingVideo();
            } else if (viewType.equals("premium")){
                premiumList.clear();
                loadAllContain();
            } else if (viewType.equals("Recommended")){
                modelBase.clear();
                loadAllContain();
            } else if (viewType.equals("recentAdd")){
                // Both lists are emptied together only when the grid already had items; if
                // modelBase is empty, nothing is cleared before the reload.
                if (!modelBase.isEmpty()){
                    modelBase.clear();
                    if (!recentAddData.isEmpty()){
                        recentAddData.clear();
                    }
                }
                loadRecentVideo();
            } else if (viewType.equals("videos")){
                mostPopulerData.clear();
                modelBase.clear();
                loadVideo();

            }
            // Ads are requested again on each refresh so a new native batch can be spliced into
            // the rebuilt list, unless purchased is true.
            if (sharedPreferences.getBoolean("purchased", false) == false) {
                ads();
            }
        });
        if (viewType.equals("local")){
            titleText.setText(R.string.continue_watching);
            loadRecentViewData();
        }else if (viewType.equals("mostPopular")){
            titleText.setText(R.string.most_popular_video);
            loadVideo();
        }else if (viewType.equals("liveTv")){
            titleText.setText(R.string.live_tv_channels);
            loadLiveTv();
        }else if (viewType.equals("Trending")){
            titleText.setText(R.string.trending_videos);
            trendingVideo();
        }else if (viewType.equals("premium")){
            titleText.setText(R.string.premium_one);
            loadAllContain();
        }else if (viewType.equals("Recommended")){
            titleText.setText(R.string.recommend_for_you);
            loadAllContain();

        }else if (viewType.equals("recentAdd")){
            titleText.setText(R.string.recently_add_video);
            loadRecentVideo();
        }else if (viewType.equals("videos")){
            titleText.setText(R.string.videos);
            loadVideo();
        }
        if (sharedPreferences.getBoolean("purchased", false) == false) {
            ads();
        }
    }
    /**
     * Inserts loaded native ads into modelBase at a fixed spacing. Each step adds chunk + 1
     * because the ad just inserted shifts the following items by one. With the default 3, ads land
     * at 3, 7, 11; for Trending and recentAdd they land at 4, 9, 14. Once the list is shorter than
     * the next index, that ad and every later one are left out, since the index only grows. AdMob
     * ads take precedence: Facebook ads are used only when modelAds is empty, and nothing happens
     * when both lists are empty or before the list has loaded.
     */
    private void insertAdsInMenuItems() {
        if (modelBase.isEmpty()) {
            return;
        }
        if (modelAds.isEmpty()) {
            if (!nativeAd.isEmpty()) {
                int nextAdsIndex = 3;
                int currentChunkAddCount = 3;
                if (viewType.equals("Trending")||viewType.equals("recentAdd")) {
                    nextAdsIndex = 4;
                    currentChunkAddCount = 4;
                }
                for (com.facebook.ads.NativeAd item : nativeAd) {
                    if (!modelBase.isEmpty()) {
                        // An index equal to the size is allowed and appends at the end. Trace with
                        // 10 items and three ads at spacing 3: insert at 3 (size 11, next 7), at 7
                        // (size 12, next 11), at 11 (size 13). With 5 items only the first ad
                        // fits: after it the size is 6, below the next index 7.
                        if (modelBase.size() < nextAdsIndex) {
                            Log.d("TAG", "insertAdsInMenuItems: ");
                        } else {
                            modelBase.add(nextAdsIndex, item);
                            nextAdsIndex = nextAdsIndex + currentChunkAddCount + 1;
                        }
                    }
                }
                // The adapter to notify depends on the view type: Trending and recentAdd use
                // trendingCommonAdapterList, every other type uses adapterStreamItAds.
                if (viewType.equals("Trending")||viewType.equals("recentAdd")) {
                    trendingCommonAdapterList.notifyDataSetChanged();
                } else {
                    adapterStreamItAds.notifyDataSetChanged();
                }

                if (viewType.equals("local")) {
                    adapterStreamItAds.notifyDataSetChanged();
                } else if (viewType.equals("mostPopular")) {
                    adapterStreamItAds.notifyDataSetChanged();
                } else if (viewType.equals("liveTv")) {
                    adapterStreamItAds.notifyDataSetChanged();
                } else if (viewType.equals("Trending")) {
                    Log.d("fkjkjdkljdflk", "insertAdsInMenuItems: "+modelAds.size());
                    trendingCommonAdapterList.notifyDataSetChanged();
                } else if (viewType.equals("premium")) {
                    adapterStreamItAds.notifyDataSetChanged();
                } else if (viewType.equals("Recommended")) {
                    adapterStreamItAds.notifyDataSetChanged();
                } else if (viewType.equals("recentAdd")) {
                    trendingCommonAdapterList.notifyDataSetChanged();
                } else if (viewType.equals("videos")) {
                    adapterStreamItAds.notifyDataSetChanged();
                }
            }
        } else {
            // Same spacing and notification as the Facebook branch above, applied to the AdMob
            // ads.
            int nextAdsIndex = 3;
            int currentChunkAddCount = 3;
            if (viewType.equals("Trending")||viewType.equals("recentAdd")) {
                nextAdsIndex = 4;
                currentChunkAddCount = 4;
            }
            for (NativeAd item : modelAds) {
                if (!modelBase.isEmpty()) {
                    if (modelBase.size() < nextAdsIndex) {
                        Log.d("TAG", "insertAdsInMenuItems: ");
                    } else {
                        modelBase.add(nextAdsIndex, item);
                        nextAdsIndex = nextAdsIndex + currentChunkAddCount + 1;
                    }
                }
            }
            if (viewType.equals("local")) {
                adapterStreamItAds.notifyDataSetChanged();
            } else if (viewType.equals("mostPopular")) {
                adapterStreamItAds.notifyDataSetChanged();
            } else if (viewType.equals("liveTv")) {
                adapterStreamItAds.notifyDataSetChanged();
            } else if (viewType.equals("Trending")) {
                Log.d("fkjkjdkljdflk", "insertAdsInMenuItems: "+modelAds.size());
                trendingCommonAdapterList.notifyDataSetChanged();
            } else if (viewType.equals("premium")) {
                adapterStreamItAds.notifyDataSetChanged();
            } else if (viewType.equals("Recommended")) {
                adapterStreamItAds.notifyDataSetChanged();
            } else if (viewType.equals("recentAdd")) {
                trendingCommonAdapterList.notifyDataSetChanged();
            } else if (viewType.equals("videos")) {
                adapterStreamItAds.notifyDataSetChanged();
            }
        }
    }
    /**
     * Requests three AdMob native ads with the gnative_id unit. The callback fires once per ad and
     * each ad is added to modelAds, but splicing and recording currentNativeAds as "1" happen only
     * when isLoading reports the batch finished, so insertion runs once per batch rather than once
     * per ad.
     */
    private void admobloadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this,sharedPreferences.getString("gnative_id", ""));
        adLoader = builder.forNativeAd(
                loadedAd -> {
                    modelAds.add(loadedAd);
                    if (!adLoader.isLoading()){
                        insertAdsInMenuItems();
                        editor.putString("currentNativeAds","1");
                        editor.apply();
                        Log.d("fldsjsh", "onNativeAdLoaded: "+String.valueOf(loadedAd));
                    }
                }).withAdListener(new AdListener() {
            // A failed request adds nothing to modelAds and triggers no insertion from this
            // listener.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();
        adLoader.loadAds(new AdRequest.Builder().build(),3);

    }
    /**
     * Starts loading the Facebook batch configured in onCreate. When it arrives, the distinct ads
     * are moved from the manager into nativeAd and the whole batch is spliced in at once; on error
     * only a log line is written and no Facebook ads are inserted.
     */
    public void initNativeAds(){
        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The unique count bounds the loop, so each distinct ad is taken once.
                int uniqueNativeAdCount=fbNativeManager.getUniqueNativeAdCount();
                for(int i=0;i<uniqueNativeAdCount;i++){
                    com.facebook.ads.NativeAd loadedAd=fbNativeManager.nextNativeAd();
                    nativeAd.add(loadedAd);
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
     * Repeats the window call from onCreate each time the activity starts or resumes, not only on
     * first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(this.getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(this.getWindow());
    }
    /**
     * Fetches getVideo for the mostPopular and videos view types. On success the new items join
     * mostPopulerData, and then the whole of mostPopulerData is copied into modelBase, so both
     * lists have to be cleared together before a reload, as the refresh handler does. The grid is
     * then rebuilt with setRecyclerView.
     */
    public void loadVideo() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        apiInter.getVideo().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                // Only a successful response fills the list. A network failure or an error status
                // only hides the loading state and leaves the list as it is.
                if (response.isSuccessful()) {
                    List<Content.Datum> list;
                    list = response.body().data;
                    mostPopulerData.addAll(list);

                    for (int i=0;i<mostPopulerData.size();i++){
                        modelBase.add(mostPopulerData.get(i));
                    }
                    brokenHartLayout.setVisibility(View.GONE);
                    setRecyclerView(modelBase);
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                } else {
                    // An error status is routed through onFailure with an IOException naming the
                    // code, for example "HTTP 404", so both paths end the loading state the same
                    // way.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                mainContan.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Serves recentAdd from the same getVideo endpoint. New items are appended to recentAddData,
     * and that whole list is passed to setTrandinglerRecyclerView, which appends it to modelBase
     * and builds the trending-style grid.
     */
    public void loadRecentVideo() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        apiInter.getVideo().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> list;
                    list = response.body().data;
                    recentAddData.addAll(list);
                    Log.d("kldfgjf", "onResponse: ");
                    setTrandinglerRecyclerView(recentAddData);
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                    brokenHartLayout.setVisibility(View.GONE);
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                mainContan.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
                // The logged message for an error status is the "HTTP <code>" text built in
                // onResponse.
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }
    /**
     * Fetches getAllItem for premium and Recommended. Every item goes into modelBase; under
     * premium, items whose subscription equals "paid" also go into premiumList, and a null
     * subscription is skipped before equals is called.
     */
    public void loadAllContain() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        apiInter.getAllItem().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> list;
                    list = response.body().data;
                    for (int i=0;i<list.size();i++){
                        if (viewType.equals("premium")){
                            if (list.get(i).subscription!=null){
                                if (list.get(i).subscription.equals("paid")){
                                    premiumList.add(list.get(i));
                                }
                            }
                        }
                        modelBase.add(list.get(i));
                    }
                    brokenHartLayout.setVisibility(View.GONE);
                    // Recommended shows modelBase shuffled, so each load or refresh gives a new
                    // random order. A view type containing recentAdd shows modelBase unshuffled.
                    // Anything else, including premium, shows only the paid subset.
                    if (viewType.equals("Recommended")){
                        Collections.shuffle(modelBase);
                        setRecyclerView(modelBase);
                    }else if (viewType.contains("recentAdd")){
                        setRecyclerView(modelBase);
                    }else {
                        setRecyclerView(premiumList);
                    }
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                mainContan.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }
    /**
     * Same flow as loadVideo but against getTvChannel, sharing mostPopulerData and modelBase.
     */
    public void loadLiveTv() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        apiInter.getTvChannel().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> list ;
                    list = response.body().data;
                    mostPopulerData.addAll(list);
                    for (int i=0;i<mostPopulerData.size();i++){
                        modelBase.add(mostPopulerData.get(i));
                    }
                    brokenHartLayout.setVisibility(View.GONE);
                    setRecyclerView(modelBase);
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                mainContan.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds a new CommonAdapterList to the given list on every call, replacing the
     * adapterStreamItAds field that insertAdsInMenuItems notifies. The column count comes from
     * spanCount: view type 0 takes one cell and view type 1 takes a full row. With the default 3,
     * three type-0 items share a row and a type-1 item sits alone on its row.
     */
    public void  setRecyclerView(List<Object> list) {
        adapterStreamItAds = new CommonAdapterList(this, list);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change;
        // with nested scrolling off, it does not pass scrolls on to a scrolling parent.
        myListRv.setHasFixedSize(true);
        myListRv.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this,spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapterStreamItAds.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return   spanCount;
                    default:
                        return -1;
                }
            }
        });
        myListRv.setLayoutManager(layoutManager);
        myListRv.setAdapter(adapterStreamItAds);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmer();
        mainContan.setVisibility(View.VISIBLE);
        swiperefresh.setRefreshing(false);
    }

    /**
     * Resets the ad state and starts a new round. The old banner goes to SessionAds.destroyBanner
     * and both native lists are emptied, so insertions use only the fresh batch. adsKey selects
     * the network: "0" is AdMob only, "1" is Facebook only and "3" alternates. Because the first
     * check falls back to "3", a missing adsKey means alternating, and any other value loads
     * nothing.
     */
    public void ads()
    {
        SessionAds.destroyBanner(findViewById(R.id.adView));
        if (!modelAds.isEmpty()){
            modelAds.clear();
        }
        if (!nativeAd.isEmpty()){
            nativeAd.clear();
        }

        // adsKey "3" alternates between AdMob and Facebook ads on each call
        if (sharedPreferences.getString("adsKey", "3").equals("3")){
            // A stored "gb", or no value at all, selects AdMob and then writes "fb", so the next
            // call uses Facebook; "fb" does the reverse. With any other stored value, neither
            // branch runs.
            if (sharedPreferences.getString(both,"gb").equals("gb")){
                gBanar = sharedPreferences.getString("gbanner_id", "");
                admobloadNativeAds();
                Log.d("sdljhfsd", "onCreate: "+gBanar);
                FrameLayout adContainer = findViewById(R.id.adView);
                // The container is emptied before the new AdMob banner is added, so it holds one
                // banner view, built from gbanner_id at the standard banner size.
                adContainer.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                editor.putString(both,"fb").apply();
            }else if (sharedPreferences.getString(both,"fb").equals("fb")){
                fbBanar = sharedPreferences.getString("fbbanner_id", "");
                FrameLayout adContainer = findViewById(R.id.adView);
                initNativeAds();
                adContainer.removeAllViews();
                // The Facebook banner uses fbbanner_id with the 50dp-high size and starts loading
                // once it has been attached to the container.
                fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fadView);
                fadView.loadAd();
                editor.putString(both,"gb").apply();
            }
        }else if (sharedPreferences.getString("adsKey", "0").equals("0")){
            gBanar = sharedPreferences.getString("gbanner_id", "");
            admobloadNativeAds();
            Log.d("sdljhfsd", "onCreate: "+gBanar);
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(gBanar);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }
        else if (sharedPreferences.getString("adsKey", "1").equals("1")){
            initNativeAds();
            fbBanar = sharedPreferences.getString("fbbanner_id", "");
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fadView);
            fadView.loadAd();
        }
    }
    /**
     * Builds the local view from items saved as JSON under "recent" rather than from the network.
     * Gson turns the JSON into Content.Datum objects, which are copied into modelBase and bound
     * with setRecyclerView; that call also ends the loading state. No request is made, so the grid
     * appears within this same call.
     */
    public void loadRecentViewData() {
        // Re-reads the same mypref file that the field already refers to.
        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        Gson gson = new Gson();
        // An absent key gives a null string, which Gson turns into a null list. In that case the
        // list is empty and the empty-state layout stays visible.
        String json = sharedPreferences.getString("recent", null);
        Type type = new TypeToken<ArrayList<Content.Datum>>() {}.getType();
        localList = gson.fromJson(json, type);
        if (localList == null) {
            localList  = new ArrayList<Content.Datum>();
        } else {
            // The empty-state layout is hidden only when at least one item was saved; a stored
            // empty array keeps it shown.
            if (!localList.isEmpty()){
                brokenHartLayout.setVisibility(View.GONE);
            }
            for (int i=0;i<localList.size();i++){
                modelBase.add(localList.get(i));
                swiperefresh.setRefreshing(false);
            }
        }
        setRecyclerView(modelBase);
    }
    //Trending code
    public void trendingVideo() {
        // For Trending, the fetched items are appended to mostPopulerData and then ordered by
        // creation time; when viewType is recentAdd, the fetched order is reversed instead.
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        apiInter.getVideo().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> list = response.body().data;
                    for (int i=0;i<list.size();i++){
                        mostPopulerData.add(list.get(i));
                    }
                    if (viewType.equals("recentAdd")){
                        Collections.reverse(mostPopulerData);
                    }else {
                        // Collections.sort is stable, so sorting by view count first and creation
                        // time second yields creation order, with ties broken by ascending view
                        // count. Example: two items created at the same time with 50 and 10 views
                        // end up as 10, then 50.
                        Collections.sort(mostPopulerData, Comparator.comparing(Content.Datum::getView_count));
                        Collections.sort(mostPopulerData, Comparator.comparing(Content.Datum::getCreated_at));
                        Log.d("sdkjfhjksdfh111", "onResponse: 2");
                    }
                    shimmerViewContainer.setVisibility(View.GONE);
                    shimmerViewContainer.stopShimmer();
                    mainContan.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                    // Hands the ordered list on to setTrandinglerRecyclerView, which appends it to
                    // modelBase; the loading state has already been ended above.
                    setTrandinglerRecyclerView(mostPopulerData);
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                mainContan.setVisibility(View.VISIBLE);
                swiperefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Appends the given list to modelBase and binds a new TrendingCommonAdapterList to modelBase
     * rather than to the argument, so the grid shows everything accumulated in modelBase. Columns
     * come from the stored spanCout preference rather than spanCount: a stored 3 gives two
     * columns, any other value gives one, and view type 1 fills the whole row.
     */
    public void setTrandinglerRecyclerView(List<Content.Datum> list) {
        modelBase.addAll(list);
        trendingCommonAdapterList = new TrendingCommonAdapterList(this, modelBase);
        myListRv.setHasFixedSize(true);
        myListRv.setNestedScrollingEnabled(false);
        int spans=1;
        int storedSpanCount=sharedPreferences.getInt("spanCout",3);
        if (storedSpanCount==3){
            spans =2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, spans);
        layoutManager.getReverseLayout();
        int fullRowSpans = spans;
        // An anonymous class can capture only effectively final locals. spans is reassigned above,
        // so its value is copied into fullRowSpans for the lookup.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (trendingCommonAdapterList.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return   fullRowSpans;
                    default:
                        return -1;
                }
            }
        });
        myListRv.setLayoutManager(layoutManager);
        myListRv.setAdapter(trendingCommonAdapterList);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmer();
        mainContan.setVisibility(View.VISIBLE);
        // The empty-state layout is hidden even when the bound list is empty.
        brokenHartLayout.setVisibility(View.GONE);
        swiperefresh.setRefreshing(false);
    }

    /**
     * Passes the banner container to SessionAds.destroyBanner before super.onDestroy runs; ads()
     * makes the same call before it replaces a banner.
     */
    @Override
    protected void onDestroy() {
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }
}
