/*
 * Shows the general video list in a grid whose cells are either one column wide or a full row.
 * onCreateView reads the theme flag and column count from "mypref", sets the background colour,
 * wires swipe to refresh and starts loadVideos. loadVideos fetches the items asynchronously. A
 * success goes to setallcountryRecyclerView, which builds a new CommonAdapterList and a grid
 * manager whose span lookup sizes each cell by the adapter's view type, while a failure or error
 * status only ends the loading state. The refresh listener and both result paths toggle the same
 * four things: spinner, shimmer visibility, shimmer animation and content layout.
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

public class VideosFragment extends LifecycleFragment {
    RecyclerView allVideosItemRecyclerview;
    CommonAdapterList adapterallVideos;
    RelativeLayout mainContan, mainLayoutRecentViewActivity;
    SwipeRefreshLayout swiperefresh;
    Context context;
    boolean isDark;
    LinearLayout brokenHartLayout;
    SharedPreferences sharedPreferences;
    ShimmerFrameLayout shimmerFrameLayout;
    SharedPreferences.Editor editor;
    int spanCount;
ShimmerFrameLayout shimmerViewContainer;
ImageView backArrow;
    public VideosFragment() {
    }

    public VideosFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        sharedPreferences =getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        // Missing preferences mean a dark background and 3 columns.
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

        ApiInter apiInter=  RetrofitClient.getRetrofit().create(ApiInter.class);
        // Runs on the main thread. Only successful responses refresh the grid; a failure or an
        // error status stops the loading views.
        apiInter.getVideo().enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if(response.isSuccessful()){
                    List<Content.Datum> allVideosItem = response.body().data;
                    setallcountryRecyclerView(allVideosItem);

                } else {
                    // Routing an error status through onFailure resets the views the same way a
                    // network error does. A 500 reply, for example, becomes an IOException "HTTP
                    // 500" that onFailure never reads.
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
    public  void setallcountryRecyclerView( List<Content.Datum> videos){
        // Copying into a List<Object> lets the Datum items be passed where the adapter's list is
        // typed as Object.
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(videos);
        adapterallVideos= new CommonAdapterList(getLifecycleActivity(),modelBase);


        // The lookup reads adapterallVideos each time it runs, so it asks the adapter assigned
        // above.
        GridLayoutManager manager=new GridLayoutManager(getContext(),spanCount);

        // Each position takes getSpanSize cells out of spanCount per row. With spanCount 3 and
        // view types 0, 0, 1, 0, the first two items share a row using 2 cells. The type 1 item
        // needs 3 cells, more than the 1 left, so it starts a new row alone, and the last item
        // opens a third row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapterallVideos.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return spanCount; // full row
                    default:
                        return -1;
                }
            }
        });
        // Both the layout manager and the adapter are replaced on every load, so a refresh
        // rebuilds the whole grid.
        allVideosItemRecyclerview.setLayoutManager(manager);
        allVideosItemRecyclerview.setAdapter(adapterallVideos);
        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

        // An empty result leaves the empty-state layout as it was; only a non-empty one hides it.
        if (!videos.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);

        }
        }

}
