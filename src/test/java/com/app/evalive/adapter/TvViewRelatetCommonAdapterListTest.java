/*
 * Checks the shared list adapter's heart buttons and row clicks. Favourites are read from the
 * "tes" preference and recent items from "recent", both JSON arrays. ids() reads either as a
 * comma-joined id list in stored order. The second test hearts rows in two adapters, the live TV
 * list and the home continue-watching row, and expects all three ids kept in the order they were
 * added.
 */
package com.app.evalive.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.CommonActivity;
import com.app.evalive.activity.TvMainActivity;
import com.app.evalive.activity.TvViewActivity;
import com.app.evalive.model.Content;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

public class TvViewRelatetCommonAdapterListTest extends AppTest {

    /**
     * Gson's fromJson returns null for a null string, so the key must exist or Arrays.stream
     * throws. An empty array yields "".
     */
    private static String ids(String key) {
        return Arrays.stream(new Gson().fromJson(prefs().getString(key, null), Content.Datum[].class))
                .map(item -> String.valueOf(item.id)).collect(Collectors.joining(","));
    }

    @Test
    public void heartsKeepFavouritesAndOpeningMovesTheItemToTheEndOfRecent() {
        // Recent is seeded with channel 1 before video 11, so moving the opened item to the end
        // changes the order.
        prefs().edit().putString("recent", "[{\"id\":1,\"name\":\"City News 24\",\"content_type\":\"channel\"},"
                + "{\"id\":11,\"name\":\"Desert Bloom\",\"content_type\":\"video\"}]").commit();
        CommonActivity screen = launch(CommonActivity.class, new Intent().putExtra("ViewType", "liveTv"));
        RecyclerView list = screen.findViewById(R.id.allRecent);
        await("the channels", () -> rows(list) == 8);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.favorite_null_adapter).performClick();
        assertEquals("1", ids("tes"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.favorite_full_adapter).getVisibility());
        // A fresh holder bound to row 0 and then to row 1 checks reuse. Row 1 is not a favourite,
        // so its empty heart must be visible again and not carried over from row 0.
        RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(reused, 0);
        list.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.favorite_null_adapter).getVisibility());
        row.findViewById(R.id.favorite_full_adapter).performClick();
        assertEquals("", ids("tes"));

        // Recent changes from "1,11" to "11,1". The opened id is moved to the end rather than
        // duplicated.
        row.performClick();
        assertEquals("11,1", ids("recent"));
        Intent opened = started(screen);
        assertEquals(TvViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList("1", "City News 24", "News", "https://streams.example/city-news.m3u8", "channel"),
                Arrays.asList(opened.getStringExtra("id"), opened.getStringExtra("name"), opened.getStringExtra("tv_cat_name"),
                        opened.getStringExtra("url"), opened.getStringExtra("content_type")));
    }

    @Test
    public void heartsInTwoAdaptersKeepEachOther() {
        prefs().edit().putString("recent", "[{\"id\":13,\"name\":\"The Lost Umbrella\",\"content_type\":\"video\"}]").commit();
        TvMainActivity home = launch(TvMainActivity.class);
        RecyclerView homeList = home.findViewById(R.id.homeRecyclerViewFragment);
        await("continue watching", () -> homeList.findViewById(R.id.ContinueWatchingRecyclerview) != null);
        RecyclerView watching = homeList.findViewById(R.id.ContinueWatchingRecyclerview);
        CommonActivity channels = launch(CommonActivity.class, new Intent().putExtra("ViewType", "liveTv"));
        RecyclerView list = channels.findViewById(R.id.allRecent);
        await("the channels", () -> rows(list) == 8);

        // The resulting "1,13,2" shows that each add appends to the list as stored, including the
        // other adapter's additions.
        heart(list, 0);
        heart(watching, 0);
        heart(list, 1);
        assertEquals("1,13,2", ids("tes"));
    }

    private static void heart(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favorite_null_adapter).performClick();
    }
}
