// Stands in for IronSource 7.x (com.ironsource.mediationsdk.IronSource) as a test network. Its ads
// load only under an app key, which IronSource.init gives; the app never calls init, so the app
// key stays empty and every load and show fails through the listener.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static InterstitialListener listener;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        InterstitialListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onInterstitialAdLoadFailed(
                    new IronSourceError("Interstitial failed to load: the app key is empty (IronSource.init was not called)")));
        }
    }

    public static void showInterstitial() {
        InterstitialListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onInterstitialAdShowFailed(
                    new IronSourceError("No interstitial is loaded")));
        }
    }
}
