package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AllTvChannelActivityTest extends AppTest {

    @Test
    public void listsThePanelsChannels() {
        showsTheList(AllTvChannelActivity.class, R.id.tvchannelItemRecyclerview, "City News 24", "Race Day");
    }

    @Test
    public void eachResumeReplacesTheAdsOfTheLastOne() {
        // Alternating mode: AdMob's batch on the first resume, Facebook's on the second.
        keepsOneBatchOfAds(AllTvChannelActivity.class, R.id.tvchannelItemRecyclerview);
    }

    /**
     * Also used by the other list screens' tests: a second resume still shows one batch of three ads,
     * and the banner it replaces is released.
     */
    static void keepsOneBatchOfAds(Class<? extends Activity> screen, int listId) {
        prefs().edit().putString("gnative_id", "test-admob-native").putString("fbnative_id", "test-fb-native")
                .putString("gbanner_id", "test-admob-banner").commit();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, new Intent(app(), screen)).setup();
        RecyclerView list = controller.get().findViewById(listId);
        await("the items and their ads", () -> adRows(list) == 3);
        ViewGroup banner = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.adView)).getChildAt(0);
        assertEquals(1, banner.getChildCount());
        controller.pause().resume();
        idleFor(100);
        assertEquals(3, adRows(list));
        assertEquals(0, banner.getChildCount());
    }

    private static int adRows(RecyclerView list) {
        int ads = 0;
        for (int i = 0; i < rows(list); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                ads++;
            }
        }
        return ads;
    }

    /** Also used by the other list screens' tests: the first and the last item of the panel's list. */
    static void showsTheList(Class<? extends Activity> screen, int listId, String first, String last) {
        // As the splash stores it: the native ads then arrive before the list.
        prefs().edit().putString("gnative_id", "test-admob-native").commit();
        RecyclerView list = launch(screen).findViewById(listId);
        await("the items", () -> rows(list) > 0);
        idleFor(100);
        TextView title = list.getChildAt(0).findViewById(R.id.streamItViewTitle);
        assertEquals(first, title.getText().toString());
        list.scrollToPosition(rows(list) - 1);
        idleFor(100);
        assertTrue(texts(list).toString(), texts(list).contains(last));
    }
}
