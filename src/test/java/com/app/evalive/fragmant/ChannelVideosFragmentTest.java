/*
 * Tests the live TV tab and holds the helpers the other fragment tests import. tab opens a home
 * tab by tapping its navigation item. page returns the first fragment of a class among those a
 * manager holds, and throws AssertionError when there is none. list waits until a RecyclerView
 * reaches a row count.
 */
package com.app.evalive.fragmant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.TvMainActivity;

import org.junit.Test;

public class ChannelVideosFragmentTest extends AppTest {

    /** The fragment of the given class among those the manager holds. */
    static <T extends Fragment> T page(FragmentManager manager, Class<T> page) {
        for (Fragment fragment : manager.getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Opens the home screen's tab by tapping its navigation item and returns its page. */
    static <T extends Fragment> T tab(int navItem, Class<T> page) {
        TvMainActivity home = launch(TvMainActivity.class);
        home.findViewById(navItem).performClick();
        return page(home.getSupportFragmentManager(), page);
    }

    /**
     * Finds the list by id in the page's view and waits until it has exactly the given number of
     * rows, for example 8 for the live channels.
     */
    static RecyclerView list(Fragment page, int id, int rows) {
        RecyclerView list = page.requireView().findViewById(id);
        await(rows + " rows", () -> rows(list) == rows);
        return list;
    }

    @Test
    public void listsTheLiveChannelsAndTheVideosUnderItsBar() {
        ChannelVideosFragment tab = tab(R.id.nav_live_tv, ChannelVideosFragment.class);
        ViewPager pager = tab.requireView().findViewById(R.id.viewpager);
        View live = tab.requireView().findViewById(R.id.nav_page_live_tv);
        View videos = tab.requireView().findViewById(R.id.nav_page_videos);
        FragmentManager pages = tab.getChildFragmentManager();
        assertTrue(texts(list(page(pages, RecentFragment.class), R.id.allRecent, 8)).contains("City News 24"));
        assertTrue(texts(list(page(pages, VideosFragment.class), R.id.all_videos, 8)).contains("Desert Bloom"));

        // Tapping the videos item moves the pager to page 1; moving the pager back to page 0 must
        // move the selection back to the live item.
        videos.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(live.isSelected());
        assertEquals(false, videos.isSelected());
    }

    @Test
    public void aChannelListMadeAgainShowsEachChannelOnce() {
        ChannelVideosFragment tab = tab(R.id.nav_live_tv, ChannelVideosFragment.class);
        RecentFragment channels = page(tab.getChildFragmentManager(), RecentFragment.class);
        list(channels, R.id.allRecent, 8);
        // Detaching and attaching the page rebuilds its view. The list must again hold 8 rows, and
        // still 8 after idling, so the reload does not add a second copy of the channels.
        tab.getChildFragmentManager().beginTransaction().detach(channels).commitNow();
        tab.getChildFragmentManager().beginTransaction().attach(channels).commitNow();
        RecyclerView list = list(channels, R.id.allRecent, 8);
        idleFor(100);
        assertEquals(8, rows(list));
    }
}
