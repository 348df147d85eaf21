package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adminpanel.AdminPanel;

public class CommonActivityTest extends AppTest {

    private static CommonActivity open(String viewType) {
        return launch(CommonActivity.class, new Intent().putExtra("ViewType", viewType));
    }

    /**
     * Waits until the adapter holds exactly the given number of rows, ad rows included.
     */
    private static RecyclerView list(CommonActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.allRecent);
        await(rows + " rows", () -> rows(list) == rows);
        return list;
    }

    @Test
    public void eachViewTypeShowsItsTitleAndRowsAlsoAfterAPull() {
        // Two watched items are stored, so the local type shows two rows.
        prefs().edit().putString("recent", "[{\"id\":11,\"name\":\"Desert Bloom\",\"content_type\":\"video\"},"
                + "{\"id\":1,\"name\":\"City News 24\",\"content_type\":\"channel\"}]").commit();
        // Each entry holds the view type, the expected title, the row count, and one name that
        // must appear, or null where no name is checked.
        Object[][] types = {{"local", "Continue Watching", 2, "City News 24"},
                {"mostPopular", "Most Popular Videos", 8, "Desert Bloom"},
                {"liveTv", "Live TV Channels", 8, "City News 24"},
                {"Trending", "Trending Videos", 8, "Desert Bloom"},
                {"premium", "Premium", 2, "Goal Line TV"},
                {"Recommended", "Recommended For You", 16, null},
                {"recentAdd", "Recently Added Videos", 8, "Desert Bloom"},
                {"videos", "Videos", 8, "Desert Bloom"}};
        for (Object[] type : types) {
            CommonActivity screen = open((String) type[0]);
            RecyclerView list = list(screen, (Integer) type[2]);
            assertEquals(type[1], ((TextView) screen.findViewById(R.id.titleText)).getText().toString());
            assertTrue(type[0] + ": " + texts(list), type[3] == null || texts(list).contains(type[3]));

            // Calls the layout's private refresh listener directly, as a pull to refresh would.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.findViewById(R.id.swiperefresh), "mListener").onRefresh();
            list(screen, (Integer) type[2]);
            // After the count matches again, half a second more lets late answers arrive, so a
            // second load that added rows would change the count.
            long settled = System.currentTimeMillis() + 500;
            await("late answers", () -> System.currentTimeMillis() > settled);
            assertEquals(type[0] + " after a pull", type[2], rows(list));
        }
    }

    /**
     * Returns the positions whose view type is 1, in adapter order.
     */
    private static List<Integer> adRows(RecyclerView list) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                ads.add(i);
            }
        }
        return ads;
    }

    @Test
    public void nativeAdsGoBetweenTheRowsAndPastTheEndAreLeftOut() {
        StringBuilder recent = new StringBuilder("[");
        for (int id = 11; id <= 18; id++) {
            recent.append(id > 11 ? "," : "").append("{\"id\":" + id + ",\"name\":\"v" + id + "\",\"content_type\":\"video\"}");
        }
        // adsKey is 0 here and is switched to 1 before the last screen, and both cases must give
        // the same ad positions.
        prefs().edit().putString("recent", recent + "]").putString("adsKey", "0")
                .putString("gnative_id", "g").putString("fbnative_id", "f").commit();
        // Eight history items and two ads make ten rows. Rows 0-2 are items, 3 is an ad, 4-6 are
        // items, 7 is an ad and 8-9 are items. A third ad would fall past the last item and is
        // left out.
        assertEquals(Arrays.asList(3, 7), adRows(list(open("local"), 10)));

        // Panel lists place an ad after every four items: rows 0-3, an ad at 4, rows 5-8, an ad at
        // 9, which gives ten rows.
        assertEquals(Arrays.asList(4, 9), adRowsOnceLoaded(open("Trending")));
        prefs().edit().putString("adsKey", "1").commit();
        assertEquals(Arrays.asList(4, 9), adRowsOnceLoaded(open("recentAdd")));
    }

    /** Ads that arrive before the list is in are dropped; then they are asked for again. */
    private static List<Integer> adRowsOnceLoaded(CommonActivity screen) {
        RecyclerView list = screen.findViewById(R.id.allRecent);
        await("the list", () -> rows(list) >= 8);
        // An empty result means the ads arrived before the list was in; ads() asks for them again,
        // and then the call waits for all ten rows.
        if (adRows(list).isEmpty()) {
            screen.ads();
        }
        return adRows(list(screen, 10));
    }

    @Test
    public void trendingIsOrderedByDateThenByViews() throws Exception {
        // Edits a copy of the catalogue in place of serve so that the temp file is marked for
        // deletion on exit.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/admin-panel/catalogue.json"))).getAsJsonObject();
        JsonArray videos = catalogue.getAsJsonArray("videos");
        // Deep Blue Secrets (2050 views) and The Lost Umbrella (860) become the newest, on the same date.
        videos.get(1).getAsJsonObject().addProperty("created_at", "2024-06-01 10:00:00 GMT");
        videos.get(2).getAsJsonObject().addProperty("created_at", "2024-06-01 10:00:00 GMT");
        Path file = Files.createTempFile("catalogue", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, catalogue.toString());
        // Stops the old panel first, then points api.url at the new port, which makes
        // RetrofitClient build a new instance on its next call.
        panel.stop();
        panel = new AdminPanel(file);
        panel.start(0);
        System.setProperty("api.url", panel.url());

        RecyclerView list = list(open("Trending"), 8);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            // Binds each position into a fresh holder of type 0, so rows off screen are read too;
            // no ad ids are stored in this test, so all eight rows are items.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.streamItViewTitle)).getText().toString());
        }
        // The two videos given the newest date come last, the one with 860 views before the one
        // with 2050.
        assertEquals(Arrays.asList("Desert Bloom", "Office Pranks", "Pasta Night", "Sweet Oven", "Wild Rivers",
                "Stand-up Sunday", "The Lost Umbrella", "Deep Blue Secrets"), names);
    }
}
