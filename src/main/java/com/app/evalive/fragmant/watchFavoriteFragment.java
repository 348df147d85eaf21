/*
 * Hosts a swipeable pager under a bubble navigation bar and keeps the two in step. onCreateView
 * colours the toolbar from the "dark" preference and attaches MoreScreenSlidePagerAdapter through
 * the child fragment manager. It then installs one listener in each direction: a page swipe moves
 * the active bubble, and a bubble tap scrolls the pager. Both sides use the same index, so page n
 * must line up with bubble item n.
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
import com.app.evalive.adapter.MoreScreenSlidePagerAdapter;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

public class watchFavoriteFragment extends LifecycleFragment {
    BubbleNavigationConstraintView bubbleNavigationLinearView;
    RelativeLayout relativeLayout,toolbar;
    SharedPreferences sharedPreferences;
    MoreScreenSlidePagerAdapter pagerAdapter ;
    boolean isDark;
    Context context;

    public watchFavoriteFragment() {
    }

    public watchFavoriteFragment(Context context) {
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_watch_favorite, container, false);

        sharedPreferences =getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);
        relativeLayout= v.findViewById(R.id.relative_layout);
        toolbar= v.findViewById(R.id.toolbar);
        if (isDark) {
            // Dark mode gives the toolbar app_main_color rather than black.
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.app_main_color));

        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));

        }
        bubbleNavigationLinearView = v.findViewById(R.id.top_navigation_constraint);

        //adding adapter to pager
        pagerAdapter = new MoreScreenSlidePagerAdapter(getChildFragmentManager(),context);
        ViewPager viewPager=v.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // One page on each side of the current one is kept created.
        viewPager.setOffscreenPageLimit(1);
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


        // Passing true animates the scroll to the tapped page.
        bubbleNavigationLinearView.setNavigationChangeListener((view, position) -> viewPager.setCurrentItem(position, true));

        return v;
    }
}
