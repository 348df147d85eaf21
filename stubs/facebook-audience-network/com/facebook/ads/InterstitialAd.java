// Stands in for Facebook Audience Network's InterstitialAd (com.facebook.ads.InterstitialAd): a test
// network whose full-screen ad is counted and logged when shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Loading posts to the main looper, then marks the ad loaded or sends onError for an empty
 * placement id; each show() uses up one load.
 */
public class InterstitialAd implements Ad {
    /** How many interstitials were shown in this process. */
    public static int shown;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig());
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                AdError error = new AdError("Interstitial failed to load: the placement id is empty");
                Log.w("InterstitialAd", error.getErrorMessage());
                if (listener != null) {
                    listener.onError(this, error);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** True once a load has completed and until the ad is shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shown++;
        Log.i("InterstitialAd", "Test interstitial shown for " + placementId);
        InterstitialAdListener shownTo = listener;
        if (shownTo != null) {
            // Unlike the real SDK, which reports dismissal only when the user closes the ad, this
            // runs both callbacks back to back.
            new Handler(Looper.getMainLooper()).post(() -> {
                shownTo.onInterstitialDisplayed(this);
                shownTo.onInterstitialDismissed(this);
            });
        }
        return true;
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
