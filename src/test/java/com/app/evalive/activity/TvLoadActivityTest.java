/*
 * Checks that a url extra is forwarded as an ACTION_VIEW intent carrying that url as its data, and
 * that without the extra the screen starts home instead; both cases finish the activity.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.evalive.AppTest;

import org.junit.Test;

public class TvLoadActivityTest extends AppTest {

    @Test
    public void opensTheGivenUrlOrElseTheHomeScreen() {
        String url = "https://streams.example/city-news.m3u8";
        TvLoadActivity withUrl = launch(TvLoadActivity.class, new Intent().putExtra("url", url));
        Intent view = started(withUrl);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(withUrl.isFinishing());

        TvLoadActivity plain = launch(TvLoadActivity.class);
        assertEquals(TvMainActivity.class.getName(), started(plain).getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
