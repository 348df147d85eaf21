/*
 * Loads the category list through getCategoryBody and shows it as a grid, with a shimmer
 * placeholder while loading and pull-to-refresh to repeat the request. onCreateView reads the
 * theme and column count from the "mypref" preferences, wires up the refresh, and then starts the
 * first load. Both loads end in setCategoryRecyclerView on success, which builds a new adapter and
 * layout manager each time. Every view the callbacks touch is assigned to a field before either
 * request is enqueued.
 */
package com.app.evalive.fragmant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends LifecycleFragment {
    Context context;
    RecyclerView allCategory;

    int spanCount;

    AllCategoryAdapter categoryAdapter;
    SwipeRefreshLayout swiperefresh;
    LinearLayout brokenHartLayout;
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout mainCatagoryLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
   boolean isDark;
   RelativeLayout mainLayoutCataAll;
    public CategoryFragment() {
    }

    public CategoryFragment(Context context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        View mView = inflater.inflate(R.layout.fragment_category, container, false);
        // The service is created once here and captured by both the refresh listener and the first
        // load below.
        ApiInter methods = RetrofitClient.getRetrofit().create(ApiInter.class);
        editor = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing "spanCout" key defaults to 3. Any other stored value becomes 1, so stored 2
        // gives a single column, and the grid is always either three columns or one.
        spanCount = sharedPreferences.getInt("spanCout", 3);
        if (spanCount == 3) {
            spanCount = 3;
        } else {
            spanCount = 1;
        }
        swiperefresh = mView.findViewById(R.id.swiperefresh);
        allCategory = mView.findViewById(R.id.allCategory);
        brokenHartLayout = mView.findViewById(R.id.broken_hart_layout);
        shimmerFrameLayout = mView.findViewById(R.id.shimmer_view_container);
        mainCatagoryLayout = mView.findViewById(R.id.main_catagory_layout);
        mainLayoutCataAll = mView.findViewById(R.id.main_layout_cata_all);
        // A missing "dark" key reads as true, so the black background is used until the flag is
        // stored as false.
        if (isDark) {
            mainLayoutCataAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
        } else {
            mainLayoutCataAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }


        // Hides the grid and shows the shimmer until a response arrives. A failure or an error
        // status stops the shimmer and the refresh spinner.
        swiperefresh.setOnRefreshListener(() -> {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            mainCatagoryLayout.setVisibility(View.GONE);
            shimmerFrameLayout.startShimmer();
            swiperefresh.setRefreshing(true);
            methods.getCategoryBody().enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    // A non-2xx response is handled as a failure. On success, body().data is used
                    // without a null check.
                    if (response.isSuccessful()) {
                        List<Category.Datum> data = response.body().data;
                        setCategoryRecyclerView(data);
                    } else {
                        onFailure(call, new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<Category> call, Throwable t) {
                    Log.d("sd", "onFailure: " + t.getMessage());
                    swiperefresh.setRefreshing(false);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    mainCatagoryLayout.setVisibility(View.VISIBLE);
                }
            });


        });
        // This first load, unlike the refresh path, neither makes the shimmer visible nor starts
        // it. Its failure handler also leaves the refresh spinner alone.
        methods.getCategoryBody().enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                if (response.isSuccessful()) {
                    List<Category.Datum> data = response.body().data;
                    setCategoryRecyclerView(data);
                } else {
                    // Routes error statuses through the same view restore as network failures; a
                    // 500, for example, logs "onFailure: HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                mainCatagoryLayout.setVisibility(View.VISIBLE);
            }
        });

        return mView;
    }


    /**
     * Replaces the adapter and layout manager on every call, so a refresh swaps in the whole grid.
     * The column count comes from the spanCount fixed in onCreateView.
     */
    public void setCategoryRecyclerView(List<Category.Datum> categories) {
        categoryAdapter = new AllCategoryAdapter(getContext(), categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        allCategory.setLayoutManager(gridLayoutManager);
        allCategory.setAdapter(categoryAdapter);
        swiperefresh.setRefreshing(false);
        // An empty result shows brokenHartLayout again.
        brokenHartLayout.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        // The shimmer stops and the grid shows for both empty and non-empty results.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        mainCatagoryLayout.setVisibility(View.VISIBLE);
    }
}
