/*
 * Supplies the four intro fragments to a pager, one per page in a fixed order, making a new
 * fragment whenever the pager asks for a page.
 */
package com.app.evalive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.evalive.fragmant.IntroFourFragment;
import com.app.evalive.fragmant.IntroOneFragment;
import com.app.evalive.fragmant.IntroTreFragment;
import com.app.evalive.fragmant.IntroTwoFragment;

public class ViewPager extends FragmentPagerAdapter {

    /**
     * The behavior flag goes straight to FragmentPagerAdapter and sets how off-screen pages are
     * treated.
     */
    public ViewPager(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new IntroOneFragment();
        } else if (position == 1) {
            return new IntroTwoFragment();
        } else if (position == 2) {
            return new IntroTreFragment();
        } else if (position == 3) {
            return new IntroFourFragment();
        }
        return null; // unexpected position
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem, which handle only positions 0 to 3.
        return 4;
    }
}
