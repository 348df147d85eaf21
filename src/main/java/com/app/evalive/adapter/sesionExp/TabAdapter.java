/*
 * Gives a ViewPager one DynamicFragment per tab, each holding the episodes of the season at that
 * position. The tab count comes from the constructor, not from the list's size.
 */
package com.app.evalive.adapter.sesionExp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.evalive.model.AllSeason;

import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    List<AllSeason.Datum> listDta;
    int mNumOfTabs;
    public TabAdapter(FragmentManager fm, int NoofTabs, List<AllSeason.Datum> listDta ){
        super(fm);
        this.mNumOfTabs = NoofTabs;
        this.listDta = listDta;


    }

    @Override
    public Fragment getItem(int position) {

        // Builds a new fragment whenever the pager asks for this page.
        return new DynamicFragment(position, listDta.get(position).episodes);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }


}
