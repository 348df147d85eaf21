/*
 * Seeds an app version and the dark flag, then checks that the settings page shows those values
 * with their labels, and that its back arrow starts home and finishes.
 */
package com.app.evalive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.evalive.AppTest;
import com.app.evalive.R;

import org.junit.Test;

import java.util.List;

public class SettingActivityTest extends AppTest {

    @Test
    public void showsTheSettingsPageAndItsBackArrowOpensTheHomeScreen() {
        // apply() updates the in-memory preferences at once, so the values are in place before the
        // launch reads them.
        prefs().edit().putString("app_version", "2.1").putBoolean("dark", false).apply();
        SettingActivity activity = launch(SettingActivity.class);
        List<String> page = texts(activity.findViewById(R.id.settingContainer));
        assertTrue(page.toString(), page.containsAll(List.of("Language", "English", "Dark mode", "Off", "2.1")));
        activity.findViewById(R.id.backArrow).performClick();
        assertEquals(TvMainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
