/*
 * Lists the video categories in a grid. onCreateView reads the "dark" flag and the "spanCout"
 * column count from the "mypref" preferences, sets the background, wires swipe to refresh and
 * calls loadVideos. loadVideos fetches the categories asynchronously. On a successful response,
 * setallcountryRecyclerView installs a new AllCategoryAdapter and grid manager; that method and
 * onFailure both end the loading state by stopping the spinner and shimmer and showing the content
 * layout. Unlike the per-country screen, the request takes no argument and the fragment sets no
 * arguments bundle.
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
import com.app.evalive.adapter.AllCategoryAdapter;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Category;
import com.app.evalive.retofit.RetrofitClient;
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosCategoryFragment extends LifecycleFragment {
   RecyclerView allVideosItemRecyclerview;
   AllCategoryAdapter categoryAdapter;
   RelativeLayout mainContan, mainLayoutRecentViewActivity;
   SwipeRefreshLayout swiperefresh;
   Context context;
   boolean isDark;
   LinearLayout brokenHartLayout;
   ShimmerFrameLayout shimmerFrameLayout;
   SharedPreferences sharedPreferences;
   int spanCount;
   AdView fadView;

    SharedPreferences.Editor editor;
   String gBanar;
   String fbBanar;
   String both="botthh";
   ShimmerFrameLayout shimmerViewContainer;

ImageView backArrow;
    public VideosCategoryFragment() {
    }

    public VideosCategoryFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_category, container, false);
        sharedPreferences =getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With no saved values, the screen is dark and uses 3 columns.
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

        // The service proxy is created on every call, so each refresh is a separate request.
        ApiInter apiInter=  RetrofitClient.getRetrofit().create(ApiInter.class);
        // Callbacks run on the main thread. Only a successful response updates the grid, and a
        // failure stops the loading views.
        apiInter.getVideoCategory().enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                if(response.isSuccessful()){
                    List<Category.Datum> categories = response.body().data;
                    setallcountryRecyclerView(categories);
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                swiperefresh.setRefreshing(false);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);
            }
        });


    }
    /**
     * A new adapter and GridLayoutManager replace the previous ones on every load, so refreshed
     * data never merges with old rows.
     */
    public  void setallcountryRecyclerView( List<Category.Datum> categories){
        categoryAdapter= new AllCategoryAdapter(getLifecycleActivity(),categories);


        // With spanCount 4, ten categories fill rows of 4, 4 and 2.
        GridLayoutManager manager=new GridLayoutManager(getLifecycleActivity(),spanCount);
        allVideosItemRecyclerview.setLayoutManager(manager);
        allVideosItemRecyclerview.setAdapter(categoryAdapter);
        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

        // A non-empty result hides the empty-state layout; nothing in this fragment makes it
        // visible again.
        if (!categories.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);

        }
    }

}
