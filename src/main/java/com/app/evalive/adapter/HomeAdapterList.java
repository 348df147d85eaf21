/*
 * Builds a home screen as a vertical list of up to five fixed rows, each row holding one or more
 * horizontal lists of content. The constructor stores the data lists it is given. getItemViewType
 * maps positions 0 to 4 to five row types, and onCreateViewHolder inflates the layout for each
 * type. onBindViewHolder then builds fresh child adapters for every horizontal list each time a
 * row is bound. Each section's see-all text opens a listing screen with an extra naming that
 * section, plays a slide animation, and then asks the shared SessionAds for an interstitial.
 */
package com.app.evalive.adapter;

import alzaichsank.com.intentanimation.AnimIntent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.R;
import com.app.evalive.activity.AllCategoryInItemActivity;
import com.app.evalive.activity.AllCountryActivity;
import com.app.evalive.activity.AllSeriesActivity;
import com.app.evalive.activity.CommonActivity;
import com.app.evalive.activity.SearchActivity;
import com.app.evalive.adapter.homeAdapters.HomeAdapterCountryList;
import com.app.evalive.adapter.homeAdapters.HomeAdapterSeriesList;
import com.app.evalive.adapter.homeAdapters.HomeCommonAdapterList;
import com.app.evalive.adapter.homeAdapters.HomeTrendingCommonAdapterList;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.model.HomeDataModel;
import com.app.evalive.model.SliderHome;
import com.app.evalive.model.ViewModel;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter for the home screen. The four holder classes at the end of the class match view
 * types 0 to 4 one-to-one, and view types 1 and 2 each bind three inner lists.
 */
public class HomeAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set first from the constructor argument and then replaced in onCreateViewHolder by the
     * parent's context. The click lambdas read this field when they run, not when they are
     * created, so they use whichever context was stored last.
     */
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Only the size of this list is used, as the row count. Its elements are never read anywhere
     * in this adapter.
     */
    List<ViewModel> viewType;
    List<SliderHome> sliderItemList;
    /**
     * Section data, kept as the caller's own list objects because the constructor only assigns
     * references. Each bind reads their current contents, so changes the caller makes show up the
     * next time the row that uses them is bound.
     */
    List<HomeDataModel.Datum> conniunwatching, trardingData, mostView, premiumData,
            recommend, recentvideosList, tvChannel, videosList;
    List<HomeDataModel.ChannelCategory> ccat;
    List<HomeDataModel.ChannelCategory> vcat;
    List<HomeDataModel.Country> counrtlist;
    List<HomeDataModel.Series> seriesList;

    /**
     * Child adapter fields, each overwritten with a new instance every time its row is bound. Only
     * the most recently created adapter for a section is kept.
     */
    HomeCommonAdapterList countiuneAdapter, liveTvAdapter, premiumAdapter, videos,
            recommendVideo, mostPopular;
    SliderAdapter sliderAdapter;
    RecentVideoAdapterHome recentVideoAdapterHome;
    HomeTrendingCommonAdapterList trendingCommonAdapterList;
    HomeCategoryAdapter tvCategory, videoCategory;
    HomeAdapterCountryList adapterCountryList;
    HomeAdapterSeriesList seriesListAdapter;
    /**
     * A single SessionAds, built in the constructor from the constructor's context, serves the
     * interstitial request in every see-all handler.
     */
    SessionAds sessionAds;

    public HomeAdapterList(Context context, List<ViewModel> viewType, List<SliderHome> sliderItemList, List<HomeDataModel.Datum> conniunwatching,
                           List<HomeDataModel.Datum> trardingData, List<HomeDataModel.Datum> mostView, List<HomeDataModel.Datum> premiumData,
                           List<HomeDataModel.Datum> recommend, List<HomeDataModel.Datum> recentvideosList, List<HomeDataModel.Datum> tvChannel,
                           List<HomeDataModel.Datum> videosList, List<HomeDataModel.ChannelCategory> ccat, List<HomeDataModel.ChannelCategory> vcat,
                           List<HomeDataModel.Country> counrtlist, List<HomeDataModel.Series> seriesList) {
        this.context = context;
        this.viewType = viewType;
        this.sliderItemList = sliderItemList;
        this.conniunwatching = conniunwatching;
        this.trardingData = trardingData;
        this.mostView = mostView;
        this.premiumData = premiumData;
        this.recommend = recommend;
        this.recentvideosList = recentvideosList;
        this.tvChannel = tvChannel;
        this.videosList = videosList;
        this.ccat = ccat;
        this.vcat = vcat;
        this.counrtlist = counrtlist;
        this.seriesList  =seriesList;
        sessionAds = new SessionAds(context);
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        // The row count equals viewType.size(). For example, five entries give rows 0 to 4, while
        // a sixth entry would add position 5 with view type 100.
        return viewType.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow row positions rather than the data shown
        // in them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each of positions 0 to 4 gets a view type equal to its position. Because every row has
        // its own type, RecyclerView never reuses a holder from one row to show another. Any later
        // position is given 100.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else if (position == 4) {
            return 4;
        }
        return 100;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's. The child adapters, layout managers and
        // click handlers created in onBindViewHolder all use this value.
        context = parent.getContext();
        // Types 0 to 4 each inflate their own layout with attachToRoot false, since RecyclerView
        // attaches item views itself.
        switch (viewType) {
            case 0:
                // Slider
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_home,
                        parent, false);
                return new HomeAdapterList.SliderViewHome(view);
            case 1:
                // All Item View
                View allItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_item_view,
                        parent, false);
                return new HomeAdapterList.HomeAllItemView(allItemView);
            case 2:
                // All Item View one
                View allItemViewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_item_view_one,
                        parent, false);
                return new HomeAdapterList.HomeAllItemViewOne(allItemViewOne);
            case 3:
                // All Item View Two
                View allItemViewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_item_view_two,
                        parent, false);
                return new HomeAdapterList.HomeAllItemViewTwo(allItemViewTwo);
            case 4:
                // All Item View Tree
                View allItemViewTree = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_item_view_tree,
                        parent, false);
                return new HomeAdapterList.HomeAllItemViewTree(allItemViewTree);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's view type rather than on the position. For 0 to 4 the two are
        // equal, so they give the same case.
        switch (holder.getItemViewType()) {
            case 0:
                //slider Item
                sliderAdapter = new SliderAdapter(sliderItemList);
                SliderViewHome sliderView = (SliderViewHome) holder;
                sliderView.imageSlider.setSliderAdapter(sliderAdapter);
                sliderView.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                // The direction value 2 is passed to the slider as it is. Slides advance every 4
                // seconds, and auto cycling is enabled and then started right away.
                sliderView.imageSlider.setAutoCycleDirection(2);
                sliderView.imageSlider.setScrollTimeInSec(4);
                sliderView.imageSlider.setAutoCycle(true);
                sliderView.imageSlider.startAutoCycle();
                // The search icon starts SearchActivity from the clicked view's own context.
                // Unlike the see-all handlers, it adds no new-task flag and requests no ad.
                sliderView.searchIconHomeFragment.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), SearchActivity.class);
                    v.getContext().startActivity(intent);
                });
                break;
            case 1:
                // continue Watching Item View
                HomeAdapterList.HomeAllItemView view = (HomeAdapterList.HomeAllItemView) holder;
                // Each inner list receives a brand-new pool of its own on every bind, so no two
                // inner lists share recycled item views.
                RecyclerView.RecycledViewPool continueWatchingPool = new RecyclerView.RecycledViewPool();
                List<Object> continueWatchingItem = new ArrayList<>();
                // Copying into a new List<Object> hands HomeCommonAdapterList a snapshot. Items
                // added to conniunwatching afterwards appear only once this row is bound again.
                continueWatchingItem.addAll(conniunwatching);
                // Only the continue-watching block hides itself when it has no data; every other
                // section stays visible even with an empty list. For example, zero items sets GONE
                // and one item sets VISIBLE.
                if (conniunwatching.isEmpty()) {
                    view.continuousWathLayout.setVisibility(View.GONE);
                } else {
                    view.continuousWathLayout.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager continueWatchingLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                countiuneAdapter = new HomeCommonAdapterList(context, continueWatchingItem);
                view.continueWatchingRecyclerview.setRecycledViewPool(continueWatchingPool);
                // Disables nested scrolling on the inner horizontal list, so it takes no part in
                // nested scrolling with the outer vertical list.
                view.continueWatchingRecyclerview.setNestedScrollingEnabled(false);
                view.continueWatchingRecyclerview.setLayoutManager(continueWatchingLayoutNew);
                view.continueWatchingRecyclerview.setAdapter(countiuneAdapter);
                // Opens CommonActivity with ViewType set to local. The other CommonActivity
                // see-all handlers in rows 1 to 3 follow the same steps and differ only in the
                // ViewType string.
                view.seeCountiunWatching.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    intent.putExtra("ViewType", "local");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The slide animation is requested after the startActivity call, and the
                    // interstitial is requested last of all.
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                // TrandingItemView
                RecyclerView.RecycledViewPool trendingPool = new RecyclerView.RecycledViewPool();
                List<Object> tranding = new ArrayList<>();
                tranding.addAll(trardingData);
                LinearLayoutManager trandingLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                view.tranding.setRecycledViewPool(trendingPool);
                view.tranding.setNestedScrollingEnabled(false);
                // Trending uses HomeTrendingCommonAdapterList, unlike the HomeCommonAdapterList
                // used by the other copied Datum sections.
                trendingCommonAdapterList = new HomeTrendingCommonAdapterList(context, tranding);
                view.tranding.setLayoutManager(trandingLayoutNew);
                view.tranding.setAdapter(trendingCommonAdapterList);
                view.seeTreading.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with the Trending listing.
                    intent.putExtra("ViewType", "Trending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });

                // mostPopular View
                RecyclerView.RecycledViewPool mostPopularPool = new RecyclerView.RecycledViewPool();
                List<Object> mostViewItem = new ArrayList<>();
                // Most popular is filled from mostView and copied into a fresh list, like the
                // sections above it.
                mostViewItem.addAll(mostView);
                LinearLayoutManager mostViewLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                view.mostPopularVideoRecyclerview.setRecycledViewPool(mostPopularPool);
                view.mostPopularVideoRecyclerview.setNestedScrollingEnabled(false);
                mostPopular = new HomeCommonAdapterList(context, mostViewItem);
                view.mostPopularVideoRecyclerview.setLayoutManager(mostViewLayoutNew);
                view.mostPopularVideoRecyclerview.setAdapter(mostPopular);
                view.seeAllmostPopular.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType mostPopular.
                    intent.putExtra("ViewType", "mostPopular");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                break;

            case 2:
                // Row 2 binds premium, recommended and recently added lists, and each has its own
                // see-all handler.
                HomeAdapterList.HomeAllItemViewOne viewOne = (HomeAdapterList.HomeAllItemViewOne) holder;

                // Premium Item View
                RecyclerView.RecycledViewPool premiumPool = new RecyclerView.RecycledViewPool();
                List<Object> premiumList = new ArrayList<>();
                // premiumData is copied into a new list the same way the row 1 sections are, so
                // this section is also a snapshot taken at bind time.
                premiumList.addAll(premiumData);
                LinearLayoutManager premiumLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                premiumAdapter = new HomeCommonAdapterList(context, premiumList);
                viewOne.premiumRecyclerview.setLayoutManager(premiumLayoutNew);
                viewOne.premiumRecyclerview.setRecycledViewPool(premiumPool);
                viewOne.premiumRecyclerview.setNestedScrollingEnabled(false);
                viewOne.premiumRecyclerview.setAdapter(premiumAdapter);
                viewOne.seePremium.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType premium.
                    intent.putExtra("ViewType", "premium");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                // Recommended videos For you

                RecyclerView.RecycledViewPool recommendPool = new RecyclerView.RecycledViewPool();
                List<Object> recommendItem = new ArrayList<>();
                // The recommended items come from recommend and are copied into a new list before
                // being handed to HomeCommonAdapterList.
                recommendItem.addAll(recommend);
                LinearLayoutManager recommendLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                recommendVideo = new HomeCommonAdapterList(context, recommendItem);
                viewOne.recommendForYouRecyclerview.setLayoutManager(recommendLayoutNew);
                viewOne.recommendForYouRecyclerview.setRecycledViewPool(recommendPool);
                viewOne.recommendForYouRecyclerview.setNestedScrollingEnabled(false);
                viewOne.recommendForYouRecyclerview.setAdapter(recommendVideo);
                viewOne.seeRecommendedForyou.setOnClickListener(v -> {
                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType Recommended.
                    intent.putExtra("ViewType", "Recommended");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();
                });

                // Recently Videos Added
                RecyclerView.RecycledViewPool recentPool = new RecyclerView.RecycledViewPool();
                LinearLayoutManager recentLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // Recently added passes recentvideosList straight to RecentVideoAdapterHome
                // without a copy, so that adapter holds the caller's list object itself.
                recentVideoAdapterHome = new RecentVideoAdapterHome(context, recentvideosList);
                viewOne.recentlyAddVideoRecyclerview.setLayoutManager(recentLayout);
                viewOne.recentlyAddVideoRecyclerview.setRecycledViewPool(recentPool);
                viewOne.recentlyAddVideoRecyclerview.setNestedScrollingEnabled(false);
                viewOne.recentlyAddVideoRecyclerview.setAdapter(recentVideoAdapterHome);
                viewOne.seerecentAdd.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType recentAdd.
                    intent.putExtra("ViewType", "recentAdd");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                break;

            case 3:
                // HomeAllItemViewTwo

                HomeAdapterList.HomeAllItemViewTwo viewTwo = (HomeAdapterList.HomeAllItemViewTwo) holder;

                // See live tv
                RecyclerView.RecycledViewPool liveTvPool = new RecyclerView.RecycledViewPool();
                List<Object> tvChannelItem = new ArrayList<>();
                // tvChannel is copied into a new list at bind time, so this section is also a
                // snapshot taken when the row is bound.
                tvChannelItem.addAll(tvChannel);
                LinearLayoutManager tvLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                liveTvAdapter = new HomeCommonAdapterList(context, tvChannelItem);
                viewTwo.seeLiveTvRecyclerview.setLayoutManager(tvLayoutNew);
                viewTwo.seeLiveTvRecyclerview.setRecycledViewPool(liveTvPool);
                viewTwo.seeLiveTvRecyclerview.setNestedScrollingEnabled(false);
                viewTwo.seeLiveTvRecyclerview.setAdapter(liveTvAdapter);
                viewTwo.seeLiveTv.setOnClickListener(v -> {

                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType liveTv.
                    intent.putExtra("ViewType", "liveTv");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });

                // Watch Video
                RecyclerView.RecycledViewPool videosPool = new RecyclerView.RecycledViewPool();
                List<Object> videosItem = new ArrayList<>();
                // Videos are copied from videosList into a new list, in the same pattern as the
                // other HomeCommonAdapterList sections.
                videosItem.addAll(videosList);
                LinearLayoutManager videosListLayoutNew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                videos = new HomeCommonAdapterList(context, videosItem);
                viewTwo.seeVideosRecyclerview.setLayoutManager(videosListLayoutNew);
                viewTwo.seeVideosRecyclerview.setRecycledViewPool(videosPool);
                viewTwo.seeVideosRecyclerview.setNestedScrollingEnabled(false);
                viewTwo.seeVideosRecyclerview.setAdapter(videos);
                viewTwo.seeVideos.setOnClickListener(v -> {
                    Intent intent = new Intent(context, CommonActivity.class);
                    // Opens CommonActivity with ViewType videos.
                    intent.putExtra("ViewType", "videos");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();
                });

                // Tv Category
                RecyclerView.RecycledViewPool tvCategoryPool = new RecyclerView.RecycledViewPool();
                LinearLayoutManager categoryLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // Channel categories from ccat go straight to HomeCategoryAdapter without a copy.
                // Row 4 uses the same adapter class with vcat for video categories.
                tvCategory = new HomeCategoryAdapter(context, ccat);
                viewTwo.liveTvCategoryRecyclerview.setLayoutManager(categoryLayout);
                viewTwo.liveTvCategoryRecyclerview.setRecycledViewPool(tvCategoryPool);
                viewTwo.liveTvCategoryRecyclerview.setNestedScrollingEnabled(false);
                viewTwo.liveTvCategoryRecyclerview.setAdapter(tvCategory);
                viewTwo.seeAllCategory.setOnClickListener(v -> {
                    // This see-all opens AllCategoryInItemActivity instead of CommonActivity, and
                    // passes CatType Channel rather than ViewType.
                    Intent intent = new Intent(context, AllCategoryInItemActivity.class);
                    intent.putExtra("CatType", "Channel");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                break;

            case 4:
                // HomeAllItemViewTree

                HomeAdapterList.HomeAllItemViewTree viewTree = (HomeAdapterList.HomeAllItemViewTree) holder;

                // Video Category
                RecyclerView.RecycledViewPool videoCategoryPool = new RecyclerView.RecycledViewPool();
                LinearLayoutManager categoryvdLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // vcat is passed to HomeCategoryAdapter without a copy, so that adapter holds the
                // caller's list directly.
                videoCategory = new HomeCategoryAdapter(context, vcat);
                viewTree.videoCategoryRecyclerview.setLayoutManager(categoryvdLayout);
                viewTree.videoCategoryRecyclerview.setRecycledViewPool(videoCategoryPool);
                viewTree.videoCategoryRecyclerview.setNestedScrollingEnabled(false);
                viewTree.videoCategoryRecyclerview.setAdapter(videoCategory);
                viewTree.seeVideosCategory.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AllCategoryInItemActivity.class);
                    // Opens AllCategoryInItemActivity with CatType Video.
                    intent.putExtra("CatType", "Video");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                // series
                LinearLayoutManager seriesLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // Series has no setRecycledViewPool call, so this inner list keeps RecyclerView's
                // default pool instead of a fresh one.
                seriesListAdapter = new HomeAdapterSeriesList(context, seriesList);
                viewTree.seriesRecyclerview.setLayoutManager(seriesLayout);
                viewTree.seriesRecyclerview.setNestedScrollingEnabled(false);
                viewTree.seriesRecyclerview.setAdapter(seriesListAdapter);
                viewTree.seeSeriesCategory.setOnClickListener(v -> {
                    // Opens AllSeriesActivity and then requests an ad, in the same order as the
                    // other see-all handlers.
                    Intent intent = new Intent(context, AllSeriesActivity.class);
                    intent.putExtra("CatType", "Video");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });

                // Country By Contain
                RecyclerView.RecycledViewPool countryPool = new RecyclerView.RecycledViewPool();
                LinearLayoutManager countryVideoLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // Countries pass counrtlist directly to HomeAdapterCountryList, without a copy.
                adapterCountryList = new HomeAdapterCountryList(context, counrtlist);
                viewTree.countryBycontainRecyclerview.setLayoutManager(countryVideoLayout);
                viewTree.countryBycontainRecyclerview.setRecycledViewPool(countryPool);
                viewTree.countryBycontainRecyclerview.setNestedScrollingEnabled(false);
                viewTree.countryBycontainRecyclerview.setAdapter(adapterCountryList);
                viewTree.seeAllcountry.setOnClickListener(v -> {
                    // AllCountryActivity is started with no extras, unlike the other see-all
                    // targets, which each get a ViewType or CatType string.
                    Intent intent = new Intent(context, AllCountryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new AnimIntent.Builder(v.getContext()).performSlideToLeft();
                    sessionAds.showInter();

                });


                break;

        }
    }


    // slider View
    private class SliderViewHome extends RecyclerView.ViewHolder {
        /**
         * Auto-cycling slider that row 0 binds to sliderItemList through a new SliderAdapter.
         */
        SliderView imageSlider;
        /**
         * Search icon shown over the slider; tapping it opens SearchActivity.
         */
        ImageView searchIconHomeFragment;

        public SliderViewHome(@NonNull View itemView) {
            super(itemView);
            imageSlider = itemView.findViewById(R.id.imageSlider);
            searchIconHomeFragment = itemView.findViewById(R.id.searchIconHomeFragment);
        }
    }

    // Continue watching, trending and most popular view

    private class HomeAllItemView extends RecyclerView.ViewHolder {
        /**
         * The three horizontal lists of row 1, looked up by id in home_all_item_view.
         */
        RecyclerView continueWatchingRecyclerview, tranding, mostPopularVideoRecyclerview;
        /**
         * Container for the continue-watching section. It is hidden whenever conniunwatching is
         * empty at bind time.
         */
        LinearLayout continuousWathLayout;
        /**
         * See-all texts for row 1. Each opens CommonActivity with its own ViewType.
         */
        TextView seeCountiunWatching, seeTreading, seeAllmostPopular;

        public HomeAllItemView(@NonNull View itemView) {
            super(itemView);
            continueWatchingRecyclerview = itemView.findViewById(R.id.ContinueWatchingRecyclerview);
            tranding = itemView.findViewById(R.id.trendingRecyclerview);
            mostPopularVideoRecyclerview = itemView.findViewById(R.id.MostPopularVideoRecyclerview);

            continuousWathLayout = itemView.findViewById(R.id.continuousWathLayout);

            seeCountiunWatching = itemView.findViewById(R.id.seeCountiunWatching);
            seeTreading = itemView.findViewById(R.id.seeTreading);
            seeAllmostPopular = itemView.findViewById(R.id.seeAllmostPopular);
        }
    }

    /**
     * Holder for row 2's layout, home_all_item_view_one, with three inner lists and their see-all
     * texts.
     */
    private class HomeAllItemViewOne extends RecyclerView.ViewHolder {
        /**
         * Premium, recommended and recently added lists. Each gets a fresh pool and a horizontal
         * layout manager on bind.
         */
        RecyclerView premiumRecyclerview, recommendForYouRecyclerview, recentlyAddVideoRecyclerview;

        TextView seePremium, seeRecommendedForyou, seerecentAdd;

        public HomeAllItemViewOne(@NonNull View itemView) {
            super(itemView);
            premiumRecyclerview = itemView.findViewById(R.id.premiumRecyclerview);
            recommendForYouRecyclerview = itemView.findViewById(R.id.RecommendForYouRecyclerview);
            recentlyAddVideoRecyclerview = itemView.findViewById(R.id.RecentlyAddVideoRecyclerview);
            seePremium = itemView.findViewById(R.id.seePremium);
            seeRecommendedForyou = itemView.findViewById(R.id.seeRecommendedForyou);
            seerecentAdd = itemView.findViewById(R.id.seeVideos);

        }
    }


    /**
     * Holder for row 3's layout, home_all_item_view_two, covering the live TV, videos and channel
     * category lists.
     */
    private class HomeAllItemViewTwo extends RecyclerView.ViewHolder {
        RecyclerView seeLiveTvRecyclerview, seeVideosRecyclerview, liveTvCategoryRecyclerview;
        /**
         * See-all texts for row 3. The first two open CommonActivity, and the third opens
         * AllCategoryInItemActivity.
         */
        TextView seeLiveTv, seeVideos, seeAllCategory;

        public HomeAllItemViewTwo(@NonNull View itemView) {
            super(itemView);
            seeLiveTvRecyclerview = itemView.findViewById(R.id.seeLiveTvRecyclerview);
            seeVideosRecyclerview = itemView.findViewById(R.id.seeVideosRecyclerview);
            liveTvCategoryRecyclerview = itemView.findViewById(R.id.LiveTvCategoryRecyclerview);
            seeLiveTv = itemView.findViewById(R.id.seeLiveTv);
            seeVideos = itemView.findViewById(R.id.seeVideos);
            seeAllCategory = itemView.findViewById(R.id.seeAllCategory);
        }
    }


    /**
     * Holder for row 4's layout, home_all_item_view_tree, covering the video category, country and
     * series lists.
     */
    private class HomeAllItemViewTree extends RecyclerView.ViewHolder {
        RecyclerView videoCategoryRecyclerview, countryBycontainRecyclerview, seriesRecyclerview;
        /**
         * See-all texts for row 4. They open AllCategoryInItemActivity, AllCountryActivity and
         * AllSeriesActivity, each followed by an interstitial request.
         */
        TextView seeVideosCategory, seeAllcountry, seeSeriesCategory;

        public HomeAllItemViewTree(@NonNull View itemView) {
            super(itemView);
            videoCategoryRecyclerview = itemView.findViewById(R.id.VideoCategoryRecyclerview);
            countryBycontainRecyclerview = itemView.findViewById(R.id.CountryBycontainRecyclerview);
            seriesRecyclerview = itemView.findViewById(R.id.seriesRecyclerview);
            seeVideosCategory = itemView.findViewById(R.id.seeVideosCategory);
            seeAllcountry = itemView.findViewById(R.id.seeAllcountry);
            seeSeriesCategory = itemView.findViewById(R.id.seeSeriesCategory);
        }
    }

}
