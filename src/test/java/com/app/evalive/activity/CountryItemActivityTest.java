/*
 * Launches the country items screen for id 1, checks that the title shows the name extra, and
 * checks that the allRecent list ends with exactly two channel rows.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

import java.util.List;

public class CountryItemActivityTest extends AppTest {

    @Test
    public void listsThatCountrysItems() {
        CountryItemActivity activity = launch(CountryItemActivity.class,
                new Intent().putExtra("id", "1").putExtra("name", "Northland"));
        assertEquals("Northland", ((TextView) activity.findViewById(R.id.title_country)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.allRecent);
        // The await only waits for a first row. The 100 ms idle lets the rest bind before the
        // exact count of 2 is checked.
        await("the items", () -> rows(list) > 0);
        idleFor(100);
        assertEquals(2, rows(list));
        assertTrue(texts(list).containsAll(List.of("City News 24", "Goal Line TV")));
    }
}
