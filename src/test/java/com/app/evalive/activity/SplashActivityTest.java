package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.evalive.AppTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import adminpanel.AdminPanel;

public class SplashActivityTest extends AppTest {

    @Test
    public void storesThePanelsSettingsThenOpensTheIntro() {
        SplashActivity splash = launch(SplashActivity.class);
        await("the settings", () -> prefs().contains("app_version"));
        assertEquals("3", prefs().getString("adsKey", null));
        assertEquals(3, prefs().getInt("industrial_interval", 0));
        assertEquals("", prefs().getString("googlePlayLinceKey", null));
        idleFor(2000);
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void opensTheIntroWhenThePanelIsUnreachable() {
        panel.stop();
        SplashActivity splash = launch(SplashActivity.class);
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
        JsonObject catalogue = JsonParser.parseString(
                Files.readString(Paths.get("stubs/admin-panel/catalogue.json"))).getAsJsonObject();
        catalogue.add("ads", new JsonArray());
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        panel.stop();
        panel = new AdminPanel(file);
        panel.start(0);
        System.setProperty("api.url", panel.url());

        SplashActivity splash = launch(SplashActivity.class);
        await("the settings", () -> prefs().contains("app_version"));
        idleFor(2000);
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(false, prefs().contains("adsKey"));
    }
}
