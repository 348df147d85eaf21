/*
 * Builds the home screen. It inflates the layout, starts several Retrofit requests whose callbacks
 * each fill one horizontal RecyclerView row, and reads the recently watched list from preferences.
 * onCreateView must run before any other method, because it sets view, sharedPreferences, editor
 * and fbNativeManager, which the rest of the class reads. Ads follow a separate path: the AdMob or
 * Facebook loader fills modelAds or nativeAd, then insertAdsInMenuItems fills three fixed ad cards
 * and splices the ads into modelBase. Swipe-to-refresh clears the appended lists and repeats the
 * same loading and ad choice.
 */
package com.app.evalive.fragmant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.R;
import com.app.evalive.activity.AllCategoryInItemActivity;
import com.app.evalive.activity.AllCountryActivity;
import com.app.evalive.activity.CommonActivity;
import com.app.evalive.activity.SearchActivity;
import com.app.evalive.activity.SettingActivity;
import com.app.evalive.adapter.AdapterCountryList;
import com.app.evalive.adapter.CategoryAdapter;
import com.app.evalive.adapter.CommonAdapterList;
import com.app.evalive.adapter.RecentVideoAdapterHome;
import com.app.evalive.adapter.SliderAdapter;
import com.app.evalive.adapter.TrendingCommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Category;
import com.app.evalive.model.Content;
import com.app.evalive.model.Country;
import com.app.evalive.model.Slider;
import com.app.evalive.model.SliderHome;
import com.app.evalive.retofit.RetrofitClient;
import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab. It loads the categories, slider, live channels, premium, country and recommended rows
 * from the API, shows the recently watched list from preferences, and mixes native ads from AdMob
 * or Facebook into modelBase. The list fields live on the fragment instance; a view made again
 * empties them before loading.
 */
public class HomeFragment extends LifecycleFragment {
    RecyclerView categoryItemRecyclerview,videosCategoryRecyclerview, recentItemRecyclerview;
    CategoryAdapter categoryAdapter,videocategoryAdapter;
    SliderView imageSlider;
    /**
     * Mixed list of content items and native ad objects. adapterStoreAds is created on this same
     * list instance, so ads that insertAdsInMenuItems splices in reach that adapter only through
     * its notifyDataSetChanged call.
     */
    List<Object> modelBase = new ArrayList<>();
    List<Content.Datum> trardingData = new ArrayList<>();
    /**
     * Subset of the live channel response whose subscription is "paid". It is appended to per
     * response, so it is cleared before each load to keep entries from doubling.
     */
    List<Content.Datum> premiumData = new ArrayList<>();
    List<Content.Datum> mostPopulerData = new ArrayList<>();
    /**
     * Shuffled copy of the second channel response, shown as the recommended row. It is appended
     * to per response and cleared before each load.
     */
    List<Content.Datum> recomForYouData = new ArrayList<>();
    /**
     * Every channel from the live channel response, in server order. It is appended to, never
     * replaced, so it must be emptied before a new request, or a refresh would show each channel
     * twice.
     */
    List<Content.Datum> TvChannelData = new ArrayList<>();
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Backing list for the home slider. sliderImage clears it and rebuilds it from each slider
     * response.
     */
    List<SliderHome> sliderItemList = new ArrayList<>();
    SwipeRefreshLayout swiperefresh;
    LinearLayoutManager linearLayoutManager;
    CommonAdapterList adapterStoreAds,adapterMostPopulerList,adapterTvChannelList,premiumAdapterHome,tvAdapterHome,tvAdapterReletive;
    TrendingCommonAdapterList adapterTrandingHome;
    LinearLayout linearLayout, recentClickHomeLayout;
    RecentVideoAdapterHome videosAdapter;
    ImageView searchIconHomeFragment,settringIconHomeFragment;
    RelativeLayout mainLayoutAll;
    SliderAdapter sliderAdapter;
    TextView seeTreading,seeAllChannel,seeAllcountry,seePro,seeRecommendedForyou,seeAllCategory,seeAllmostPopular, seeVideo, seeRecent,seeVideosCategory;
    Context context;
    /**
     * Index in modelBase where the first ad is inserted. AdMob ads are then spaced every
     * adStartPos + 1 = 5 positions.
     */
    int adStartPos = 4;
    /**
     * AdMob native ads delivered by adLoader. Only the ad at index 0 is drawn into the three AdMob
     * cards.
     */
    List<NativeAd> modelAds = new ArrayList<>();
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;
    AdLoader adLoader;
    AdapterCountryList adapterallcountry;
    RecyclerView recomforYouItemRecyclerview;
    RecyclerView tvchannelItemRecyclerview,treadingItemRecyclerview,mostPopularItemRecyclerview,premiumRecyclerview,allcountryItemRecyclerview,videoItemRecyclerview;
    /**
     * Starts at 2, but onCreateView replaces it with the stored "spanCout" value, which defaults
     * to 3.
     */
    int spanCount = 2;
    /**
     * Facebook native ads copied out of fbNativeManager. Only the ad at index 0 is drawn into the
     * three Facebook cards.
     */
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();
    boolean isDark;
    /**
     * Recently watched items parsed from the "recent" preference. It is replaced with an empty
     * list when that key has never been written.
     */
    ArrayList<Content.Datum> recent;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Root of the inflated layout. admobNativeAds and fbNativeAds look up their cards through it,
     * so they need onCreateView to have run first.
     */
    View view;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Only this constructor sets context, which the Glide calls in admobNativeAds and fbNativeAds
     * use. With the empty constructor, context stays null.
     */
    public HomeFragment(Context context) {
        this.context =context;
    }

    /**
     * Wires the whole screen in one pass: it reads the preferences, binds views, sets the theme
     * and click targets, empties the appended lists, starts the data and ad loads, and installs
     * the refresh listener. The data arrives later through callbacks, so this returns before any
     * row is filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Every setting this fragment reads or writes lives in the private "mypref" file. "dark"
        // defaults to true, so a first launch gets the black background.
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark",true);
        editor = sharedPreferences.edit();
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // Asks Facebook for up to 3 native ads under the stored placement id. Loading only starts
        // when initNativeAds calls loadAds.
        fbNativeManager = new NativeAdsManager(getContext(), fbNativeAdId, 3);

        // Wraps the shared modelBase list, so insertAdsInMenuItems can notify this adapter after
        // splicing ads in.
        adapterStoreAds = new CommonAdapterList(getContext(), modelBase) ;
        imageSlider = view.findViewById(R.id.imageSlider);
        categoryItemRecyclerview  = view.findViewById(R.id.categoryItemRecyclerview);
        videosCategoryRecyclerview = view.findViewById(R.id.videosCategoryRecyclerview);
        recentItemRecyclerview = view.findViewById(R.id.recentItemRecyclerview);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        seeAllCategory = view.findViewById(R.id.seeAllCategory);


        seeRecent = view.findViewById(R.id.seeRecent);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        mainLayoutAll = view.findViewById(R.id.main_layout_all);
        linearLayout = view.findViewById(R.id.main_mayout_home_frag);
        recentClickHomeLayout = view.findViewById(R.id.recentClickHomeLayout);
        searchIconHomeFragment = view.findViewById(R.id.searchIconHomeFragment);
        mostPopularItemRecyclerview = view.findViewById(R.id.mostPopularItemRecyclerview);
        treadingItemRecyclerview = view.findViewById(R.id.treadingItemRecyclerview);
        tvchannelItemRecyclerview = view.findViewById(R.id.tvchannelItemRecyclerview);
        videoItemRecyclerview = view.findViewById(R.id.videoItemRecyclerview);
        allcountryItemRecyclerview = view.findViewById(R.id.allcountryItemRecyclerview);
        settringIconHomeFragment = view.findViewById(R.id.settringIconHomeFragment);
        seeAllcountry = view.findViewById(R.id.seeAllcountry);
        seeVideo = view.findViewById(R.id.seeVideo);
        seeAllChannel = view.findViewById(R.id.seeAllChannel);
        seeAllmostPopular = view.findViewById(R.id.seeAllmostPopular);
        seeVideosCategory = view.findViewById(R.id.seeVideosCategory);
        recomforYouItemRecyclerview = view.findViewById(R.id.recommendedForyouItemRecyclerview);
        premiumRecyclerview = view.findViewById(R.id.premiumRecyclerview);
        seeTreading = view.findViewById(R.id.seeTreading);
        seePro = view.findViewById(R.id.seePro);
        seeRecommendedForyou = view.findViewById(R.id.seeRecommendedForyou);

        // The root background follows the stored dark flag: black when it is set, white otherwise.
        if (isDark){
            mainLayoutAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
        }else {
            mainLayoutAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }

        // The spinner shows while setup runs. The last steps of this method turn it off again,
        // because the asynchronous requests never touch it.
        swiperefresh.setRefreshing(true);

        // Each "see all" link opens a full list. AllCategoryInItemActivity receives CatType
        // "Channel" or "Video", and CommonActivity receives a ViewType naming its list: recentAdd,
        // liveTv, Trending, premium, mostPopular, local or Recommended.
        seeAllCategory.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), AllCategoryInItemActivity.class);
            i.putExtra("CatType", "Channel");
            startActivity(i);

        });
        seeVideosCategory.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), AllCategoryInItemActivity.class);
            i.putExtra("CatType", "Video");
            startActivity(i);
        });
        seeVideo.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","recentAdd");
            startActivity(i);
        });
        seeAllcountry.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), AllCountryActivity.class);
            startActivity(i);
        });
        seeAllChannel.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","liveTv");
            startActivity(i);
        });
        seeTreading.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","Trending");
            startActivity(i);
        });
        seePro.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","premium");
            startActivity(i);
        });
        seeAllmostPopular.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","mostPopular");
            startActivity(i);
        });
        seeRecent.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","local");
            startActivity(i);
        });
        seeRecommendedForyou.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), CommonActivity.class);
            i.putExtra("ViewType","Recommended");
            startActivity(i);
        });

        // The shimmer placeholder runs during loading. dataLoad stops it and shows the main layout
        // as soon as its requests are enqueued.
        shimmerFrameLayout.startShimmer();
        // modelBase is emptied only together with a non-empty ad list. Facebook ads are checked
        // first, then AdMob ads. If modelBase has items but both ad lists are empty, modelBase is
        // left as it is.
        if (!modelBase.isEmpty()){
            if (!nativeAd.isEmpty()){
                nativeAd.clear();
                modelBase.clear();
            } else if (!modelAds.isEmpty()){
                modelAds.clear();
                modelBase.clear();
            }
        }
        // The stored key is spelled "spanCout", so any writer must use that exact spelling.
        spanCount = sharedPreferences.getInt("spanCout",3);



        // The view can be made again for this same instance, so the lists the responses append to
        // start empty again.
        TvChannelData.clear();
        premiumData.clear();
        recomForYouData.clear();
        // dataLoad only enqueues requests. recentData is synchronous, so the recent row fills
        // before any server row.
        dataLoad();
        recentData();

        // Picks the ad network. adsKey "3" defers to currentNativeAds ("1" means AdMob, anything
        // else means Facebook), "0" means AdMob, "1" means Facebook, and any other value loads no
        // ads. A missing adsKey falls into the first branch by default, and a missing
        // currentNativeAds then selects AdMob.
        if (sharedPreferences.getString("adsKey","3").equals("3")){
            if (sharedPreferences.getString("currentNativeAds","1").equals("1")){
                admobloadNativeAds();
            }else {
                initNativeAds();
            }
        }
        else if (sharedPreferences.getString("adsKey","0").equals("0")){
            admobloadNativeAds();
        }else if (sharedPreferences.getString("adsKey","1").equals("1")){
            initNativeAds();
        }
        searchIconHomeFragment.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });

        // Pull-to-refresh shows the shimmer, hides the content and rebuilds adapterStoreAds over
        // the same modelBase. It then enqueues fresh requests and clears the lists in this same
        // call, before any response can append to them.
        swiperefresh.setOnRefreshListener(() -> {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();

            linearLayout.setVisibility(View.GONE);
            adapterStoreAds = new CommonAdapterList(getContext(), modelBase) ;
            dataLoad();
            recentData();

            // Here modelBase is cleared whenever it has items. Then the ad list of whichever
            // network is non-empty is emptied, Facebook checked first.
            if (!modelBase.isEmpty()){
                modelBase.clear();
                if (!nativeAd.isEmpty()){
                    nativeAd.clear();
                } else if (!modelAds.isEmpty()){
                    modelAds.clear();
                }
            }
            // Clearing the channel list also drops the current ads, so the ad load below starts
            // from empty lists.
            if (!TvChannelData.isEmpty()){
                TvChannelData.clear();
                if (!nativeAd.isEmpty()){
                    nativeAd.clear();
                } else if (!modelAds.isEmpty()){
                    modelAds.clear();
                }
            }
            // The premium and recommended rows are refilled by the same responses.
            premiumData.clear();
            recomForYouData.clear();
            // mostPopulerData is cleared the same way. Clearing it also empties whichever ad list
            // is non-empty.
            if (!mostPopulerData.isEmpty()){
                mostPopulerData.clear();
                if (!nativeAd.isEmpty()){
                    nativeAd.clear();
                } else if (!modelAds.isEmpty()){
                    modelAds.clear();
                }
            }



            // Same choice as in onCreateView, with a different default for the first read. With
            // adsKey missing, "1" is not "3", and the second read defaults to "0", so AdMob loads
            // without consulting currentNativeAds. With adsKey "3", the result matches
            // onCreateView.
            if (sharedPreferences.getString("adsKey","1").equals("3")){
                if (sharedPreferences.getString("currentNativeAds","1").equals("1")){
                    admobloadNativeAds();
                }else {
                    initNativeAds();
                }
            }
            else if (sharedPreferences.getString("adsKey","0").equals("0")){
                admobloadNativeAds();
            }else if (sharedPreferences.getString("adsKey","1").equals("1")){
                initNativeAds();
            }

            // The shimmer is hidden and the spinner stopped right away. Rows fill in place as each
            // response arrives.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            linearLayout.setVisibility(View.VISIBLE);
            swiperefresh.setRefreshing(false);


        });
        // Turns off the spinner started above. The refresh listener handles its own spinner.
        swiperefresh.setRefreshing(false);


        // The rating dialog is requested on every view creation. The session count set in
        // ratingDialog decides whether it actually shows.
        ratingDialog(getContext());
        // The host activity is finished after SettingActivity opens, so going back does not return
        // to this screen instance.
        settringIconHomeFragment.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SettingActivity.class));
            getLifecycleActivity().finish();
        });
        return view;
    }
    /**
     * Reloads the recent row from the "recent" JSON preference. A missing key gives null JSON, so
     * Gson returns null: the list becomes empty and the recent section keeps its layout
     * visibility. A stored but empty array shows the section header without rebuilding the row.
     */
    public void recentData() {
        // Recently watched items are stored as JSON in the preferences
        Gson gson = new Gson();
        String json = sharedPreferences.getString("recent", null);
        // An anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so Gson builds Content.Datum objects instead of maps.
        Type type = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();
        recent = gson.fromJson(json, type);
        if (recent == null) {
            recent = new ArrayList<>();
        }else {

            recentClickHomeLayout.setVisibility(View.VISIBLE);

            if (!recent.isEmpty()) {
                setContinueWatchingRecyclerView(recent);
            }
        }
    }

    /**
     * Starts six independent requests: channel categories, video categories, slider, live
     * channels, countries, and the same channel endpoint again for recommendations. Callbacks can
     * complete in any order, and each one fills only its own row. A non-successful response is
     * ignored, and a failure is only logged, or dropped silently for countries.
     */
    private void dataLoad() {

        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);

        retrofit2.Call<Category> call =  apiInter.getCategoryBody();
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(retrofit2.Call<Category> call, Response<Category> response) {
                if (response.isSuccessful()){

                    // On a successful response the body is used without a null check.
                    setCategoryRecyclerView(response.body().data);


                }
            }
            @Override
            public void onFailure(retrofit2.Call<Category> call, Throwable t) {
                Log.d("Fail", "onFailure: "+t.getLocalizedMessage());
            }
        });
        // Video categories reuse CategoryAdapter and fill a separate row.
        retrofit2.Call<Category> callvideo = apiInter.getVideoCategory();
        callvideo.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(retrofit2.Call<Category> call, Response<Category> response) {
                if (response.isSuccessful()){
                    setVideoCategoryRecyclerView(response.body().data);

                }

            }
            @Override
            public void onFailure(retrofit2.Call<Category> call, Throwable t) {
                Log.d("Fail", "onFailure: "+t.getLocalizedMessage());
            }
        });
        retrofit2.Call<Slider> sliderCall =  apiInter.getSlider();
        sliderCall.enqueue(new Callback<Slider>() {
            @Override
            public void onResponse(retrofit2.Call<Slider> call, Response<Slider> response) {
                if (response.isSuccessful())
                {
                    sliderImage(response.body().data);

                }
            }
            @Override
            public void onFailure(retrofit2.Call<Slider> call, Throwable t) {
                Log.d("faild", "onFailure: "+t.getLocalizedMessage());
            }
        });

        // A single pass over the channel response fills both the live row and the premium row.
        retrofit2.Call<Content> channelCall = apiInter.getTvChannel();
        channelCall.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(retrofit2.Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()){

                    List<Content.Datum> channelList = response.body().data;
                    for (int i = 0; i < channelList.size(); i++) {
                        TvChannelData.add(channelList.get(i));
                        // The null check comes first, because subscription can be absent. Only the
                        // exact value "paid" counts as premium.
                        if (channelList.get(i).subscription != null && channelList.get(i).subscription.equals("paid")){
                            premiumData.add(channelList.get(i));
                        }
                    }
                    setLiveTvchannelItemRecyclerView(TvChannelData);
                    setPreMiumRecyclerView(premiumData);

                }
            }
            @Override
            public void onFailure(retrofit2.Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
            }
        });

        // Countries fill their own row. A failed request leaves that row as it was, with nothing
        // logged.
        retrofit2.Call<Country> countrycall = apiInter.getCountry();
        countrycall.enqueue(new Callback<Country>() {
            @Override
            public void onResponse(retrofit2.Call<Country> call, Response<Country> response) {
                if (response.isSuccessful()){
                    setTvChannelCountryRecyclerView(response.body().data);

                }

            }
            @Override
            public void onFailure(retrofit2.Call<Country> call, Throwable t) {

            }
        });

        // Requests the same channel endpoint a second time, to build a reordered recommended row.
        retrofit2.Call<Content> recommendedCall = apiInter.getTvChannel();
        recommendedCall.enqueue(new Callback<Content>() {
            @Override
            public void onResponse(retrofit2.Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> recomEndedForYou = response.body().data;
                    if (!recomEndedForYou.isEmpty()) {
                        // Collections.shuffle reorders the response list in place, so the
                        // recommended row's order changes on every load. An empty response skips
                        // the row entirely and leaves it as before.
                        Collections.shuffle(recomEndedForYou);
                        for (int i = 0; i < recomEndedForYou.size(); i++) {
                            recomForYouData.add(recomEndedForYou.get(i));
                        }
                        setRecomForYouRecyclerView(recomForYouData);

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Content> call, Throwable t) {
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
            }
        });

        // This runs right after enqueuing, not after the responses, so the main layout becomes
        // visible while the rows are still empty.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Converts each slider entry into a SliderHome. item_id goes into video_id when slider_type is
     * "video" and into channel_id for every other type, and it is always copied into streamItId as
     * well. The full image URL is the fixed image path plus the entry's image file name.
     * slider_type must be non-null, or equals throws.
     */
    public void sliderImage(List<Slider.Datum> mImgdatumList)
    {
        // The list is cleared first, so a refresh replaces the slides instead of appending to
        // them.
        sliderItemList.clear();
        sliderAdapter = new SliderAdapter(sliderItemList);

        for (int i = 0; i < mImgdatumList.size(); i++) {
            Slider.Datum datum = mImgdatumList.get(i);
            SliderHome sliderHome = new SliderHome();
            sliderHome.setId(datum.id);
            sliderHome.setCreated_at(datum.created_at);
            sliderHome.setImage_name(datum.image);
            sliderHome.setName(datum.name);
            sliderHome.setSlider_type(datum.slider_type);

            if (datum.slider_type.equals("video"))
            {
                sliderHome.setVideo_id(datum.item_id);
            }
            else {
                sliderHome.setChannel_id(datum.item_id);
            }

            sliderHome.setStreamItId(datum.item_id);
            sliderHome.setFullImageUrl("https://media.example/public/images/"+ datum.image);
            sliderItemList.add(sliderHome);


            Log.d("slider_image", "https://media.example/public/images/" + datum.image);
        }

        // The adapter is attached after the list is filled. Auto-cycling then starts with a
        // three-second interval and the simple transform animation.
        imageSlider.setSliderAdapter(sliderAdapter);

        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(2);

        imageSlider.setScrollTimeInSec(3);
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();

    }

    /**
     * Trending row. Items are copied into a List<Object> because the adapter takes mixed item
     * types. reverseLayout with stackFromEnd reverses the order along the row and anchors it to
     * the end edge.
     */
    public void setTrandinglerRecyclerView(List<Content.Datum> mTrendingModelList) {
        List<Object> modelBaseA = new ArrayList<>();
        modelBaseA.addAll(mTrendingModelList);

        adapterTrandingHome = new TrendingCommonAdapterList(getContext(), modelBaseA);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        treadingItemRecyclerview.setLayoutManager(linearLayoutManager);
        treadingItemRecyclerview.setAdapter(adapterTrandingHome);
    }
    /**
     * This local modelBase hides the shared field, so changes here never reach adapterStoreAds.
     */
    public void setMostPopulerRecyclerView(List<Content.Datum> mPopolerModelList) {
        List<Object> modelBase = new ArrayList<>();
            modelBase.addAll(mPopolerModelList);

        adapterMostPopulerList = new CommonAdapterList(getContext(), modelBase);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        mostPopularItemRecyclerview.setLayoutManager(linearLayoutManager);
        mostPopularItemRecyclerview.setAdapter(adapterMostPopulerList);

    }
    /**
     * Continue-watching row, built from the preference list. It is reversed like the trending row,
     * and its local list likewise hides the shared modelBase.
     */
    public void setContinueWatchingRecyclerView(List<Content.Datum> mRecentModelList) {
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(mRecentModelList);

        tvAdapterHome      = new CommonAdapterList( getContext(), modelBase);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recentItemRecyclerview.setLayoutManager(linearLayoutManager);
        recentItemRecyclerview.setAdapter(tvAdapterHome);

    }

    /**
     * Category row in plain left-to-right order. It passes the response list straight to the
     * adapter without copying it.
     */
    public void setCategoryRecyclerView(List<Category.Datum> mCategoryModelList) {
        categoryAdapter = new CategoryAdapter(getContext(), mCategoryModelList);
        linearLayoutManager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryItemRecyclerview.setLayoutManager(linearLayoutManager);
        categoryItemRecyclerview.setAdapter(categoryAdapter);

    }
    /**
     * Same layout as the category row, using video categories and a separate adapter field.
     */
    public void setVideoCategoryRecyclerView(List<Category.Datum> mvideoCategoryModelList) {
        videocategoryAdapter = new CategoryAdapter(getContext(), mvideoCategoryModelList);
        linearLayoutManager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        videosCategoryRecyclerview.setLayoutManager(linearLayoutManager);
        videosCategoryRecyclerview.setAdapter(videocategoryAdapter);

    }

    /**
     * Live channel row, reversed and end-anchored. It copies TvChannelData, so later clears of the
     * field do not empty this adapter's list.
     */
    public void setLiveTvchannelItemRecyclerView(List<Content.Datum> mLiveChannelModelList) {
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(mLiveChannelModelList);
        adapterTvChannelList = new CommonAdapterList(getContext(), modelBase);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        tvchannelItemRecyclerview.setLayoutManager(linearLayoutManager);
        tvchannelItemRecyclerview.setAdapter(adapterTvChannelList);

    }
    /**
     * Country row, reversed and end-anchored like the channel rows.
     */
    public void setTvChannelCountryRecyclerView(List<Country.Datum> mAllContyList) {
        adapterallcountry = new AdapterCountryList(getContext(), mAllContyList);
        linearLayoutManager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        allcountryItemRecyclerview.setLayoutManager(linearLayoutManager);
        allcountryItemRecyclerview.setAdapter(adapterallcountry);

    }

    /**
     * Premium row in plain order. It shows a copy of premiumData.
     */
    public void setPreMiumRecyclerView(List<Content.Datum> mPreMiumModelList) {

        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(mPreMiumModelList);
        premiumAdapterHome = new CommonAdapterList(getContext(), modelBase);
        linearLayoutManager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        premiumRecyclerview.setLayoutManager(linearLayoutManager);
        premiumRecyclerview.setAdapter(premiumAdapterHome);

    }
    /**
     * Recommended row in plain order, showing a copy of the shuffled channel list.
     */
    public void setRecomForYouRecyclerView(List<Content.Datum> mTvChannelModelList) {
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(mTvChannelModelList);

        tvAdapterReletive      = new CommonAdapterList(getContext(), modelBase);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recomforYouItemRecyclerview.setLayoutManager(linearLayoutManager);
        recomforYouItemRecyclerview.setAdapter(tvAdapterReletive);

    }
    /**
     * Fills the ad cards and splices the ads into modelBase, AdMob first. Each insert needs
     * modelBase.size() >= position. Example for AdMob with size 10 and 3 ads: inserts go at 4
     * (size 11) and 9 (size 12), then 14 is skipped. With an empty modelBase the cards are still
     * filled and the adapter notified, but nothing is inserted.
     */
    private void insertAdsInMenuItems() {
        int adPosition = adStartPos;
        if (!modelAds.isEmpty()) {
            admobNativeAds();
            int adPositionIncrease = adStartPos + 1;
            for (NativeAd ads : modelAds) {
                if (!modelBase.isEmpty()) {
                    if (modelBase.size() >= adPosition) {
                        modelBase.add(adPosition, ads);
                        adPosition = adPosition + adPositionIncrease;
                    }
                }
            }
            adapterStoreAds.notifyDataSetChanged();
        } else if (!nativeAd.isEmpty()) {
            fbNativeAds();
            // The Facebook step is modelBase.size() / nativeAd.size(), using integer division and
            // computed once before any insert. Size 12 with 3 ads gives step 4: inserts at 4, 8
            // and 12. Size 5 with 3 ads gives step 1: inserts at 4, 5 and 6. nativeAd is non-empty
            // in this branch, so the divisor is never zero.
            int fbAdPositionIncrease = modelBase.size() / nativeAd.size();
            for (com.facebook.ads.NativeAd fbAds : nativeAd) {
                if (!modelBase.isEmpty()) {
                    if (modelBase.size() >= adPosition) {
                        modelBase.add(adPosition, fbAds);
                        adPosition = adPosition + fbAdPositionIncrease;
                    }else {
                        Log.d("TAG", "insertAdsInMenuItems: ");
                    }
                }
            }
            adapterStoreAds.notifyDataSetChanged();
        }
    }
    //-------------------------- ADMOB NATIVE DECLARATION ---------------------------------
    private void admobloadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),sharedPreferences.getString("gnative_id", ""));
        adLoader = builder
                .forNativeAd( nativeAd -> {
                    modelAds.add(nativeAd);
                    Log.d("sdfkndslfs", "admobloadNativeAds: "+nativeAd.getBody());
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                        editor.putString("currentNativeAds","1");
                        editor.apply();
                        Log.d("fldsjsh", "onNativeAdLoaded: "+nativeAd);
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {}

                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), 3);
    }
    //----------------FACEBOOK NATIVE ADD INITIALIZER------------------------------
    public void initNativeAds() {
        Log.d("fdgdfgdsfg", "insertAdsInMenuItems: ");
        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                int uniqueNatAdCnt = fbNativeManager.getUniqueNativeAdCount();
                for (int fbNatAdCnt = 0; fbNatAdCnt < uniqueNatAdCnt; fbNatAdCnt++){
                    nativeAd.add(fbNativeManager.nextNativeAd());
                }
                insertAdsInMenuItems();
                editor.putString("currentNativeAds","1");
                editor.apply();
            }

            @Override
            public void onAdError(AdError adError) {
                insertAdsInMenuItems();
                Log.d("kdslsdk", "onAdError: "+adError.getErrorMessage());
            }
        });
        fbNativeManager.loadAds();
    }
    /**
     * Rebuilds the recent row each time the screen returns, so items watched in another screen
     * appear. On the first show this repeats the read done in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        recentData();
    }

    /**
     * Builds and shows the rating dialog with text, colors, the prompt threshold and the session
     * threshold. Only a rating that clears the threshold has an action. Low ratings, rating
     * changes and form submissions have empty handlers.
     */
    public void ratingDialog(Context context) {
        new RatingDialog.Builder(context)
                .session(7) // The minimum number of app sessions before the user is prompted to leave a review.
                .threshold(3)  // The minimum star count treated as a high rating.
                .title("How was your experience with us?") // The title of the dialog seen by the user.
                .titleTextColor(R.color.black)// Customize the Title color
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.paypalColor)// Customize the Button text color.
                .negativeButtonTextColor(R.color.paypalColor) // Customize the Button text color.
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve") // The hint for the feedback EditText.
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.paypalColor)
                .playstoreUrl("YOUR_URL")
                .onThresholdCleared((dialog, rating, rateEnteredToplayStoreFinally) -> {
                    String appPackage = context.getPackageName();
                    // High rating: open the app's store page, falling back to the web store
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackage));
                    try {
                        startActivity(appStoreIntent);
                    } catch (ActivityNotFoundException ignored) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                    dialog.dismiss();
                }).onThresholdFailed((dialog, rating, rateEnteredToBackEnd) -> {
        })
                .onRatingChanged((rating, isThresholdCleared) -> {
                })
                .onRatingBarFormSumbit(feedback -> {
                })
                .build()
                .show();

    }

    /**
     * Shows the three AdMob cards and hides the three Facebook cards, then fills each AdMob card.
     * Every card shows the ad at index 0, so modelAds must be non-empty, which
     * insertAdsInMenuItems checks before calling.
     */
    public void admobNativeAds() {
        CardView admobNativCard = view.findViewById(R.id.admobNativCard);

        CardView admobNativCard1 = view.findViewById(R.id.admobNativCard1);

        CardView admobNativCard2 = view.findViewById(R.id.admobNativCard2);

        admobNativCard.setVisibility(View.VISIBLE);
        admobNativCard1.setVisibility(View.VISIBLE);
        admobNativCard2.setVisibility(View.VISIBLE);

        CardView fbNtiveAdsCard = view.findViewById(R.id.fbNtiveAdsCard);

        CardView fbNtiveAdsCard1 = view.findViewById(R.id.fbNtiveAdsCard1);

        CardView fbNtiveAdsCard2 = view.findViewById(R.id.fbNtiveAdsCard2);

        fbNtiveAdsCard.setVisibility(View.GONE);
        fbNtiveAdsCard1.setVisibility(View.GONE);
        fbNtiveAdsCard2.setVisibility(View.GONE);

        ImageView adIcon = view.findViewById(R.id.ad_icon);
        TextView adHeadline = view.findViewById(R.id.ad_headline);
        TextView adBody = view.findViewById(R.id.ad_body);
        TextView adAdvertiser = view.findViewById(R.id.ad_advertiser);
        TextView adPrice = view.findViewById(R.id.ad_price);
        TextView adStore = view.findViewById(R.id.ad_store);
        RatingBar adStars =  view.findViewById(R.id.ad_stars);

        ImageView adIcon1 = view.findViewById(R.id.ad_icon1);
        TextView adHeadline1 = view.findViewById(R.id.ad_headline1);
        TextView adBody1 = view.findViewById(R.id.ad_body1);
        TextView adAdvertiser1 = view.findViewById(R.id.ad_advertiser1);
        TextView adPrice1 = view.findViewById(R.id.ad_price1);
        TextView adStore1 = view.findViewById(R.id.ad_store1);
        RatingBar adStars1 =  view.findViewById(R.id.ad_stars1);

        ImageView adIcon2 = view.findViewById(R.id.ad_icon2);
        TextView adHeadline2 = view.findViewById(R.id.ad_headline2);
        TextView adBody2 = view.findViewById(R.id.ad_body2);
        TextView adAdvertiser2 = view.findViewById(R.id.ad_advertiser2);
        TextView adPrice2 = view.findViewById(R.id.ad_price2);
        TextView adStore2 = view.findViewById(R.id.ad_store2);
        RatingBar adStars2 =  view.findViewById(R.id.ad_stars2);

        Glide.with(context)
                .load(modelAds.get(0).getIcon().getUri())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(adIcon);

        adHeadline.setText(modelAds.get(0).getHeadline());
        adBody.setText(modelAds.get(0).getBody());
        adAdvertiser.setText(modelAds.get(0).getAdvertiser());
        adPrice.setText(modelAds.get(0).getPrice());
        adStore.setText(modelAds.get(0).getStore());
        // The star rating goes through its string form to a double, then to float, because
        // RatingBar takes a float.
        adStars.setRating((float) Double.parseDouble(String.valueOf(modelAds.get(0).getStarRating())));



        Glide.with(context)
                .load(modelAds.get(0).getIcon().getUri())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(adIcon1);

        adHeadline1.setText(modelAds.get(0).getHeadline());
        adBody1.setText(modelAds.get(0).getBody());
        adAdvertiser1.setText(modelAds.get(0).getAdvertiser());
        adPrice1.setText(modelAds.get(0).getPrice());
        adStore1.setText(modelAds.get(0).getStore());
        adStars1.setRating((float) Double.parseDouble(String.valueOf(modelAds.get(0).getStarRating())));

        Glide.with(context)
                .load(modelAds.get(0).getIcon().getUri())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(adIcon2);

        adHeadline2.setText(modelAds.get(0).getHeadline());
        adBody2.setText(modelAds.get(0).getBody());
        adAdvertiser2.setText(modelAds.get(0).getAdvertiser());
        adPrice2.setText(modelAds.get(0).getPrice());
        adStore2.setText(modelAds.get(0).getStore());
        adStars2.setRating((float) Double.parseDouble(String.valueOf(modelAds.get(0).getStarRating())));
    }

    /**
     * Mirror of admobNativeAds for Facebook: it shows the three Facebook cards, hides the AdMob
     * ones, and fills every card from nativeAd index 0. nativeAd must be non-empty, which
     * insertAdsInMenuItems checks before calling.
     */
    public void fbNativeAds() {
        CardView fbNtiveAdsCard = view.findViewById(R.id.fbNtiveAdsCard);
        CardView fbNtiveAdsCard1 = view.findViewById(R.id.fbNtiveAdsCard1);
        CardView fbNtiveAdsCard2 = view.findViewById(R.id.fbNtiveAdsCard2);
        fbNtiveAdsCard.setVisibility(View.VISIBLE);
        fbNtiveAdsCard1.setVisibility(View.VISIBLE);
        fbNtiveAdsCard2.setVisibility(View.VISIBLE);
        CardView admobNativCard = view.findViewById(R.id.admobNativCard);
        CardView admobNativCard1 = view.findViewById(R.id.admobNativCard1);
        CardView admobNativCard2 = view.findViewById(R.id.admobNativCard2);
        admobNativCard.setVisibility(View.GONE);
        admobNativCard1.setVisibility(View.GONE);
        admobNativCard2.setVisibility(View.GONE);

        //-------------------------------testfbAdsLayout 1st Ad---------------------------------------------------------------
        ImageView fbIcon = view.findViewById(R.id.testfbIcon);
        TextView fbTitle = view.findViewById(R.id.native_ad_title);
        TextView fbSponsored = view.findViewById(R.id.native_ad_sponsored_label);
        TextView fbSocial = view.findViewById(R.id.native_ad_social_context);
        TextView fbBody = view.findViewById(R.id.native_ad_body);
        //-------------------------------testfbAdsLayout 2nd Ad---------------------------------------------------------------
        ImageView fbIcon1 = view.findViewById(R.id.testfbIcon1);
        TextView fbTitle1 = view.findViewById(R.id.native_ad_title1);
        TextView fbSponsored1 = view.findViewById(R.id.native_ad_sponsored_label1);
        TextView fbSocial1 = view.findViewById(R.id.native_ad_social_context1);
        TextView fbBody1 = view.findViewById(R.id.native_ad_body1);
        //-------------------------------testfbAdsLayout 3rd Ad---------------------------------------------------------------
        ImageView fbIcon2 = view.findViewById(R.id.testfbIcon2);
        TextView fbTitle2 = view.findViewById(R.id.native_ad_title2);
        TextView fbSponsored2 = view.findViewById(R.id.native_ad_sponsored_label2);
        TextView fbSocial2 = view.findViewById(R.id.native_ad_social_context2);
        TextView fbBody2 = view.findViewById(R.id.native_ad_body2);


        // Facebook ads expose the icon as a URL string, which Glide loads with the same
        // placeholder used for AdMob icons.
        Glide
                .with(context)
                .load(nativeAd.get(0).getAdIcon().getUrl())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(fbIcon);

        fbTitle.setText(nativeAd.get(0).getAdHeadline());
        fbSponsored.setText(nativeAd.get(0).getSponsoredTranslation());
        fbSocial.setText(nativeAd.get(0).getAdSocialContext());
        fbBody.setText(nativeAd.get(0).getAdBodyText());

        Glide
                .with(context)
                .load(nativeAd.get(0).getAdIcon().getUrl())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(fbIcon1);

        fbTitle1.setText(nativeAd.get(0).getAdHeadline());
        fbSponsored1.setText(nativeAd.get(0).getSponsoredTranslation());
        fbSocial1.setText(nativeAd.get(0).getAdSocialContext());
        fbBody1.setText(nativeAd.get(0).getAdBodyText());

        Glide
                .with(context)
                .load(nativeAd.get(0).getAdIcon().getUrl())
                .placeholder(R.drawable.ic_strem_it_placemant)
                .fitCenter()
                .into(fbIcon2);

        fbTitle2.setText(nativeAd.get(0).getAdHeadline());
        fbSponsored2.setText(nativeAd.get(0).getSponsoredTranslation());
        fbSocial2.setText(nativeAd.get(0).getAdSocialContext());
        fbBody2.setText(nativeAd.get(0).getAdBodyText());


    }
}
