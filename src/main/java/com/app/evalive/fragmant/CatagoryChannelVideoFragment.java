/*
 * Shows a toolbar and a swipeable pager whose pages come from CategoryScreenSlidePagerAdapter,
 * with a bubble navigation bar. The toolbar colour follows the "dark" flag in the "mypref"
 * preferences, and a missing flag counts as dark. Two listeners tie pager and navigation bar
 * together: swiping selects the nav item at the same index, and tapping a nav item scrolls the
 * pager there. For this to work, both must list their pages in the same order.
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
import com.app.evalive.adapter.CategoryScreenSlidePagerAdapter;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

public class CatagoryChannelVideoFragment extends LifecycleFragment {
    Context context;
    boolean isDark;
    BubbleNavigationConstraintView bubbleNavigationLinearView;
    CategoryScreenSlidePagerAdapter pagerAdapter;
    RelativeLayout toolbar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public CatagoryChannelVideoFragment() {

    }

    /**
     * The context stored here is later handed to the pager adapter. The no-argument constructor
     * leaves this field null.
     */
    public CatagoryChannelVideoFragment(Context context) {
        this.context = context;

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catagory_channel_video, container, false);
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);

        toolbar = view.findViewById(R.id.toolbar);
        if (isDark) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.app_main_color));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
        }


        bubbleNavigationLinearView = view.findViewById(R.id.top_navigation_constraint);
        // Uses the child fragment manager, so the page fragments are nested in this fragment's
        // lifecycle rather than the activity's.
        pagerAdapter = new CategoryScreenSlidePagerAdapter(getChildFragmentManager(), context);

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side of the current page; the adapter may tear down and
        // rebuild pages farther away.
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

        // Completes the two-way sync by treating the nav bar position as a pager index and
        // scrolling to it with animation.
        bubbleNavigationLinearView.setNavigationChangeListener((view1, position) -> viewPager.setCurrentItem(position, true));


        return view;
    }
}
