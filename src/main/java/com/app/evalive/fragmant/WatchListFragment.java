/*
 * Shows the user's saved watch list, which is read from a JSON string in the "mypref" preferences
 * rather than from the network. onCreateView finds the views, applies the dark or white
 * background, starts the shimmer and calls loadData. onStart and onResume call loadData again, so
 * the list is re-read whenever the fragment returns to the front. loadData parses the stored JSON
 * with Gson into Content.Datum items, builds a new CommonAdapterList and grid manager, stops the
 * shimmer and refresh spinner, and shows or hides the empty-state layout by item count. Swipe to
 * refresh puts the screen back in its loading state and runs loadData once more.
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

public class WatchListFragment extends LifecycleFragment {

    RecyclerView watchListRecyclerview,myListRv;
    SharedPreferences.Editor editor;
    boolean isDark;
    List<Content.Datum> mWatchListItems;
    RelativeLayout mainLayoutFarv;
    CommonAdapterList  commonAdapterList;
    Context context;
    SwipeRefreshLayout swiperefresh;
    LinearLayout brokenHartLayout;
    SharedPreferences sharedPreferences;
    String fbNativeAdId;
    int spanCount;
    NativeAdsManager fbNativeManager;

    List<Object> modelBase = new ArrayList<>();
    List<NativeAd> modelAds = new ArrayList<>();
    List<com.facebook.ads.NativeAd> nativeAd= new ArrayList<>();
   ShimmerFrameLayout shimmerViewContainer;

    public WatchListFragment() {
    }

    public WatchListFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_watch_list, container, false);
     //=============gson&sharedPref=================//
        sharedPreferences =getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With no stored value, the screen uses dark mode.
        isDark = sharedPreferences.getBoolean("dark", true);
     //====================Layout====================//
        watchListRecyclerview = v.findViewById(R.id.watchListRecyclerview);
        brokenHartLayout = v.findViewById(R.id.broken_hart_layout);
        swiperefresh=v.findViewById(R.id.swiperefresh);
        shimmerViewContainer=v.findViewById(R.id.shimmer_view_container);
        mainLayoutFarv = v.findViewById(R.id.main_layout_farv);
        if (isDark) {
            mainLayoutFarv.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(),R.color.black));

        }else {
            mainLayoutFarv.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(),R.color.white));

        }
        fbNativeAdId = sharedPreferences.getString("fbnative_id", "");
        fbNativeManager = new NativeAdsManager(getContext(), fbNativeAdId, 3);
        editor =getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();

        myListRv=v.findViewById(R.id.allRecent);
        // spanCount must be read before loadData runs, because its grid manager and span lookup
        // use it; the default is 3 columns.
        spanCount=sharedPreferences.getInt("spanCout",3);

       // The shimmer runs until loadData stops it in either of its branches.
       shimmerViewContainer.startShimmer();

     if (!modelBase.isEmpty()){
            if (!nativeAd.isEmpty()){
                nativeAd.clear();
                modelBase.clear();
            }else if (!modelAds.isEmpty()){
                modelAds.clear();
                modelBase.clear();
            }
     }
        commonAdapterList = new CommonAdapterList(getContext(), modelBase);
     //====================Refresh Layout====================//
        swiperefresh.setOnRefreshListener(() -> {

            // Refresh shows the shimmer and hides the main layout. loadData reverses both before
            // the listener returns, since it only reads preferences and makes no asynchronous
            // call.
            swiperefresh.setRefreshing(true);
            shimmerViewContainer.setVisibility(View.VISIBLE);
            mainLayoutFarv.setVisibility(View.GONE);
            shimmerViewContainer.startShimmer();
            if (!modelBase.isEmpty()){

                modelBase.clear();

            }
            loadData();
        });
        //====================LoadData====================//
        loadData();
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On first display, loadData runs from onCreateView, onStart and onResume in turn. Later
        // returns to the fragment run only the last two, which pick up any change stored under
        // "watchlist1" while the fragment was away.
        loadData();
    }
    @Override
    public void onStart() {
        super.onStart();
        loadData();

    }
    public void loadData() {
     //=============gson&sharedPref=================//
    sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    //====================get data From Sp====================//
    String jsonWatchList = sharedPreferences.getString("watchlist1", null);
    // The TypeToken carries the generic ArrayList<Content.Datum> type, which a plain class literal
    // cannot express because of erasure.
    Type type = new TypeToken<ArrayList<Content.Datum>>(){}.getType();
    mWatchListItems = new Gson().fromJson(jsonWatchList, type);
    // Gson returns null when "watchlist1" is missing. In that case the empty state shows.
    if (mWatchListItems==null){
        // Replacing null with an empty list means mWatchListItems is never left null after
        // loadData.
        mWatchListItems=new ArrayList<>();
        brokenHartLayout.setVisibility(View.VISIBLE);
        shimmerViewContainer.stopShimmer();
        shimmerViewContainer.setVisibility(View.GONE);
        mainLayoutFarv.setVisibility(View.VISIBLE);
        swiperefresh.setRefreshing(false);
    }else {
        List<Object> modelBase = new ArrayList<>();
        modelBase.addAll(mWatchListItems);
        // The span lookup below reads commonAdapterList each time it runs, so assigning this new
        // adapter to the field is what makes the lookup match the items shown.
        commonAdapterList = new CommonAdapterList(getContext(), modelBase);
        // A fixed size tells the RecyclerView that its own size does not change with the adapter
        // contents. Disabling nested scrolling stops it passing scroll events to a scrolling
        // parent.
        watchListRecyclerview.setHasFixedSize(true);
        watchListRecyclerview.setNestedScrollingEnabled(false);
        GridLayoutManager manager=new GridLayoutManager(getContext(),spanCount);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one column and type 1 the whole row. With spanCount 3 and
                // types 0, 1, 0, the first item sits alone on the first row, the full-width item
                // fills the second, and the last item starts a third.
                switch (commonAdapterList.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return spanCount; // full row
                    default:
                        return -1;
                }
            }
        });
        watchListRecyclerview.setLayoutManager(manager);
        watchListRecyclerview.setAdapter(commonAdapterList);
        shimmerViewContainer.stopShimmer();
        shimmerViewContainer.setVisibility(View.GONE);
        mainLayoutFarv.setVisibility(View.VISIBLE);
        swiperefresh.setRefreshing(false);
        //=======================================ArrayList Null Or Not===================================//
        if (mWatchListItems.size() > 0) {
            brokenHartLayout.setVisibility(View.GONE);
        } else {
            brokenHartLayout.setVisibility(View.VISIBLE);
        }
    }
    }
}
