package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

import java.util.Arrays;

public class AllCategoryInItemActivityTest extends AppTest {

    /**
     * Launches the screen for one type, checks its title, and waits until the list holds exactly
     * three rows, the count the catalogue gives each type.
     */
    private static RecyclerView categories(String type, String title) {
        AllCategoryInItemActivity screen = launch(AllCategoryInItemActivity.class, new Intent().putExtra("CatType", type));
        assertEquals(title, ((TextView) screen.findViewById(R.id.titleText)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.allCategory);
        await("the categories", () -> rows(list) == 3);
        return list;
    }

    @Test
    public void listsTheCategoriesOfEachTypeAndOpensAVideoCategory() {
        assertTrue(texts(categories("Channel", "TV Categories")).contains("Sports"));
        RecyclerView videos = categories("Video", "Video Categories");
        assertTrue(texts(videos).contains("Documentary"));

        // Position 1 is the second category; the expected extras show it is Comedy with id 5.
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = started((AllCategoryInItemActivity) videos.getContext());
        // The id travels as a string extra, so 5 is compared as text.
        assertEquals("5 Comedy Video", opened.getStringExtra("cid") + " " + opened.getStringExtra("cName") + " " + opened.getStringExtra("cType"));
        TvInCategoryActivity category = launch(TvInCategoryActivity.class, opened);
        RecyclerView items = category.findViewById(R.id.allStreamItInCategory);
        await("the videos", () -> rows(items) == 3);
        assertEquals("Comedy", ((TextView) category.findViewById(R.id.categoryID)).getText().toString());
        assertTrue(texts(items).containsAll(Arrays.asList("The Lost Umbrella", "Office Pranks", "Stand-up Sunday")));
    }

    @Test
    public void showsADateWithoutTimeZoneMarkerWhole() throws Exception {
        // serve restarts the panel on the changed copy before the launch below, so the screen's
        // request sees the new dates.
        serve(catalogue -> catalogue.getAsJsonArray("tvCategories")
                .forEach(c -> c.getAsJsonObject().addProperty("updated_at", "2024-04-02 09:00:00 UTC")));
        assertTrue(texts(categories("Channel", "TV Categories")).contains("2024-04-02 09:00:00 UTC"));
    }
}
