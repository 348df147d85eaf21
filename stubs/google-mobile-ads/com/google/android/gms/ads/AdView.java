// Stands in for Google Mobile Ads' banner (com.google.android.gms.ads.AdView): a test network that
// shows a plain view marked "Ad" once loaded, or logs the failure when the ad unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** The test banner has a single size. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Releases the banner: the test banner drops its view, and a load still under way shows nothing. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void loadAd(AdRequest adRequest) {
        String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(unit)) {
                Log.w("AdView", "Banner failed to load: the ad unit id is empty");
                return;
            }
            TextView mark = new TextView(getContext());
            mark.setText("Ad");
            removeAllViews();
            addView(mark);
        });
    }
}
