package com.app.evalive.adapter.sesionExp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.evalive.R;
import com.app.evalive.model.AllSeason;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * One season tab of SeriesDetailsActivity: each episode is a ChildView row, which opens
 * TvViewActivity when its name is tapped.
 */
public class DynamicFragment extends Fragment {

    // A fragment re-created through the no-arg constructor shows no episodes.
    List<AllSeason.Datum.Episode> episodes = new ArrayList<>();

    public DynamicFragment() {
    }

    /** position is the season's tab index; the episodes are all the tab shows. */
    public DynamicFragment(int position, List<AllSeason.Datum.Episode> episodes) {
        this.episodes = episodes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        ExpandablePlaceHolderView episodesPlaceHolder = view.findViewById(R.id.episodesPlaceHolder);
        for (AllSeason.Datum.Episode episode : episodes) {
            episodesPlaceHolder.addView(new ChildView(getContext(), episode));
        }
        return view;
    }
}
