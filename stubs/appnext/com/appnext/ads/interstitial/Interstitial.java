// Stands in for Appnext's Interstitial (com.appnext.ads.interstitial.Interstitial): a test network
// whose full-screen ad is counted and logged when shown, then closes at once.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class Interstitial {
    /** How many interstitials were shown in this process. */
    public static int shown;
    private final String placementId;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (!loaded) {
                Log.w("Interstitial", "Interstitial failed to load: the placement id is empty");
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            Log.w("Interstitial", "No interstitial is loaded");
            return;
        }
        loaded = false;
        shown++;
        Log.i("Interstitial", "Test interstitial shown for " + placementId);
        OnAdClosed closed = onAdClosed;
        if (closed != null) {
            new Handler(Looper.getMainLooper()).post(closed::onAdClosed);
        }
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public interface OnAdClosed {
        void onAdClosed();
    }
}
