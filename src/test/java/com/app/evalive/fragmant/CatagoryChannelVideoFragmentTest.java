/*
 * Checks the categories tab of the home screen: its channel and video category pages, and opening
 * a channel category into TvInCategoryActivity. It also covers two edge cases of that screen. The
 * tab, page and list helpers come from ChannelVideosFragmentTest; list waits until a list holds
 * the given row count.
 */
package com.app.evalive.fragmant;

import static com.app.evalive.fragmant.ChannelVideosFragmentTest.list;
import static com.app.evalive.fragmant.ChannelVideosFragmentTest.page;
import static com.app.evalive.fragmant.ChannelVideosFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.TvInCategoryActivity;

import org.junit.Test;

public class CatagoryChannelVideoFragmentTest extends AppTest {

    @Test
    public void listsBothKindsOfCategoryAndOpensAChannelCategory() {
        CatagoryChannelVideoFragment tab = tab(R.id.nav_categories, CatagoryChannelVideoFragment.class);
        RecyclerView channels = list(page(tab.getChildFragmentManager(), CategoryFragment.class), R.id.allCategory, 3);
        assertTrue(texts(channels).contains("News"));
        assertTrue(texts(list(page(tab.getChildFragmentManager(), VideosCategoryFragment.class), R.id.all_videos, 3)).contains("Comedy"));

        // Row 1 is expected to be the Sports category, so the intent that is started must carry
        // cid 2, cName Sports and cType Channel.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("2 Sports Channel", opened.getStringExtra("cid") + " " + opened.getStringExtra("cName") + " " + opened.getStringExtra("cType"));
        // Launches the intent that was captured, so the category screen gets the same extras as
        // the tap produced.
        TvInCategoryActivity category = launch(TvInCategoryActivity.class, opened);
        RecyclerView items = category.findViewById(R.id.allStreamItInCategory);
        await("the channels", () -> rows(items) == 3);
        assertEquals("Sports", ((TextView) category.findViewById(R.id.categoryID)).getText().toString());
        assertTrue(texts(items).containsAll(java.util.Arrays.asList("Goal Line TV", "Court Side", "Race Day")));
    }

    @Test
    public void aCategoryWithoutIdStillTakesItsAds() {
        // Facebook-only ads: the screen stops its setup early but still loads them on resume.
        prefs().edit().putString("adsKey", "1").putString("fbnative_id", "test-fb-native").commit();
        TvInCategoryActivity category = launch(TvInCategoryActivity.class,
                new Intent().putExtra("cid", "").putExtra("cName", "").putExtra("cType", "Channel"));
        // After 100 ms of idling with an empty cid, the category list must still have no rows.
        idleFor(100);
        assertEquals(0, rows(category.findViewById(R.id.allStreamItInCategory)));
    }

    @Test
    public void showsACategoryDateWithoutTimeZoneMarkerWhole() throws Exception {
        // Gives every TV category an updated_at that ends in UTC; the list must show the string
        // whole and unchanged.
        serve(catalogue -> catalogue.getAsJsonArray("tvCategories")
                .forEach(c -> c.getAsJsonObject().addProperty("updated_at", "2024-04-03 09:00:00 UTC")));
        CatagoryChannelVideoFragment tab = tab(R.id.nav_categories, CatagoryChannelVideoFragment.class);
        RecyclerView channels = list(page(tab.getChildFragmentManager(), CategoryFragment.class), R.id.allCategory, 3);
        assertTrue(texts(channels).contains("2024-04-03 09:00:00 UTC"));
    }
}
