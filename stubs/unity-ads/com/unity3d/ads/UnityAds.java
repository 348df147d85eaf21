// Stands in for Unity Ads 3.x (com.unity3d.ads.UnityAds): a test network that is ready once
// initialised with a game id, and whose shown ads are counted and logged.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    /** How many ads were shown in this process. */
    public static int shown;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !TextUtils.isEmpty(gameId);
            if (!ready) {
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT,
                            "Unity Ads failed to initialize: the game id is empty");
                }
            }
        });
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /** Every placement is ready once initialising with a game id has completed. */
    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        boolean showing = ready;
        if (showing) {
            shown++;
            Log.i("UnityAds", "Test ad shown for " + placementId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                if (showing) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Unity Ads is not ready: " + placementId);
                }
            }
        });
    }

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, SHOW_ERROR
    }
}
