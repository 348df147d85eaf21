/*
 * Exercises the player screen without real playback. item fetches a record through the app's own
 * Retrofit client. opened turns that record into the extras a list row sends. uri and headers read
 * back by reflection what the VideoView was given. The tests cover one view count per open and the
 * related list, a premium lock lifted by the purchased flag, a download requested only once,
 * slider extras loaded by type, and a series card handed on to SeriesDetailsActivity.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Content;
import com.app.evalive.retofit.RetrofitClient;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class TvViewActivityTest extends AppTest {

    @Test
    public void showsPlaysCountsAndListsRelatedItems() throws Exception {
        // The count is read before launch so the test can require exactly one increment.
        int views = panel.viewCount("channel", 1);
        TvViewActivity screen = launch(TvViewActivity.class, opened(item("channel", 1)));
        RecyclerView related = screen.findViewById(R.id.tvViewRelated);
        // The related list must reach exactly 3 rows, and the count must rise by one, before the
        // texts are read.
        await("the related channels", () -> rows(related) == 3 && panel.viewCount("channel", 1) == views + 1);
        List<String> texts = texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("City News 24", "News", "Northland",
                "1520 views", "Round-the-clock city news.")));
        assertEquals("https://streams.example/city-news.m3u8", uri(screen));
        assertEquals(Map.of("User-Agent", "CityNewsPlayer/1.0"), headers(screen));
        // After another second of idle time the count is still views + 1, so opening the screen
        // counts once and later idling does not add more.
        idleFor(1000);
        assertEquals(views + 1, panel.viewCount("channel", 1));
    }

    @Test
    public void gatesAPremiumItemUntilPurchased() throws Exception {
        // Video 12 is priced at 4.99. While it is locked, no uri is set and the download button is
        // GONE. The premium button must start home with a premium extra.
        Intent deepBlue = opened(item("video", 12));
        TvViewActivity screen = launch(TvViewActivity.class, deepBlue);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("4.99"));
        assertNull(uri(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.tvViewDownload).getVisibility());
        screen.findViewById(R.id.tvViewPremiumButton).performClick();
        Intent next = started(screen);
        assertEquals(TvMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("premium"));

        // commit() writes synchronously, so relaunching with the same intent now sees the purchase
        // and sets the stream uri.
        prefs().edit().putBoolean("purchased", true).commit();
        assertEquals("https://streams.example/deep-blue.mp4", uri(launch(TvViewActivity.class, deepBlue)));
    }

    @Test
    public void recordsADownloadOnce() throws Exception {
        TvViewActivity screen = launch(TvViewActivity.class, opened(item("video", 11)));
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // Counts are compared against the value before the click, so earlier requests on the
        // shadow do not matter.
        int before = shadowOf(manager).getRequestCount();
        screen.findViewById(R.id.tvViewDownload).performClick();
        assertEquals(before + 1, shadowOf(manager).getRequestCount());
        // A second click on the same item must not add a request.
        screen.findViewById(R.id.tvViewDownload).performClick();
        assertEquals(before + 1, shadowOf(manager).getRequestCount());
        String saved = prefs().getString("download", "");
        // A limit of -1 keeps trailing empty pieces, so the number of pieces minus one equals the
        // number of occurrences. For example, a saved value holding the name once splits into 2
        // pieces, giving 1.
        assertEquals(saved, 1, saved.split("Desert Bloom", -1).length - 1);
    }

    @Test
    public void loadsTheSliderItemByTypeThenShowsIt() {
        // The sliders' extras: a channel whose panel record has user_agent "null", then a video.
        TvViewActivity channel = launch(TvViewActivity.class, new Intent().putExtra("stID", "2")
                .putExtra("slider_type", "tvChannel").putExtra("channel_id", "2").putExtra("video_id", "0"));
        // Waiting for the channel's name shows the record was fetched by channel_id before the uri
        // and headers are read.
        await("the channel", () -> texts(channel.getWindow().getDecorView()).contains("World Report"));
        assertEquals("https://streams.example/world-report.m3u8", uri(channel));
        // headers() maps a null header map to an empty one, so this passes whether the "null" user
        // agent gives no map or an empty map.
        assertTrue(headers(channel).isEmpty());

        TvViewActivity video = launch(TvViewActivity.class, new Intent().putExtra("stID", "11")
                .putExtra("slider_type", "video").putExtra("channel_id", "0").putExtra("video_id", "11"));
        await("the video", () -> texts(video.getWindow().getDecorView()).contains("Desert Bloom"));
    }

    @Test
    public void passesASeriesCardToSeriesDetails() {
        // The ssid extra makes the screen hand off at once: its value becomes the id passed on,
        // and the screen finishes.
        TvViewActivity screen = launch(TvViewActivity.class, new Intent().putExtra("ssid", "2")
                .putExtra("name", "Garden Detectives").putExtra("description", "Two neighbours")
                .putExtra("posterImage", "garden-detectives.png").putExtra("posterUrl", "https://streams.example/g.mp4"));
        Intent next = started(screen);
        assertEquals(SeriesDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("Garden Detectives", next.getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Chooses the channel or video endpoint by type and turns the id into a string by
     * concatenation. Retrofit's body() is null on an unsuccessful response, so a failed fetch
     * throws here; so does an empty data list.
     */
    private static Content.Datum item(String type, int id) throws Exception {
        ApiInter api = RetrofitClient.getRetrofit().create(ApiInter.class);
        return (type.equals("channel") ? api.getSingleTvChanleBody("" + id) : api.getSingleVieoBody("" + id))
                .execute().body().data.get(0);
    }

    /** The extras HomeCommonAdapterList sends for a row: every value a String, null as "null". */
    private static Intent opened(Content.Datum c) throws Exception {
        // getField finds only public fields, so every key must be a public field of Content.Datum;
        // a misspelt key throws NoSuchFieldException. "" + value turns numbers into their decimal
        // text and null into "null".
        Intent intent = new Intent();
        for (String key : ("id name image cat_id url url_type cntry_id token token_type user_agent agent_type watch_ads"
                + " description created_at updated_at type_name country_name token_name agent_name view_count"
                + " content_type subscription banner_image prdct_price prdct_key ratings series_id season_id").split(" ")) {
            intent.putExtra(key, "" + Content.Datum.class.getField(key).get(c));
        }
        // Only this extra is chosen by content_type: tv_cat_name for a channel, video_cat_name for
        // anything else.
        intent.putExtra("tv_cat_name", "" + (c.content_type.equals("channel") ? c.tv_cat_name : c.video_cat_name));
        return intent.putExtra("urlOrVideo", "video");
    }

    // VideoView.setVideoURI(uri, headers) keeps both in the view itself.
    private static String uri(TvViewActivity screen) {
        // mUri stays null when no uri was set, as for the locked premium item above.
        Object uri = ReflectionHelpers.getField(screen.findViewById(R.id.tvViewVideo), "mUri");
        return uri == null ? null : uri.toString();
    }

    private static Map<String, String> headers(TvViewActivity screen) {
        VideoView video = screen.findViewById(R.id.tvViewVideo);
        // Mapping null to Map.of() makes "no headers given" and "empty headers" compare alike.
        Map<String, String> headers = ReflectionHelpers.getField(video, "mHeaders");
        return headers == null ? Map.of() : headers;
    }
}
