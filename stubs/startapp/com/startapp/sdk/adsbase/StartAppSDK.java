// Stands in for StartApp's StartAppSDK (com.startapp.sdk.adsbase.StartAppSDK): keeps the app id
// the test network serves under.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
