/*
 * Shows the saved downloaded items as a grid. The items are stored as JSON under the "download"
 * key of the private "mypref" preferences. onCreateView binds the views, sets a dark or light
 * background, reads the column count and starts the shimmer placeholder, then calls downloadData.
 * downloadData also runs on pull-to-refresh and again in onResume. Each run re-parses the stored
 * JSON, builds a new adapter and grid layout, stops the shimmer, and shows either the list or the
 * empty-state layout.
 */
package com.app.evalive.fragmant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.app.evalive.model.Content;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends LifecycleFragment {
    RecyclerView watchListRecyclerview;
    /**
     * Replaced by a fresh parse on every downloadData call, never appended to, so it always
     * mirrors the stored JSON.
     */
    List<Content.Datum> offlineListItems;
    CommonAdapterList downloadAdapter;
    CommonAdapterList commonAdapterList;
    LinearLayout brokenHartLayout;

    SwipeRefreshLayout swiperefresh;
    ShimmerFrameLayout shimmerViewContainer;
    RelativeLayout mainLayoutFarv;
    LinearLayout mainLayoutWatchList;
    /**
     * Read once per view creation, so a theme change shows only after the view is recreated.
     */
    boolean isDark;
    RecyclerView myListRv;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String fbNativeAdId;
    NativeAdsManager fbNativeManager;


    List<Content.Datum> mWatchListItems;
    Context context;
    //getSpanCount
    int spanCount, adStartPos = 4;
    /*Native ads...*/
    List<Object> modelBase = new ArrayList<>();
    List<NativeAd> modelAds = new ArrayList<>();
    List<com.facebook.ads.NativeAd> nativeAd = new ArrayList<>();

    public DownloadFragment(Context context) {
        this.context = context;

    }
    /**
     * A fragment recreated by the framework uses this no-arg constructor and leaves context null,
     * which is why the view code calls getContext() instead.
     */
    public DownloadFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_download, container, false);
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The default of true gives a dark background when the flag was never saved.
        isDark = sharedPreferences.getBoolean("dark", true);
        watchListRecyclerview = rootView.findViewById(R.id.watchListRecyclerview);
        brokenHartLayout = rootView.findViewById(R.id.broken_hart_layout);
        swiperefresh = rootView.findViewById(R.id.swiperefresh);
        shimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        mainLayoutFarv = rootView.findViewById(R.id.main_layout_farv);
        if (isDark) {
            mainLayoutFarv.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
        } else {
            mainLayoutFarv.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }
        //Facebook...
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        // The third argument is the number of ads requested from the saved placement id.
        fbNativeManager = new NativeAdsManager(getContext(), fbNativeAdId, 3);
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        myListRv = rootView.findViewById(R.id.allRecent);


        // The key is spelled "spanCout" to match how it is stored; without a saved value the grid
        // has 3 columns.
        spanCount = sharedPreferences.getInt("spanCout", 3);

        // The placeholder runs until downloadData either stops or hides it.
        shimmerViewContainer.startShimmer();

        // modelBase is emptied only together with whichever ad list is non-empty; if both ad lists
        // are empty, its items are kept.
        if (!modelBase.isEmpty()) {

            if (!nativeAd.isEmpty()) {

                nativeAd.clear();
                modelBase.clear();
            } else if (!modelAds.isEmpty()) {

                modelAds.clear();
                modelBase.clear();
            }


        }
        commonAdapterList = new CommonAdapterList(getContext(), modelBase);


        // A pull hides the content and shows the shimmer, then reloads synchronously; downloadData
        // resets the refreshing flag on both of its paths.
        swiperefresh.setOnRefreshListener(() -> {
            swiperefresh.setRefreshing(true);
            shimmerViewContainer.setVisibility(View.VISIBLE);
            mainLayoutFarv.setVisibility(View.GONE);
            shimmerViewContainer.startShimmer();
            if (!modelBase.isEmpty()) {
                modelBase.clear();
            }

            downloadData();

        });
        downloadData();
        return rootView;
    }

    /** Reloads on each return, so a download recorded elsewhere shows; cleared first as a pull does. */
    @Override
    public void onResume() {
        super.onResume();
        modelBase.clear();
        downloadData();
    }

    private void downloadData() {
        Gson gson = new Gson();

        // Null when nothing was ever saved, and Gson returns null for a null string, which leads
        // to the empty-state branch.
        String jsonList = sharedPreferences.getString("download", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Content.Datum objects instead of maps.
        Type type = new TypeToken<ArrayList<Content.Datum>>() {
        }.getType();

        offlineListItems = gson.fromJson(jsonList, type);
        if (offlineListItems == null) {
            offlineListItems = new ArrayList<>();
            brokenHartLayout.setVisibility(View.VISIBLE);
            shimmerViewContainer.setVisibility(View.GONE);
            mainLayoutFarv.setVisibility(View.VISIBLE);
            swiperefresh.setRefreshing(false);


        } else {
            // This local list shadows the field of the same name, so the adapter gets its own copy
            // and the field's ad-related contents stay unaffected.
            List<Object> modelBase = new ArrayList<>(offlineListItems);

            // A new adapter and layout manager are built on every load, replacing the previous
            // ones rather than updating them.
            downloadAdapter = new CommonAdapterList(getContext(), modelBase);
            watchListRecyclerview.setHasFixedSize(true);
            watchListRecyclerview.setNestedScrollingEnabled(false);

            //Set span length....

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
            // Column width comes from the adapter's view type: type 0 takes one column and type 1
            // takes three. With the default spanCount of 3, three type-0 items share a row, while
            // a type-1 item fills a whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (downloadAdapter.getItemViewType(position)) {

                        case 0:

                            return 1;

                        case 1:
                            return 3;

                        default:
                            return -1;
                    }
                }
            });

            watchListRecyclerview.setLayoutManager(gridLayoutManager);
            watchListRecyclerview.setAdapter(downloadAdapter);
            shimmerViewContainer.stopShimmer();
            shimmerViewContainer.setVisibility(View.GONE);
            mainLayoutFarv.setVisibility(View.VISIBLE);
            swiperefresh.setRefreshing(false);
            // A stored empty array "[]" parses to an empty list rather than null, so the
            // empty-state layout is also needed here.
            if (offlineListItems.size() > 0) {
                brokenHartLayout.setVisibility(View.GONE);
            } else {
                brokenHartLayout.setVisibility(View.VISIBLE);
            }


        }


    }
}
