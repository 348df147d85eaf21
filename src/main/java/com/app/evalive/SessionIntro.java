package com.app.evalive;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the intro has been completed, under "IsFirstTimeLaunch" in the "mypref"
 * preferences.
 */
public class SessionIntro {
    SharedPreferences sharedPreferences;

    public SessionIntro(Context context) {
        sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        sharedPreferences.edit().putBoolean("IsFirstTimeLaunch", isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        return sharedPreferences.getBoolean("IsFirstTimeLaunch", true);
    }
}
