/*
 * Maps five fixed pager positions, 0 to 4, to a new fragment each, built with the context passed
 * in. The pager resumes only the visible tab.
 */
package com.app.evalive.adapter.homeAdapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.evalive.fragmant.CatagoryChannelVideoFragment;
import com.app.evalive.fragmant.ChannelVideosFragment;
import com.app.evalive.fragmant.MainHomeFragment;
import com.app.evalive.fragmant.SettingFragment;
import com.app.evalive.fragmant.watchFavoriteFragment;

public class HomeScreenSlidePagerAdapter extends FragmentPagerAdapter {

    FragmentManager fm;
    Context context;

    public HomeScreenSlidePagerAdapter(FragmentManager fm, Context context) {
        // Only the tab on screen is resumed, so a tab's onResume reloads run each time it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount(), so with a count of 5 the null return
        // is not reached.
        if (position == 0) {
            return new MainHomeFragment(context);
        } else if (position == 1) {
            return new ChannelVideosFragment(context);
        } else if (position == 2) {
            return new CatagoryChannelVideoFragment(context);
        } else if (position == 3) {
            return new watchFavoriteFragment(context);
        } else if (position == 4) {
            return new SettingFragment(context);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem, so adding a tab means changing both.
        return 5;
    }
}
