/*
 * Launches the country content screen with an id and a name extra and checks its two fragment
 * pages, the channel page and the video page, each of which fills an all_videos list. The shows
 * helper picks a page by class from the support fragment manager and requires its list to hold
 * exactly the given names. The other tests check that an id with no match still ends each page's
 * shimmer, and that a recreated screen shows the same country, so the extras must carry through
 * recreation.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.fragmant.ChannelByCountryFragment;
import com.app.evalive.fragmant.VideosByCountryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class ContentByCountryActivityTest extends AppTest {

    @Test
    public void showsTheCountrysChannelsAndVideos() {
        ContentByCountryActivity activity = launch(ContentByCountryActivity.class,
                new Intent().putExtra("id", "1").putExtra("name", "Northland"));
        shows(activity, ChannelByCountryFragment.class, "City News 24", "Goal Line TV");
        shows(activity, VideosByCountryFragment.class, "Desert Bloom", "Office Pranks");
    }

    /**
     * get() throws when no attached fragment has the given class, which fails the test. The idle
     * after the first row lets later rows bind before counting. The count must equal the number of
     * names, so an extra row fails even when every name is present.
     */
    private static void shows(ContentByCountryActivity activity, Class<? extends Fragment> page, String... names) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get();
        RecyclerView list = fragment.requireView().findViewById(R.id.all_videos);
        await(page.getSimpleName(), () -> rows(list) > 0);
        idleFor(100);
        assertEquals(names.length, rows(list));
        assertTrue(texts(list).containsAll(List.of(names)));
    }

    @Test
    public void aCountryThePanelNoLongerHasStopsLoading() {
        // Id 99 comes with no name extra. Every attached fragment's shimmer has to reach GONE, so
        // each page has to end its loading even when nothing is found.
        ContentByCountryActivity activity = launch(ContentByCountryActivity.class, new Intent().putExtra("id", "99"));
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            View shimmer = page.requireView().findViewById(R.id.shimmer_view_container);
            await(page.getClass().getSimpleName(), () -> shimmer.getVisibility() == View.GONE);
        }
    }

    @Test
    public void showsTheSameCountryWhenRecreated() {
        // buildActivity(...).setup() with an explicit component Intent gives a controller that can
        // recreate the activity. The lists after recreate() must match the first test, so the id
        // extra has to survive recreation.
        ActivityController<ContentByCountryActivity> controller = Robolectric.buildActivity(ContentByCountryActivity.class,
                new Intent(app(), ContentByCountryActivity.class).putExtra("id", "1").putExtra("name", "Northland")).setup();
        controller.recreate();
        shows(controller.get(), ChannelByCountryFragment.class, "City News 24", "Goal Line TV");
        shows(controller.get(), VideosByCountryFragment.class, "Desert Bloom", "Office Pranks");
    }
}
