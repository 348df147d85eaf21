/*
 * Supplies two tabs of fragments for one country: position 0 gives the channel fragment and
 * position 1 the video fragment, both built with the stored context and country id.
 */
package com.app.evalive.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.evalive.fragmant.ChannelByCountryFragment;
import com.app.evalive.fragmant.VideosByCountryFragment;

public class CounrtyScreenSlidePagerAdapter extends FragmentPagerAdapter {
    Context context;
    FragmentManager fm;
    String id;


    public CounrtyScreenSlidePagerAdapter(@NonNull FragmentManager fm, Context context, String id) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.id = id;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new ChannelByCountryFragment(context, id);
        } else if (position == 1) {
            return new VideosByCountryFragment(context, id);
        }
        // getCount reports 2, so the pager asks only for positions 0 and 1. Any other position
        // gives null.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem. Raising it without adding a branch would return null
        // for the new page.
        return 2;
    }

}
