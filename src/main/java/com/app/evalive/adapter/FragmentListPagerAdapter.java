package com.app.evalive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager over a fixed list of pages, in order. The host's bubble navigation has one item per page.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages;

    public FragmentListPagerAdapter(FragmentManager fm, Fragment... pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
