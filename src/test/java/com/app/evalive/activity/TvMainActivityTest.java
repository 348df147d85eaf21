/*
 * Checks that the home screen's top bar and view pager follow each other in both directions. It
 * also checks that the first back press only shows a toast while the second finishes, and that a
 * premium extra opens page 4 with the bar hidden.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TvMainActivityTest extends AppTest {

    @Test
    public void barAndPagerFollowEachOtherAndBackTwiceLeaves() {
        TvMainActivity home = launch(TvMainActivity.class);
        ViewGroup bar = home.findViewById(R.id.top_navigation_constraint);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The bar-to-pager direction: clicking the categories item must move the pager to index 2.
        home.findViewById(R.id.nav_categories).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The pager-to-bar direction. The loop assumes the bar's children are in pager order: only
        // child 3 may be selected and every other child must not be.
        pager.setCurrentItem(3, false);
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals("item " + i, i == 3, bar.getChildAt(i).isSelected());
        }

        // One press must not finish; it shows the exit toast instead.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void premiumOpensTheSettingsPageWithoutTheBar() {
        // With any premium value, the pager starts on index 4 and the bar is GONE.
        TvMainActivity home = launch(TvMainActivity.class, new Intent().putExtra("premium", "yes"));
        assertEquals(4, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.top_navigation_constraint).getVisibility());
    }
}
