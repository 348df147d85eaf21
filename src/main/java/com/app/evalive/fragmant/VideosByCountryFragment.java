/*
 * Shows the videos for one country in a grid. onCreateView reads the country id from the fragment
 * arguments and the theme flag and column count from the "mypref" preferences, picks a black or
 * white background, and starts loadVideos. loadVideos asks the API for that country's items
 * asynchronously. On success, setallcountryRecyclerView wraps the items in a new adapter and grid;
 * both that path and the failure path turn off the refresh spinner and shimmer and show the
 * content layout again. A swipe to refresh puts those views back in the loading state before
 * calling loadVideos once more.
 */
package com.app.evalive.fragmant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.R;
import com.app.evalive.adapter.CommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosByCountryFragment extends LifecycleFragment {
   RecyclerView allVideosItemRecyclerview;
   CommonAdapterList adapterallVideos;
   RelativeLayout mainContan, mainLayoutRecentViewActivity;
   SwipeRefreshLayout swiperefresh;
   Context context;
   boolean isDark;
   LinearLayout brokenHartLayout;
   ShimmerFrameLayout shimmerFrameLayout;
   String ccountryId;
   SharedPreferences sharedPreferences;
   int spanCount;
ImageView backArrow;
    /**
     * The framework uses this empty constructor when it recreates the fragment. It sets no fields,
     * so onCreateView then depends only on the arguments bundle.
     */
    public VideosByCountryFragment() {
    }

    /**
     * ccountryId is the only argument of getVideoByCountryItem. It is kept in the arguments too, so
     * a fragment the system recreates reads it back in onCreateView.
     */
    public VideosByCountryFragment(Context context, String ccountryId ) {
        this.context = context;
        this.ccountryId=ccountryId;
        Bundle arguments = new Bundle();
        arguments.putString("ccountryId", ccountryId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // requireArguments throws IllegalStateException when no arguments were set, so every
        // instance needs a bundle. A bundle without "ccountryId" yields null, which is passed on
        // to getVideoByCountryItem.
        ccountryId = requireArguments().getString("ccountryId");
        sharedPreferences =getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Missing keys fall back to a dark theme and 3 columns.
        isDark = sharedPreferences.getBoolean("dark", true);
        spanCount=sharedPreferences.getInt("spanCout",3);
        allVideosItemRecyclerview=view.findViewById(R.id.all_videos);
//================Main Layout========================//
        mainContan=view.findViewById(R.id.main_layout_all_country);
        shimmerFrameLayout=view.findViewById(R.id.shimmer_view_container);
        mainLayoutRecentViewActivity=view.findViewById(R.id.main_layout_recent_view_activity);
        backArrow=view.findViewById(R.id.backArrow);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        brokenHartLayout = view.findViewById(R.id.broken_hart_layout);
        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));

        } else {
            mainContan.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));

        }
        spanCount=sharedPreferences.getInt("spanCout",3);
//=======================Refresh=====================//
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainLayoutRecentViewActivity.setVisibility(View.GONE);
            loadVideos();
        });

        loadVideos();
        return view;
    }
    public void loadVideos(){

        // A new service proxy is built on every call, so each refresh issues its own request.
        ApiInter apiInter=  RetrofitClient.getRetrofit().create(ApiInter.class);
        // Retrofit delivers these callbacks on the main thread. Only a successful response
        // rebuilds the grid, and a failure or an error status stops the loading views.
        apiInter.getVideoByCountryItem(ccountryId).enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if(response.isSuccessful()){
                    List<Content.Datum> allVideosItem = response.body().data;
                    setallcountryRecyclerView(allVideosItem);
                } else {
                    // An error status is routed through onFailure, so it resets the views the same
                    // way a network error does. For example, a 404 reply becomes an IOException
                    // with the message "HTTP 404", which onFailure does not read.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                swiperefresh.setRefreshing(false);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);
            }
        });


    }
    /**
     * Each call builds a new adapter and layout manager, so a refresh replaces the whole grid
     * rather than adding to it. The items are copied into a List<Object> because that is the list
     * type handed to CommonAdapterList.
     */
    public  void setallcountryRecyclerView( List<Content.Datum> videos){
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(videos);
        adapterallVideos= new CommonAdapterList(getLifecycleActivity(),modelBase);


        // Items fill spanCount columns per row. With the default of 3, seven videos lay out as
        // rows of 3, 3 and 1.
        GridLayoutManager manager=new GridLayoutManager(getLifecycleActivity(),spanCount);
        allVideosItemRecyclerview.setLayoutManager(manager);
        allVideosItemRecyclerview.setAdapter(adapterallVideos);
        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

        // This only hides the empty-state layout; an empty list leaves it in whatever state the
        // layout gave it.
        if (!videos.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);

        }
    }

}
