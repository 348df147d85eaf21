/*
 * onCreate applies the stored dark or light theme and background, wires the back arrow and the
 * refresh listener, then calls getAllSerisess. The response callback stores the series in
 * seriesList, attaches a new two-column adapter and ends the loading state. An error status or a
 * network failure only ends the loading state. seriesList is shared by the refresh listener, which
 * empties it, and the callback, which replaces it.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.R;
import com.app.evalive.adapter.AdapterSeriesList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.AllSeasonActivtiyData;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of series loaded from the API, with swipe-to-refresh and a shimmer shown until the
 * request ends.
 */
public class AllSeriesActivity extends AppCompatActivity  {


    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout mainLayoutRecentViewActivity;
    RelativeLayout mainContan;
    SwipeRefreshLayout swiperefresh;
    LinearLayout brokenHartLayout;


    RecyclerView seriesRecyclerView;
    List<AllSeasonActivtiyData.Datum> seriesList;
    AdapterSeriesList seriesListAdapter;

    ImageView backArrow;


    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean isDark;
    int spanCount;

    String both = "botthh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate runs before the preferences are read; setTheme still comes before
        // setContentView, which the theme needs in order to reach the inflated views.
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        spanCount = sharedPreferences.getInt("spanCout", 3);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_all_series);
        FullSrceen.hideSystemUI(this.getWindow());
        seriesRecyclerView  = findViewById(R.id.seriesRecyclerView);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

        mainLayoutRecentViewActivity = findViewById(R.id.main_layout_recent_view_activity);


        mainContan = findViewById(R.id.main_layout);
        backArrow = findViewById(R.id.backArrow);
        swiperefresh = findViewById(R.id.swiperefresh);
        brokenHartLayout = findViewById(R.id.broken_hart_layout);

        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.black));
        } else {
            mainContan.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.white));
        }
        spanCount = sharedPreferences.getInt("spanCout", 3);


        backArrow.setOnClickListener(v -> {
            finish();
        });

        // The shimmer runs from creation until the first response, or a failure, hides it.
        shimmerFrameLayout.startShimmer();

        // Hides the current grid behind the shimmer, empties any loaded list and fetches again.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainLayoutRecentViewActivity.setVisibility(View.GONE);
            // list is still null until the first successful response
            if (seriesList != null && !seriesList.isEmpty()) {
                seriesList.clear();
            }
            getAllSerisess();

        });

        getAllSerisess();

    }


    /**
     * Fetches all series asynchronously through a service built from the shared Retrofit instance;
     * both callbacks run on the main thread on Android, so they update views directly.
     */
    public void getAllSerisess() {
        Call<AllSeasonActivtiyData> loadData = RetrofitClient.getRetrofit().create(ApiInter.class).getSeries();
        loadData.enqueue(new Callback<AllSeasonActivtiyData>() {
            @Override
            public void onResponse(Call<AllSeasonActivtiyData> call, Response<AllSeasonActivtiyData> response) {
                // Only a 2xx response replaces seriesList and rebuilds the grid; an error status is
                // handled as a failure.
                if (response.isSuccessful()) {
                    Log.d("", "onResponse: ");
                    AllSeasonActivtiyData allSeasonActivtiyData = response.body();
                    // seriesList now refers to the body's own list, so a later refresh empties
                    // this same list object.
                    seriesList = allSeasonActivtiyData.data;

                    GridLayoutManager layoutManager
                            = new GridLayoutManager(
                            AllSeriesActivity.this,
                            2);
                    seriesListAdapter = new AdapterSeriesList(AllSeriesActivity.this,seriesList);
                    seriesRecyclerView.setLayoutManager(layoutManager);
                    // Turns off the grid's part in nested scrolling with its parent views.
                    seriesRecyclerView.setNestedScrollingEnabled(false);
                    seriesRecyclerView.setAdapter(seriesListAdapter);
                    seriesListAdapter.notifyDataSetChanged();

                    swiperefresh.setRefreshing(false);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

                    // The empty-state layout is only ever hidden here, so if a later refresh
                    // returns an empty list, it stays hidden.
                    if (!seriesList.isEmpty()) {
                        brokenHartLayout.setVisibility(View.GONE);
                    }


                } else {
                    // A non-2xx status, for example a 404, becomes an IOException reading "HTTP
                    // 404", so onFailure ends the loading state.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<AllSeasonActivtiyData> call, Throwable t) {
                // A failure ends the refresh and shows the layout again without logging; any grid
                // from an earlier success stays attached.
                swiperefresh.setRefreshing(false);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);
            }
        });
    }

}
