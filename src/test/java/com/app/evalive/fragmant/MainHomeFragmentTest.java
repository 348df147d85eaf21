/*
 * Checks the home page's sections: each section's row count, the texts shown, the order of the
 * recent list, and that a refresh or a rebuilt view gives the same counts, not doubled ones.
 * sections scrolls the outer home list row by row and reads each nested section it finds, because
 * a RecyclerView only attaches the rows that are on screen.
 */
package com.app.evalive.fragmant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.TvMainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainHomeFragmentTest extends AppTest {
    /**
     * Ids of the home sections, listed in the same order as CATALOGUE.
     */
    private static final int[] SECTIONS = {R.id.imageSlider, R.id.ContinueWatchingRecyclerview,
            R.id.trendingRecyclerview, R.id.MostPopularVideoRecyclerview, R.id.premiumRecyclerview,
            R.id.RecommendForYouRecyclerview, R.id.RecentlyAddVideoRecyclerview, R.id.seeLiveTvRecyclerview,
            R.id.seeVideosRecyclerview, R.id.LiveTvCategoryRecyclerview, R.id.VideoCategoryRecyclerview,
            R.id.CountryBycontainRecyclerview, R.id.seriesRecyclerview};
    /**
     * The expected row count for the entry of SECTIONS at the same index, for example 16 for the
     * trending section and 2 for the series section.
     */
    private static final int[] CATALOGUE = {3, 2, 16, 16, 4, 16, 16, 8, 8, 3, 3, 3, 2};

    @Test
    public void showsTheSectionsAndRecentNewestFirstAndRefreshesWithoutDoubling() {
        // Stores two recent entries with World Report first in the array; the assertion further
        // down expects them shown in reverse, with The Lost Umbrella first.
        prefs().edit().putString("recent", "[{\"id\":2,\"name\":\"World Report\",\"content_type\":\"channel\"},"
                + "{\"id\":13,\"name\":\"The Lost Umbrella\",\"content_type\":\"video\"}]").commit();
        TvMainActivity home = launch(TvMainActivity.class);
        View page = ChannelVideosFragmentTest.page(home.getSupportFragmentManager(), MainHomeFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.homeRecyclerViewFragment);
        // The shimmer going away is taken as the sign that the sections are bound.
        await("the home sections", () -> page.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        List<String> seen = new ArrayList<>();
        assertArrayEquals(CATALOGUE, sections(list, seen));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Continue Watching", "Trending Videos",
                "Most Popular Videos", "Premium", "Recommended For You", "Recently Added Videos", "Live TV Channels",
                "Videos", "TV Categories", "Video Categories", "Countries", "Series", "City News 24", "Stand-up Sunday",
                "Documentary", "Southshore", "Harbor Lights")));
        // Scrolls back to the top so the continue watching row is attached again before its texts
        // are read.
        list.scrollToPosition(0);
        idleFor(100);
        List<String> recent = texts(list.findViewById(R.id.ContinueWatchingRecyclerview));
        assertTrue(recent.toString(), recent.indexOf("The Lost Umbrella") < recent.indexOf("World Report"));

        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The reload counts as done once the list is visible again; the counts must then match
        // CATALOGUE again rather than double.
        await("the reload", () -> list.getVisibility() == View.VISIBLE);
        assertArrayEquals(CATALOGUE, sections(list, seen));
    }

    /** Each section's row count, scrolling through the home list; collects the texts on the way. */
    private static int[] sections(RecyclerView list, List<String> seen) {
        int[] counts = new int[SECTIONS.length];
        // rows(list) is read on every pass, so rows that appear during scrolling are still
        // visited.
        for (int row = 0; row < rows(list); row++) {
            list.scrollToPosition(row);
            idleFor(100);
            seen.addAll(texts(list));
            for (int i = 0; i < SECTIONS.length; i++) {
                // findViewById gives null for a section that is not attached at this scroll
                // position, so that entry keeps the count read while it was visible.
                View section = list.findViewById(SECTIONS[i]);
                if (section instanceof RecyclerView) {
                    counts[i] = rows((RecyclerView) section);
                } else if (section != null) {
                    // A section that is not a RecyclerView is counted by the page count of the
                    // ViewPager that is its first child.
                    counts[i] = ((ViewPager) ((ViewGroup) section).getChildAt(0)).getAdapter().getCount();
                }
            }
        }
        return counts;
    }

    @Test
    public void aViewMadeAgainShowsEachSectionOnce() {
        TvMainActivity home = launch(TvMainActivity.class);
        MainHomeFragment page = ChannelVideosFragmentTest.page(home.getSupportFragmentManager(), MainHomeFragment.class);
        await("the home sections", () -> page.requireView().findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        int[] before = sections(page.requireView().findViewById(R.id.homeRecyclerViewFragment), new ArrayList<>());
        // Detaching and attaching rebuilds the page's view; the outer list must again have 5 rows,
        // and each section the counts seen before.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.homeRecyclerViewFragment);
        await("the home sections again", () -> page.requireView().findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        assertEquals(5, rows(list));
        assertArrayEquals(before, sections(list, new ArrayList<>()));
    }
}
