/*
 * Shows a grid of items fetched from the API's getTvChannel call, with a shimmer placeholder while
 * loading and pull-to-refresh to fetch again. onCreateView reads the theme flag, the column count
 * and a native-ad id from the "mypref" preferences. It then starts the first request and registers
 * a refresh listener that repeats that request. Each successful response fills modelBase with the
 * returned items and builds a new CommonAdapterList over it. It also builds a GridLayoutManager
 * whose span lookup gives view type 0 one cell and view type 1 a full row.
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
import com.app.evalive.adapter.CommonAdapterList;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RecentFragment extends LifecycleFragment {
    RelativeLayout mainMayoutRecentFrag,mainLayoutRenecentAll;
    SwipeRefreshLayout swiperefresh;

    /**
     * Items handed to CommonAdapterList; the list is typed as Object, and in this fragment only
     * Content.Datum entries from the response are added to it.
     */
    List<Object> modelBase = new ArrayList<>();
    /**
     * modelAds and nativeAd are only emptied in this fragment; whether either holds entries
     * decides whether modelBase is cleared before a load.
     */
    List<NativeAd> modelAds = new ArrayList<>();

    CommonAdapterList adapterStreamAds;

    RecyclerView myListRv;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Column count of the grid, read from the "spanCout" preference, with 3 as the default.
     */
    int spanCount;
    LinearLayout brokenHartLayout;

    Context context;
    /**
     * Read from the "dark" preference, defaulting to true, and used only to pick the background
     * colour.
     */
    boolean isDark;
    public RecentFragment(Context context){
        this.context=context;
    }
    public RecentFragment(){

    }
    NativeAdsManager fbNativeManager;
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();
    String fbNativeAdId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        View view= inflater.inflate(R.layout.fragment_recent, container, false);
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // The ad manager is created with the saved placement id, or an empty string when none is
        // stored, and asks for 3 ads.
        fbNativeManager = new NativeAdsManager(getContext(), fbNativeAdId, 3);
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        spanCount = sharedPreferences.getInt("spanCout", 3);
        myListRv=view.findViewById(R.id.allRecent);
        swiperefresh = view.findViewById(R.id.swiperefresh);

        brokenHartLayout = view.findViewById(R.id.broken_hart_layout);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        mainMayoutRecentFrag = view.findViewById(R.id.main_mayout_recent_frag);
        mainLayoutRenecentAll = view.findViewById(R.id.main_layout_renecent_all);
        if (isDark){
            // Dark mode gives the outer layout app_main_color, and light mode gives it white.
            mainLayoutRenecentAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.app_main_color));
        }else {
            mainLayoutRenecentAll.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }

        shimmerFrameLayout.startShimmer();
        // modelBase is cleared only when one of the ad lists also has entries; when both are
        // empty, it keeps its items until a response replaces them.
        if (!modelBase.isEmpty()) {
            if (!nativeAd.isEmpty()) {
                nativeAd.clear();
                modelBase.clear();
            } else if (!modelAds.isEmpty()) {
                modelAds.clear();
                modelBase.clear();
            }
        }

        // This first adapter is not attached to the list; a new one replaces it on each successful
        // response.
        adapterStreamAds = new CommonAdapterList(getContext(), modelBase);

        // Refresh hides the content layout behind the shimmer and repeats the same request as the
        // initial load.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            mainMayoutRecentFrag.setVisibility(View.GONE);
            if (!modelBase.isEmpty()) {
                if (!nativeAd.isEmpty()) {
                    nativeAd.clear();
                    modelBase.clear();
                } else if (!modelAds.isEmpty()) {
                    modelAds.clear();
                    modelBase.clear();
                }
            }

            Retrofit retrofit = RetrofitClient.getRetrofit();
            ApiInter apiInter = retrofit.create(ApiInter.class);
            Call<Content> contentCall = apiInter.getTvChannel();
            contentCall.enqueue(new Callback<Content>() {
                @Override
                public void onResponse(Call<Content> call, Response<Content> response) {
                    if (response.isSuccessful()) {
                        List<Content.Datum> data = response.body().data;
                        // Emptying modelBase before copying makes the grid show only the latest
                        // response, instead of stacking the results of repeated refreshes.
                        if (!modelBase.isEmpty()) {
                            modelBase.clear();

                        }

                        for (int i = 0; i < data.size(); i++) {
                            modelBase.add(data.get(i));
                        }

                        swiperefresh.setRefreshing(false);
                        brokenHartLayout.setVisibility(View.GONE);
                        // A new adapter is created here, so the span lookup below reads view types
                        // from the adapter that is attached.
                        adapterStreamAds = new CommonAdapterList(getContext(), modelBase);
                        myListRv.setHasFixedSize(true);
                        myListRv.setNestedScrollingEnabled(false);

                        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
                        // Span sizes follow view types. With spanCount 3, type 0 items take one
                        // cell each and sit three to a row, while a type 1 item takes all 3 cells
                        // and fills a row by itself.
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int type = adapterStreamAds.getItemViewType(position);
                                switch (type) {
                                    case 0:
                                        return 1;
                                    case 1:
                                        return spanCount;
                                    default:
                                        return -1;
                                }
                            }
                        });
                        myListRv.setLayoutManager(manager);
                        myListRv.setAdapter(adapterStreamAds);
                        swiperefresh.setRefreshing(false);
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        mainMayoutRecentFrag.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<Content> call, Throwable t) {
                    // A failure stops the shimmer and the refresh indicator.
                    Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                    swiperefresh.setRefreshing(false);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    mainMayoutRecentFrag.setVisibility(View.VISIBLE);
                }
            });
        });

        // The initial load replaces whatever the list still holds from an earlier view.
        Retrofit retrofit = RetrofitClient.getRetrofit();
        ApiInter apiInter = retrofit.create(ApiInter.class);
        Call<Content> contentCall = apiInter.getTvChannel();
        contentCall.enqueue(new Callback<Content>() {


            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful()) {
                    List<Content.Datum> data = response.body().data;
                    modelBase.clear();
                    for (int i = 0; i < data.size(); i++) {
                        modelBase.add(data.get(i));
                    }

                    // A successful response hides broken_hart_layout, even when the returned list
                    // is empty.
                    brokenHartLayout.setVisibility(View.GONE);
                    adapterStreamAds = new CommonAdapterList(getContext(), modelBase);
                    myListRv.setHasFixedSize(true);
                    myListRv.setNestedScrollingEnabled(false);


                    GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int type = adapterStreamAds.getItemViewType(position);
                            switch (type) {
                                case 0:
                                    return 1;
                                case 1:
                                    return spanCount;
                                default:
                                    return -1;
                            }
                        }
                    });
                    // The layout manager and adapter are set only here and in the refresh handler,
                    // so the grid stays empty until a response succeeds.
                    myListRv.setLayoutManager(manager);
                    myListRv.setAdapter(adapterStreamAds);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    mainMayoutRecentFrag.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                // The first load does not start the refresh indicator, so unlike the refresh
                // failure handler, this one only swaps the shimmer for the content layout.
                Log.d("MainActivityLog", "onFailure: " + t.getLocalizedMessage());
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                mainMayoutRecentFrag.setVisibility(View.VISIBLE);
            }
        });
        return view;

    }

    /**
     * onResume and onStart only log; loading happens in onCreateView and on refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("llllll", "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("llllll", "onStart: ");
    }
}
