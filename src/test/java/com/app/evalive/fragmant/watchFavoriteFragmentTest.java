/*
 * Checks that the watch list tab shows items saved to preferences after the home screen was
 * launched, so its pages read the stored lists when shown, not only at launch. The watch list
 * holds 2 entries and the downloads 1. Tapping the downloads item moves the pager to page 1, where
 * DownloadFragment lists its single entry in a view with the same id as the watch list.
 */
package com.app.evalive.fragmant;

import static com.app.evalive.fragmant.ChannelVideosFragmentTest.list;
import static com.app.evalive.fragmant.ChannelVideosFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.TvMainActivity;

import org.junit.Test;

public class watchFavoriteFragmentTest extends AppTest {

    @Test
    public void listsTheWatchListAndTheDownloadsSavedWhileAnotherTabWasOnScreen() {
        TvMainActivity home = launch(TvMainActivity.class);
        prefs().edit().putString("watchlist1", "[{\"id\":12,\"name\":\"Deep Blue Secrets\",\"content_type\":\"video\"},"
                + "{\"id\":5,\"name\":\"Mountain Trails\",\"content_type\":\"channel\"}]")
                .putString("download", "[{\"id\":15,\"name\":\"Pasta Night\",\"content_type\":\"video\"}]").commit();
        home.findViewById(R.id.nav_watch_list).performClick();
        watchFavoriteFragment tab = page(home.getSupportFragmentManager(), watchFavoriteFragment.class);
        assertTrue(texts(list(page(tab.getChildFragmentManager(), WatchListFragment.class), R.id.watchListRecyclerview, 2))
                .contains("Mountain Trails"));
        tab.requireView().findViewById(R.id.nav_downloads).performClick();
        assertEquals(1, ((ViewPager) tab.requireView().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(list(page(tab.getChildFragmentManager(), DownloadFragment.class), R.id.watchListRecyclerview, 1))
                .contains("Pasta Night"));
    }
}
