/*
 * A two-page pager: page 0 is WatchListFragment and page 1 is DownloadFragment. Both are created
 * once, in the constructor, with the given context.
 */
package com.app.evalive.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.app.evalive.fragmant.DownloadFragment;
import com.app.evalive.fragmant.WatchListFragment;

/**
 * Pager of watchFavoriteFragment: the watch list, then the downloads.
 */
public class MoreScreenSlidePagerAdapter extends FragmentListPagerAdapter {

    public MoreScreenSlidePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new WatchListFragment(context), new DownloadFragment(context));
    }
}
