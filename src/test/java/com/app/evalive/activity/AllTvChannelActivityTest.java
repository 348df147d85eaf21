package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

public class AllTvChannelActivityTest extends AppTest {

    @Test
    public void listsThePanelsChannels() {
        showsTheList(AllTvChannelActivity.class, R.id.tvchannelItemRecyclerview, "City News 24", "Race Day");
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
