/*
 * Opens the series details screen for series 1 and waits for its season tabs. It then opens the
 * details panel to check the cast and director lists. Finally it selects the second season and
 * clicks an episode, which must start TvViewActivity with that episode's id, stream url, content
 * type and season id.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SeriesDetailsActivityTest extends AppTest {

    @Test
    public void showsTheCastAndOneTabPerSeasonAndAnEpisodeOpensTheItem() {
        SeriesDetailsActivity activity = launch(SeriesDetailsActivity.class, new Intent()
                .putExtra("id", "1").putExtra("name", "Harbor Lights").putExtra("description", "Night shift"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        await("the seasons", () -> tabs.getTabCount() > 0);
        // The cast and director lists are read only after this click and an idle, so they belong
        // to the opened details panel.
        activity.findViewById(R.id.showDetailsLayout).performClick();
        idleFor(100);
        assertEquals(List.of("Mira Holt", "Jon Avery"), texts(activity.findViewById(R.id.costRecyclerView)));
        assertEquals(List.of("Lena Park"), texts(activity.findViewById(R.id.directorRecyclerView)));
        assertEquals(List.of("Season 1", "Season 2"), List.of(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        assertEquals(2, tabs.getTabCount());

        // Tab index 1 is "Season 2". The episode is looked up inside the pager only after this
        // selection, which is why season_id is expected to be "2".
        tabs.getTabAt(1).select();
        idleFor(100);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View episode = episodeNamed(pager, "Harbor Lights S2E1: Return");
        episode.performClick();
        Intent item = started(activity);
        assertEquals(TvViewActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("103", item.getStringExtra("id"));
        assertEquals("https://streams.example/harbor-s2e1.mp4", item.getStringExtra("url"));
        assertEquals("episode", item.getStringExtra("content_type"));
        assertEquals("2", item.getStringExtra("season_id"));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view under root whose text
     * contains the name, ignoring case. Requiring exactly one match makes a duplicated episode
     * title fail instead of clicking an arbitrary one.
     */
    private static View episodeNamed(View root, String name) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
