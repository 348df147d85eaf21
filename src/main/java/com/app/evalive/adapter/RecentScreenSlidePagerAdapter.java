/*
 * A two-page pager: page 0 is RecentFragment and page 1 is VideosFragment. Both are created once,
 * in the constructor, with the given context.
 */
package com.app.evalive.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.app.evalive.fragmant.RecentFragment;
import com.app.evalive.fragmant.VideosFragment;

/**
 * Pager of ChannelVideosFragment: live channels, then videos.
 */
public class RecentScreenSlidePagerAdapter extends FragmentListPagerAdapter {

    public RecentScreenSlidePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new RecentFragment(context), new VideosFragment(context));
    }
}
