/*
 * Checks SessionAds. With admob, one interstitial must show per interval taps, and none when the
 * ad unit is empty. With multipleAds, the networks must rotate in a fixed order, recorded in
 * multipleAdsI. Native and banner ads must go into the channel list unless the purchased flag is
 * set. Shows are counted from the static shown fields on each network's ad class.
 */
package com.app.evalive.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.AllCategoryInItemActivity;
import com.app.evalive.activity.AllTvChannelActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SessionAdsTest extends AppTest {

    @Test
    public void showsOneInterstitialEveryIntervalTaps() {
        // An interval of 3 means only every third category tap should show an interstitial.
        prefs().edit().putString("adsKey", "admob").putString("ginters_id", "test-admob-inter")
                .putInt("industrial_interval", 3).commit();
        // Each entry is the running total since the first tap, so [0, 0, 1] means only the third
        // tap showed one.
        assertEquals(List.of(0, 0, 1), adsShownOverThreeTaps());
        // An empty ad unit fails to load, so the third tap shows nothing.
        prefs().edit().putString("ginters_id", "").commit();
        assertEquals(List.of(0, 0, 0), adsShownOverThreeTaps());
    }

    @Test
    public void multipleAdsShowsEachNetworkInTurn() {
        prefs().edit().putString("adsKey", "multipleAds").putString("ginters_id", "g").putString("fbinters_id", "f")
                .putString("appnext_placementId", "a").putString("startapp_appId", "s")
                .putString("unity_appId_gameId", "u").commit();
        // SessionAds is built on a bare Activity and called directly. The multipleAdsI value read
        // after each show names the network whose turn it was.
        SessionAds ads = new SessionAds(launch(Activity.class));
        int before = shown();
        List<String> turns = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The idle before each show gives the previous network's load time to finish.
            idleFor(100);
            ads.show();
            turns.add(prefs().getString("multipleAdsI", null));
        }
        assertEquals(List.of("facebook", "ironSource", "appNext", "startapp", "unity", "admob"), turns);
        // The IronSource stand-in, never initialised by the app, shows none.
        assertEquals(5, shown() - before);
    }

    @Test
    public void placesNativeAdsInAListUnlessPurchased() {
        // adsKey "0" with native and banner unit ids.
        prefs().edit().putString("adsKey", "0").putString("gnative_id", "n").putString("gbanner_id", "b").commit();
        AllTvChannelActivity screen = channelsBackFromAnItem();
        RecyclerView list = screen.findViewById(R.id.tvchannelItemRecyclerview);
        await("the native ads", () -> rows(list) > 8);
        // With 8 channels, more than 8 rows means ads were inserted, and view type 1 at position 4
        // is a native ad slot.
        assertEquals(1, list.getAdapter().getItemViewType(4));
        idleFor(100);
        assertTrue(texts(list).contains("Test ad"));
        assertEquals(List.of("Ad"), texts(screen.findViewById(R.id.adView)));

        // Once purchased, the list must be exactly the 8 channels and the banner container empty.
        prefs().edit().putBoolean("purchased", true).commit();
        screen = channelsBackFromAnItem();
        idleFor(1000);
        assertEquals(8, rows(screen.findViewById(R.id.tvchannelItemRecyclerview)));
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.adView)).getChildCount());
    }

    /** The channels screen once loaded, then paused and resumed: ads that came before the list are placed then. */
    private static AllTvChannelActivity channelsBackFromAnItem() {
        ActivityController<AllTvChannelActivity> screen = Robolectric.buildActivity(AllTvChannelActivity.class,
                new Intent(app(), AllTvChannelActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.tvchannelItemRecyclerview);
        // At least 8 rows, because ads may already be in the list when it loads.
        await("the channels", () -> rows(list) >= 8);
        return screen.pause().resume().get();
    }

    private static List<Integer> adsShownOverThreeTaps() {
        AllCategoryInItemActivity screen = launch(AllCategoryInItemActivity.class, new Intent().putExtra("CatType", "Channel"));
        RecyclerView list = screen.findViewById(R.id.allCategory);
        await("the categories", () -> rows(list) == 3);
        // The counter is static, so only the change from this snapshot is attributed to these
        // taps.
        int before = InterstitialAd.shown;
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            idleFor(100);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shown.add(InterstitialAd.shown - before);
        }
        return shown;
    }

    private static int shown() {
        // Sums the counters of the five networks; the same sum before and after gives the total
        // shown.
        return InterstitialAd.shown + com.facebook.ads.InterstitialAd.shown + com.appnext.ads.interstitial.Interstitial.shown
                + com.startapp.sdk.adsbase.StartAppAd.shown + com.unity3d.ads.UnityAds.shown;
    }
}
