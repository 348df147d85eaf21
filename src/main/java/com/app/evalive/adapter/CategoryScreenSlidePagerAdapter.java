/*
 * A two-page pager of category lists: page 0 is CategoryFragment and page 1 is
 * VideosCategoryFragment. Both are built once, in this constructor, with the given context.
 */
package com.app.evalive.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.app.evalive.fragmant.CategoryFragment;
import com.app.evalive.fragmant.VideosCategoryFragment;

/**
 * Pager of CatagoryChannelVideoFragment: TV categories, then video categories.
 */
public class CategoryScreenSlidePagerAdapter extends FragmentListPagerAdapter {

    public CategoryScreenSlidePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new CategoryFragment(context), new VideosCategoryFragment(context));
    }
}
