/*
 * Checks the splash screen under three panel states: reachable, stopped, and serving an empty ads
 * array. Each case must end by starting the intro. Only the reachable case stores the ad settings.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.evalive.AppTest;

import com.google.gson.JsonArray;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void storesThePanelsSettingsThenOpensTheIntro() {
        SplashActivity splash = launch(SplashActivity.class);
        // app_version is the signal that the settings have been stored. After it appears, the ads
        // key, the interval and an empty licence key are checked.
        await("the settings", () -> prefs().contains("app_version"));
        assertEquals("3", prefs().getString("adsKey", null));
        assertEquals(3, prefs().getInt("industrial_interval", 0));
        assertEquals("", prefs().getString("googlePlayLinceKey", null));
        // The intro start is checked only after 2000 ms of idle time following storage.
        idleFor(2000);
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void opensTheIntroWhenThePanelIsUnreachable() {
        panel.stop();
        SplashActivity splash = launch(SplashActivity.class);
        // Idling inside the condition advances the main looper on each poll, so a start posted
        // after the failed request can run.
        await("the intro", () -> {
            idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = started(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, prefs().contains("adsKey"));
    }

    @Test
    public void opensTheIntroWhenThePanelHasNoAds() throws Exception {
        // serve changes the served catalogue so "ads" is an empty array. Settings still arrive, as
        // app_version shows, but no adsKey is written.
        serve(catalogue -> catalogue.add("ads", new JsonArray()));
        SplashActivity splash = launch(SplashActivity.class);
        await("the settings", () -> prefs().contains("app_version"));
        idleFor(2000);
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(false, prefs().contains("adsKey"));
    }
}
