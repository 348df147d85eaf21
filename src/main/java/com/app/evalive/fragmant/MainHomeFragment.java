/*
 * Shows the home screen as one RecyclerView, whose adapter gets a fixed set of five section
 * entries plus one list for each kind of content, all held as fields here. onCreateView builds the
 * adapter once from those list objects, empties them and starts homeDataApiCall. That call appends
 * each section of the home response to its list, maps the sliders into SliderHome items, attaches
 * the adapter and swaps the shimmer for the list. Watch history comes from SharedPreferences
 * through cuontinuWatching, which runs on each onResume and on pull-to-refresh. Refresh empties
 * the lists before reloading, because the response handler only appends.
 */
package com.app.evalive.fragmant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.R;
import com.app.evalive.adapter.HomeAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.model.HomeDataModel;
import com.app.evalive.model.SliderHome;
import com.app.evalive.model.ViewModel;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.RtlUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainHomeFragment extends Fragment {


    /**
     * Raw slider entries from the response; homeDataApiCall maps every entry here into
     * sliderItemList, and that mapped list is what the adapter receives.
     */
    List<HomeDataModel.Slider> sliders=new ArrayList<>();


    /**
     * Holds the result of the latest parse of the saved history; each cuontinuWatching call
     * replaces this object, so only conniunwatching is handed to the adapter.
     */
    ArrayList<HomeDataModel.Datum> countiuneWatching = new ArrayList<>();
    List<HomeDataModel.Datum> mostPopulerData=new ArrayList<>();
    List<HomeDataModel.Datum> trardingData=new ArrayList<>();
    List<HomeDataModel.Datum> premiumData=new ArrayList<>();
    List<HomeDataModel.Datum> recomForYouData=new ArrayList<>();
    List<HomeDataModel.Datum> recentAdd=new ArrayList<>();
    List<HomeDataModel.Series> series=new ArrayList<>();
    List<HomeDataModel.Datum> tvChannelData=new ArrayList<>();
    List<HomeDataModel.Datum> allItemVideo=new ArrayList<>();
    List<HomeDataModel.ChannelCategory> ccat=new ArrayList<>();
    List<HomeDataModel.ChannelCategory> vcat=new ArrayList<>();
    List<HomeDataModel.Country> counrtlist=new ArrayList<>();

    List<Content.Datum> allItem=new ArrayList<>();
    List<Content.Datum> allItemChannel=new ArrayList<>();

    List<SliderHome> sliderItemList=new ArrayList<>();

    /**
     * Section entries for the adapter; onCreateView fills it with view types 0 to 4, in that
     * order, which fixes the order of the sections.
     */
    List<ViewModel> viewModels=new ArrayList<>();

    RecyclerView homeRecyclerViewFragment;
    HomeAdapterList homeAdapterList;

    /**
     * The history list passed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    List<HomeDataModel.Datum> conniunwatching=new ArrayList<>();
    SharedPreferences sharedPreferences;


    ShimmerFrameLayout shimmerViewContainer;
    /**
     * Set only through the one-argument constructor; homeDataApiCall gives it to the
     * GridLayoutManager.
     */
    Context context;


    SwipeRefreshLayout swiperefresh;

    public MainHomeFragment(Context context){
        this.context=context;
    }
    public MainHomeFragment(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_main_home, container, false);


        RtlUtils.setScreenDirection(getContext());
        // cuontinuWatching reads the saved history from these preferences, so they must be loaded
        // before onResume calls it.
        sharedPreferences=getContext().getSharedPreferences("mypref",Context.MODE_PRIVATE);


        homeRecyclerViewFragment=view.findViewById(R.id.homeRecyclerViewFragment);

        shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        swiperefresh = view.findViewById(R.id.swiperefresh);


        // container.getContext() is called here, so container must not be null when this view is
        // inflated. The adapter receives the field list objects themselves, and later steps fill
        // or clear those objects and call notifyDataSetChanged instead of passing new lists.
        homeAdapterList=new HomeAdapterList(container.getContext(),viewModels,sliderItemList,conniunwatching,
                trardingData,mostPopulerData,premiumData,recomForYouData,
                recentAdd,tvChannelData,allItemVideo,ccat,vcat,counrtlist,series);

        // The view can be made again for this same instance, so the sections and the lists the
        // responses append to start empty again.
        viewModels.clear();
        for (List<?> list : Arrays.asList(sliders, mostPopulerData, trardingData, premiumData, recomForYouData, recentAdd,
                series, tvChannelData, allItemVideo, ccat, vcat, counrtlist, allItem, allItemChannel, sliderItemList)) {
            list.clear();
        }
        viewModels.add(new ViewModel(0));




        viewModels.add(new ViewModel(1));

        viewModels.add(new ViewModel(2));

        viewModels.add(new ViewModel(3));
        viewModels.add(new ViewModel(4));

        // Pull-to-refresh shows the shimmer in place of the list and empties every list the
        // response handler appends to, then reloads the home data and the history. Without the
        // clearing, a second response would add duplicate rows to each section.
        swiperefresh.setOnRefreshListener(() -> {

            swiperefresh.setRefreshing(true);
            shimmerViewContainer.setVisibility(View.VISIBLE);
            homeRecyclerViewFragment.setVisibility(View.GONE);
            shimmerViewContainer.startShimmer();
            if(!allItem.isEmpty()){
                allItem.clear();
                if(!allItemVideo.isEmpty()){
                    allItemVideo.clear();
                }
                if(!allItemChannel.isEmpty()){
                    allItemChannel.clear();
                }

            }
            if(!mostPopulerData.isEmpty()){
                mostPopulerData.clear();
            }

            if(!trardingData.isEmpty()){
                trardingData.clear();
            }
            if(!premiumData.isEmpty()){
                premiumData.clear();
            }
            if(!recomForYouData.isEmpty()){
                recomForYouData.clear();
            }
            if(!tvChannelData.isEmpty()){
                tvChannelData.clear();
            }
            if(!ccat.isEmpty()){
                ccat.clear();
            }
            if(!vcat.isEmpty()){
                vcat.clear();
            }
            if(!counrtlist.isEmpty()){
                counrtlist.clear();
            }
            if(!allItemVideo.isEmpty()){
                allItemVideo.clear();
            }
            if(!counrtlist.isEmpty()){
                counrtlist.clear();
            }
            if(!recentAdd.isEmpty()){
                recentAdd.clear();
            }
            if (!sliders.isEmpty()){
                sliders.clear();
            }
            if (!sliderItemList.isEmpty()){

                sliderItemList.clear();
            }


            if (!conniunwatching.isEmpty()){
                conniunwatching.clear();
            }



            if (!series.isEmpty()){
                series.clear();
            }



            // The history is read at once, while the home data arrives later through its callback.
            homeDataApiCall();
            cuontinuWatching();
        });



        // The first load fetches only the home data; the history list is filled when onResume runs
        // after this method.
        homeDataApiCall();




        return view;
    }
    // Loads the locally saved watch history, newest first
    public void cuontinuWatching(){

        if (!conniunwatching.isEmpty()){
            conniunwatching.clear();
        }
        // TypeToken keeps the element type, so Gson builds HomeDataModel.Datum objects rather than
        // generic maps.
        Type type = new TypeToken<ArrayList<HomeDataModel.Datum>>() { }.getType();
        String recentJson=sharedPreferences.getString("recent", null);
        // With no "recent" entry saved, the string is null and Gson returns null for null input;
        // the next branch turns that into an empty list.
        countiuneWatching=new Gson().fromJson(recentJson,type);
        if (countiuneWatching==null){
            countiuneWatching=new ArrayList<>();

        }
        else if (!countiuneWatching.isEmpty()){
            // Reversing shows the saved order backwards: a saved [A, B, C] becomes [C, B, A], so
            // the entry saved last appears first.
            Collections.reverse(countiuneWatching);
            conniunwatching.addAll(countiuneWatching);
            Log.d("sdlkghjksf", "cuontinuWatching: "+countiuneWatching.size());
        }

    }



    public void homeDataApiCall(){
        // A new ApiInter service is created from RetrofitClient.getRetrofit() on every call.
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<HomeDataModel> homeCall = apiInter.getHome();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the views can be changed inside them.
        homeCall.enqueue(new Callback<HomeDataModel>() {
            @Override
            public void onResponse(Call<HomeDataModel> call, Response<HomeDataModel> response) {
                if (response.isSuccessful()) {
                    HomeDataModel homeDataModel =response.body();
                    sliders.addAll(homeDataModel.slider);
                    // This loop maps the whole of sliders, not just the new items. That is why
                    // refresh also clears sliders; otherwise earlier sliders would be mapped
                    // again.
                    for (int j=0;j< sliders.size();j++){
                        HomeDataModel.Slider datum=sliders.get(j);
                        SliderHome sliderHome=new SliderHome();
                        sliderHome.setId(datum.id);
                        sliderHome.setCreated_at(datum.created_at);
                        sliderHome.setImage_name(datum.image);
                        sliderHome.setName(datum.name);
                        sliderHome.setSlider_type(datum.slider_type);
                        // Any slider_type other than the exact string "video" stores item_id as a
                        // channel id; item_id is also kept as the stream id in both cases.
                        if (datum.slider_type.equals("video")){
                            sliderHome.setVideo_id(datum.item_id);
                        }
                        else {
                            sliderHome.setChannel_id(datum.item_id);
                        }

                        sliderHome.setStreamItId(datum.item_id);
                        // The full image address is a fixed base path with the image file name
                        // added to the end.
                        sliderHome.setFullImageUrl("https://media.example/stream-it/public/images/" + datum.image);
                        sliderItemList.add(sliderHome);
                    }

                    // Each section list grows by the matching list in the response. These lists
                    // are emptied only on view creation and on refresh, so each load has to follow
                    // a clear.
                    trardingData.addAll(homeDataModel.trending);
                    premiumData.addAll(homeDataModel.premiumItems);
                    mostPopulerData.addAll(homeDataModel.mostViewed);
                    recomForYouData.addAll(homeDataModel.randomItems);
                    recentAdd.addAll(homeDataModel.recentAdded);
                    tvChannelData.addAll(homeDataModel.channels);
                    allItemVideo.addAll(homeDataModel.videos);
                    ccat.addAll(homeDataModel.channelCategory);
                    vcat.addAll(homeDataModel.videoCategory);
                    counrtlist.addAll(homeDataModel.country);
                    series.addAll(homeDataModel.series);





                    // A grid with one span lays out the sections one per row; the layout manager
                    // and adapter are set again on each successful response.
                    GridLayoutManager layoutManager=new GridLayoutManager(context,1);
                    homeRecyclerViewFragment.setLayoutManager(layoutManager);
                    homeRecyclerViewFragment.setHasFixedSize(true);
                    homeRecyclerViewFragment.setItemAnimator(null);
                    // Up to 50 off-screen item views are cached, so section rows scrolled back
                    // into view need no rebinding; with no item animator, the full-data change
                    // redraws without animation.
                    homeRecyclerViewFragment.setItemViewCacheSize(50);


                    homeRecyclerViewFragment.setAdapter(homeAdapterList);
                    // The list is shown and shimmer stopped here on success, and in onFailure on a
                    // failed or unsuccessful response.
                    homeAdapterList.notifyDataSetChanged();
                    homeRecyclerViewFragment.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(false);
                    shimmerViewContainer.stopShimmer();
                    shimmerViewContainer.setVisibility(View.GONE);

                    for(com.app.evalive.model.HomeDataModel.Series seriesItem:series){
                        Log.d("sdfsdfsdfsdfsd", "onResponse: "+seriesItem.seriesName);
                    }


                } else {
                    // An unsuccessful status goes to onFailure as an IOException that names the
                    // code, so a 500 response logs "HTTP 500" and ends the loading state the same
                    // way a network failure does.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<HomeDataModel> call, Throwable t) {
                // A failure stops the loading state and shows what the sections hold.
                Log.d("ksljffsdgk", "onFailure: "+t.getMessage());
                swiperefresh.setRefreshing(false);
                shimmerViewContainer.stopShimmer();
                shimmerViewContainer.setVisibility(View.GONE);
                homeRecyclerViewFragment.setVisibility(View.VISIBLE);

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so homeAdapterList already exists here; coming back
        // from another screen reloads the history, so changes saved there show up.
        if (!conniunwatching.isEmpty()){
            conniunwatching.clear();

        }
        cuontinuWatching();

        homeAdapterList.notifyDataSetChanged();


    }

}
