// Stands in for StartApp's StartAppAd (com.startapp.sdk.adsbase.StartAppAd): a test network whose
// full-screen ad is counted and logged when shown, once StartAppSDK.init got an app id.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class StartAppAd {
    /** How many interstitials were shown in this process. */
    public static int shown;

    private StartAppAd() {
    }

    /** The test network shows no splash ad, so there is nothing to turn off. */
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        if (TextUtils.isEmpty(StartAppSDK.appId)) {
            Log.w("StartAppAd", "Ad not shown: the app id is empty");
            return;
        }
        shown++;
        Log.i("StartAppAd", "Test interstitial shown for " + StartAppSDK.appId);
    }
}
