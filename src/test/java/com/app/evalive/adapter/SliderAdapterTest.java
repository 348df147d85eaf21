/*
 * Drives the home screen's image slider, found as the first child of imageSlider inside the home
 * list. The first test checks that the slider advances by itself, that play starts TvViewActivity
 * with the slider's extras, and that the watch-list buttons update the watchlist1 preference and
 * swap visibility. The second stops the panel to make an add fail, then checks the button turns
 * back and remove leaves another item alone.
 */
package com.app.evalive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.TvMainActivity;
import com.app.evalive.activity.TvViewActivity;

import org.junit.Test;

public class SliderAdapterTest extends AppTest {

    @Test
    public void turnsByItselfPlaysAndAddsToAndRemovesFromTheWatchList() {
        TvMainActivity home = launch(TvMainActivity.class);
        ViewPager slider = slider(home);
        assertEquals(0, slider.getCurrentItem());
        // After 4100 ms of idle time the pager is at index 1: one automatic step and not two.
        idleFor(4100);
        assertEquals(1, slider.getCurrentItem());
        // page() searches only the pager's attached children and throws AssertionError when the
        // name is not found among them.
        View channel = page(slider, "City News 24");
        View video = page(slider, "Deep Blue Secrets");

        tap(channel.findViewById(R.id.slider_play_button));
        Intent play = started(home);
        assertEquals(TvViewActivity.class.getName(), play.getComponent().getClassName());
        // Joining the four extras into one string shows them all in one failure message: stID 1,
        // type tvChannel, channel 1, video 0.
        assertEquals("1 tvChannel 1 0", play.getStringExtra("stID") + " " + play.getStringExtra("slider_type")
                + " " + play.getStringExtra("channel_id") + " " + play.getStringExtra("video_id"));

        tap(channel.findViewById(R.id.watchList_Layout));
        // The stored value changes only after the add finishes, hence the await.
        await("the channel stored", () -> prefs().getString("watchlist1", "").contains("City News 24"));
        tap(video.findViewById(R.id.watchList_Layout));
        await("the video stored", () -> prefs().getString("watchlist1", "").contains("Deep Blue Secrets"));
        assertEquals(View.VISIBLE, channel.findViewById(R.id.watchList_Layout_remove).getVisibility());
        // Removing the channel must keep the video in the stored list and show the add button
        // again.
        tap(channel.findViewById(R.id.watchList_Layout_remove));
        String left = prefs().getString("watchlist1", "");
        assertEquals(left, false, left.contains("City News 24"));
        assertEquals(left, true, left.contains("Deep Blue Secrets"));
        assertEquals(View.VISIBLE, channel.findViewById(R.id.watchList_Layout).getVisibility());
        tap(video.findViewById(R.id.watchList_Layout_remove));
        // Removing the last item leaves an empty JSON array string, not a missing key.
        assertEquals("[]", prefs().getString("watchlist1", ""));
    }

    /** The home screen's slider, once its section shows. */
    private static ViewPager slider(TvMainActivity home) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerViewFragment);
        await("the slider", () -> list.findViewById(R.id.imageSlider) != null);
        // Child 0 of imageSlider is cast to ViewPager, so this helper depends on that layout.
        return (ViewPager) ((ViewGroup) list.findViewById(R.id.imageSlider)).getChildAt(0);
    }

    /** A tap on a MaterialRippleLayout lands on its child, which holds the click listener. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    private static View page(ViewPager slider, String name) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (texts(slider.getChildAt(i)).contains(name)) {
                return slider.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + name);
    }

    @Test
    public void aFailedAddTurnsBackAndRemoveTakesOnlyItsOwnItem() {
        ViewPager slider = slider(launch(TvMainActivity.class));
        View channel = page(slider, "City News 24");
        tap(page(slider, "Deep Blue Secrets").findViewById(R.id.watchList_Layout));
        await("the video stored", () -> prefs().getString("watchlist1", "").contains("Deep Blue Secrets"));

        // The panel is stopped only after the video was stored, so the channel's add fails while
        // the video stays saved.
        panel.stop();
        tap(channel.findViewById(R.id.watchList_Layout));
        await("the add to fail", () -> channel.findViewById(R.id.watchList_Layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, channel.findViewById(R.id.watchList_Layout_remove).getVisibility());
        // performClick runs even on a GONE view. The check is that this remove, for an item never
        // stored, still leaves the video in place.
        tap(channel.findViewById(R.id.watchList_Layout_remove));
        assertTrue(prefs().getString("watchlist1", "").contains("Deep Blue Secrets"));
    }
}
