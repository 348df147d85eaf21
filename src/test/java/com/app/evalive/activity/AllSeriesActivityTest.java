/*
 * Tests that a series card reaches SeriesDetailsActivity in two hops. The series list passes the
 * series id as "ssid" to TvViewActivity, which at once starts the details screen with "id" and
 * "name" and finishes itself.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

import java.util.List;

public class AllSeriesActivityTest extends AppTest {

    @Test
    public void aSeriesCardOpensItsDetailsThroughTheItemScreen() {
        AllSeriesActivity activity = launch(AllSeriesActivity.class);
        RecyclerView list = activity.findViewById(R.id.seriesRecyclerView);
        await("the series", () -> rows(list) == 2);
        idleFor(100);
        assertEquals(List.of("Harbor Lights", "Garden Detectives"), texts(list));
        list.getChildAt(1).performClick();
        Intent card = started(activity);
        assertEquals(TvViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("ssid"));
        // Launching the exact intent the card started keeps its extras, so TvViewActivity receives
        // ssid 2.
        TvViewActivity item = launch(TvViewActivity.class, card);
        Intent details = started(item);
        assertTrue(item.isFinishing());
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
        assertEquals("Garden Detectives", details.getStringExtra("name"));
    }
}
