/*
 * Lists the channels of one country, fetched by id through getChannelByCountryItem, in a grid with
 * a shimmer placeholder and pull-to-refresh. The country id travels in the fragment arguments, so
 * onCreateView can read it after the fragment is re-created. The first load and each refresh both
 * call loadVideos, which hands a successful list to setallcountryRecyclerView. That method copies
 * the channels into an Object list for CommonAdapterList, installs a fresh grid, and restores the
 * list view and spinner.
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
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelByCountryFragment extends LifecycleFragment {
    CommonAdapterList adapterallVideos;
    RecyclerView allVideosItemRecyclerview;
    Context context;
    AdView fadView;
    String gBanar;
    SwipeRefreshLayout swiperefresh;
    String fbBanar;
    String both = "botthh";
    String ccountryId;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean isDark;
    RelativeLayout mainContan;
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout mainLayoutRecentViewActivity;
    LinearLayout brokenHartLayout;
    ImageView backArrow;

    ShimmerFrameLayout shimmerViewContainer;
    int spanCount;


    public ChannelByCountryFragment() {
    }

    /**
     * ccountryId is sent as the path segment of getChannelByCountryItem. It is kept in the
     * arguments too, so a fragment the system recreates reads it back in onCreateView.
     */
    public ChannelByCountryFragment(Context context, String ccountryId) {
        this.context = context;
        this.ccountryId = ccountryId;
        Bundle arguments = new Bundle();
        arguments.putString("ccountryId", ccountryId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // Reads the id from the arguments rather than the field, which the no-argument constructor
        // leaves null. requireArguments throws if no arguments were set.
        ccountryId = requireArguments().getString("ccountryId");
        sharedPreferences = getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);

        // spanCount is used exactly as stored, defaulting to 3, with no narrowing to 3 or 1. It is
        // read again further down with the same result.
        spanCount = sharedPreferences.getInt("spanCout", 3);
        allVideosItemRecyclerview = view.findViewById(R.id.all_videos);
        mainContan = view.findViewById(R.id.main_layout_all_country);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        mainLayoutRecentViewActivity = view.findViewById(R.id.main_layout_recent_view_activity);
        backArrow = view.findViewById(R.id.backArrow);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        brokenHartLayout = view.findViewById(R.id.broken_hart_layout);

        // A missing "dark" key reads as true, so the black background is used until the flag is
        // stored as false.
        if (isDark) {
            mainContan.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
        } else {
            mainContan.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }
        spanCount = sharedPreferences.getInt("spanCout", 3);

        // Shows the shimmer and hides the list. The list comes back when setallcountryRecyclerView
        // runs after a successful response, or when the load fails.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainLayoutRecentViewActivity.setVisibility(View.GONE);
            loadVideos();
        });

        // The first load neither makes the shimmer visible nor starts it; only the refresh path
        // does that before calling loadVideos.
        loadVideos();
        return view;
    }

    /**
     * Creates a new service on each call. A failure or a non-2xx response stops the shimmer and the
     * refresh indicator.
     */
    public void loadVideos() {
        ApiInter methods = RetrofitClient.getRetrofit().create(ApiInter.class);
        // ccountryId is URL-encoded into the path, so "12" requests TV_CHANNEL_URL +
        // "/cntrybyid/12".
        methods.getChannelByCountryItem(ccountryId).enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> channels = response.body().data;
                    setallcountryRecyclerView(channels);
                } else {
                    // Error statuses go to onFailure, so a 404 ends the loading state the same way
                    // a network error does.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                // Restores the list and stops both indicators, but leaves brokenHartLayout and any
                // existing adapter unchanged.
                swiperefresh.setRefreshing(false);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setallcountryRecyclerView(List<Content.Datum> channels) {
        // The channels are copied into a List<Object> because CommonAdapterList takes a list of
        // Object.
        List<Object> objects = new ArrayList<>();
        objects.addAll(channels);

        adapterallVideos = new CommonAdapterList(getLifecycleActivity(), objects);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), spanCount);
        allVideosItemRecyclerview.setLayoutManager(gridLayoutManager);
        allVideosItemRecyclerview.setAdapter(adapterallVideos);
        swiperefresh.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        mainLayoutRecentViewActivity.setVisibility(View.VISIBLE);

        // brokenHartLayout is only ever hidden here. An empty list leaves it in its current state,
        // so a refresh that returns nothing does not show it again.
        if (!objects.isEmpty()) {
            brokenHartLayout.setVisibility(View.GONE);
        }
    }




}
