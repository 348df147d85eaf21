/*
 * Walks the intro pager's four pages and checks each title, then taps start now. That tap must
 * start the home screen, finish the intro and store IsFirstTimeLaunch as false. A second launch
 * must then go straight to home with no tap.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

public class IntroActivityTest extends AppTest {

    @Test
    public void fourPagesThenStartNowOpensHomeAndSkipsTheIntroNextTime() {
        IntroActivity intro = launch(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.pager);
        String[] titles = {"Welcome", "Live TV", "Videos and series", "Your watch list"};
        for (int page = 0; page < titles.length; page++) {
            // The false argument jumps with no scroll animation, and the idle lets the page lay
            // out before its texts are read.
            pager.setCurrentItem(page, false);
            idleFor(100);
            assertTrue(titles[page], texts(pager).contains(titles[page]));
        }
        assertEquals(4, pager.getAdapter().getCount());
        intro.findViewById(R.id.startNowButton).performClick();
        assertEquals(TvMainActivity.class.getName(), started(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertFalse(prefs().getBoolean("IsFirstTimeLaunch", true));

        // This launch depends on the preference written by the tap above in the same test.
        IntroActivity again = launch(IntroActivity.class);
        assertEquals(TvMainActivity.class.getName(), started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
