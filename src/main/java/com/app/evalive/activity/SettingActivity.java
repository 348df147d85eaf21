package com.app.evalive.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.evalive.R;
import com.app.evalive.fragmant.SettingFragment;
import com.app.evalive.utils.FullSrceen;

/**
 * Hosts SettingFragment, opened from HomeFragment's settings icon. The fragment's back arrow
 * reopens TvMainActivity and finishes this activity.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark theme is the default when no preference is stored.
        boolean isDark = getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("dark", true);
        setTheme(isDark ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_setting);
        FullSrceen.hideSystemUI(getWindow());
        // Replaced on every creation too, since SettingFragment needs the context its one-argument
        // constructor gives it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settingContainer, new SettingFragment(this))
                .commit();
    }
}
