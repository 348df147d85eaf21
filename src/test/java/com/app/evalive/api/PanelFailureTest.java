/*
 * Drives list screens and home pages through a panel that is unknown, stopped or restarted. Each
 * screen must end with its spinner off, its shimmer gone or absent, and either its empty state or
 * the expected rows. Screens are launched while the panel is up or down, and then pull calls the
 * refresh listener the screen registered, as a swipe would. Two tests restart the panel on the
 * port it first had, so later requests to the same base URL reach it again.
 */
package com.app.evalive.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.AllCountryActivity;
import com.app.evalive.activity.AllSeriesActivity;
import com.app.evalive.activity.AllTvChannelActivity;
import com.app.evalive.activity.AllVideosActivity;
import com.app.evalive.activity.CommonActivity;
import com.app.evalive.activity.ContentByCountryActivity;
import com.app.evalive.activity.TvInCategoryActivity;
import com.app.evalive.activity.TvMainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class PanelFailureTest extends AppTest {

    @Test
    public void anUnknownCategoryKeepsTheEmptyState() {
        // Category 99 is one the catalogue is expected not to hold: the title from cName must
        // still show, while the list stays empty and broken_hart_layout is visible.
        TvInCategoryActivity screen = launch(TvInCategoryActivity.class,
                new Intent().putExtra("cid", "99").putExtra("cName", "Nowhere").putExtra("cType", "Channel"));
        settle();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Nowhere"));
        assertEquals(0, rows(screen.findViewById(R.id.allStreamItInCategory)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.broken_hart_layout).getVisibility());
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swiperefresh)).isRefreshing());
    }

    @Test
    public void aSeeAllListStopsLoadingWhenThePanelIsDownOrTheHistoryEmptyAndAPullReloads() {
        int port = Integer.parseInt(panel.url().replaceAll(".*:", ""));
        panel.stop();
        // With the panel stopped, the videos list must give up: the shimmer goes, the empty-state
        // layout shows, the spinner stays off and no rows are bound.
        CommonActivity screen = launch(CommonActivity.class, new Intent().putExtra("ViewType", "videos"));
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.broken_hart_layout).getVisibility());
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swiperefresh)).isRefreshing());
        assertEquals(0, rows(screen.findViewById(R.id.allRecent)));

        panel.start(port);
        pull(screen.findViewById(R.id.swiperefresh));
        // Once the panel is back, a single pull must fill the list; 8 is the number of videos the
        // test expects from the catalogue.
        await("the videos", () -> rows(screen.findViewById(R.id.allRecent)) == 8);
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swiperefresh)).isRefreshing());

        // The local view type is expected to read stored history. With none saved, it shows the
        // empty state right after launch, without settle, and a pull must still end with the
        // spinner off.
        CommonActivity history = launch(CommonActivity.class, new Intent().putExtra("ViewType", "local"));
        assertEquals(View.GONE, history.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.broken_hart_layout).getVisibility());
        pull(history.findViewById(R.id.swiperefresh));
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.swiperefresh)).isRefreshing());
    }

    @Test
    public void aListScreenStopsLoadingWhenAPullFails() {
        // All five screens finish their first load while the panel is up; it is stopped only
        // afterwards, so it is the pull that fails and not the launch.
        Activity channels = launch(AllTvChannelActivity.class);
        Activity videos = launch(AllVideosActivity.class);
        Activity category = launch(TvInCategoryActivity.class,
                new Intent().putExtra("cid", "2").putExtra("cName", "Sports").putExtra("cType", "Channel"));
        Activity countries = launch(AllCountryActivity.class);
        Activity series = launch(AllSeriesActivity.class);
        settle();
        panel.stop();
        for (Activity screen : new Activity[] {channels, videos, category, countries, series}) {
            pull(screen.findViewById(R.id.swiperefresh));
            assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swiperefresh)).isRefreshing());
            View shimmer = screen.findViewById(R.id.shimmer_view_container);
            // Some of these layouts have no shimmer view, so a null view counts the same as a gone
            // one.
            assertTrue(shimmer == null || shimmer.getVisibility() == View.GONE);
        }
    }

    @Test
    public void aPageStopsLoadingWhenAPullFailsOrFindsNothingStored() {
        TvMainActivity home = launch(TvMainActivity.class);
        ContentByCountryActivity country = launch(ContentByCountryActivity.class, new Intent().putExtra("id", "1"));
        settle();
        panel.stop();
        // The pages are the country screen's fragments, then each home tab followed by that tab's
        // own child pages.
        List<Fragment> pages = new ArrayList<>(country.getSupportFragmentManager().getFragments());
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            pages.add(tab);
            pages.addAll(tab.getChildFragmentManager().getFragments());
        }
        List<String> pulled = new ArrayList<>();
        for (Fragment page : pages) {
            SwipeRefreshLayout swipe = page.getView() == null ? null : page.getView().findViewById(R.id.swiperefresh);
            // Skips pages without a swipe layout and any page that is the parent of another
            // collected page, so only the innermost pages are pulled.
            if (swipe == null || pages.stream().anyMatch(child -> child.getParentFragment() == page)) {
                continue;
            }
            pull(swipe);
            pulled.add(page.getClass().getSimpleName());
            // The message lists the pages pulled so far, so a failure names the last one.
            assertFalse(pulled.toString(), swipe.isRefreshing());
            assertEquals(pulled.toString(), View.GONE, page.requireView().findViewById(R.id.shimmer_view_container).getVisibility());
        }
        // Fixes both which pages were pulled and their order: first the country pages, then each
        // home tab after its children are filtered.
        assertEquals("[ChannelByCountryFragment, VideosByCountryFragment, MainHomeFragment, RecentFragment, VideosFragment, "
                + "CategoryFragment, VideosCategoryFragment, WatchListFragment, DownloadFragment]", pulled.toString());
    }

    /** A pull as the user's gesture makes it: the spinner shows, then the screen's listener runs. */
    private static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        // mListener is read by reflection so that the listener the screen registered is called
        // directly, after the spinner has been turned on as a swipe would turn it on.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        settle();
    }

    @Test
    public void theHomeScreenLoadsOnRefreshOnceThePanelIsBack() {
        int port = Integer.parseInt(panel.url().replaceAll(".*:", ""));
        panel.stop();
        TvMainActivity home = launch(TvMainActivity.class);
        settle();
        RecyclerView list = home.findViewById(R.id.homeRecyclerViewFragment);
        assertEquals(0, rows(list));

        panel.start(port);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        // Calls the listener without setting the spinner first, then waits until the home list has
        // rows and checks that the spinner and the shimmer are off.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await("the home sections", () -> rows(list) > 0);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_view_container).getVisibility());
    }
}
