/*
 * Shows a toolbar and a swipeable pager whose pages come from RecentScreenSlidePagerAdapter, with
 * a bubble navigation bar. The toolbar colour follows the "dark" flag in "mypref", which counts as
 * dark when unset. Two listeners keep pager and nav bar pointing at the same index in both
 * directions, so the adapter's pages and the nav items must share one order.
 */
package com.app.evalive.fragmant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.R;
import com.app.evalive.adapter.RecentScreenSlidePagerAdapter;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

public class ChannelVideosFragment extends LifecycleFragment {
    Context context;
    boolean isDark;
    BubbleNavigationConstraintView bubbleNavigationLinearView;
    RecentScreenSlidePagerAdapter pagerAdapter;
    RelativeLayout toolbar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public ChannelVideosFragment() {
    }

    /**
     * The context stored here goes to the pager adapter in onCreateView. The no-argument
     * constructor leaves this field null.
     */
    public ChannelVideosFragment(Context context) {
        this.context = context;

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_videos, container, false);
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);

        toolbar = view.findViewById(R.id.toolbar);
        if (isDark) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.app_main_color));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }


        bubbleNavigationLinearView = view.findViewById(R.id.top_navigation_constraint);
        // Uses the child fragment manager, so the page fragments live within this fragment's
        // lifecycle.
        pagerAdapter = new RecentScreenSlidePagerAdapter(getChildFragmentManager(), context);


        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps only the pages next to the current one in memory; the adapter may recreate pages
        // farther away on return.
        viewPager.setOffscreenPageLimit(1);

        // Keep the top navigation in sync with the swiped page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bubbleNavigationLinearView.setCurrentActiveItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tap on a nav item scrolls the pager to the same index with animation.
        bubbleNavigationLinearView.setNavigationChangeListener((view1, position) -> viewPager.setCurrentItem(position, true));


        return view;
    }
}
