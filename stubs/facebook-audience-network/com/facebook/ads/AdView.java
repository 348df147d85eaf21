// Stands in for Facebook Audience Network's banner (com.facebook.ads.AdView): a test network that
// shows a plain view marked "Ad" once loaded, or logs the failure when the placement id is empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    /** Releases the banner: the test banner only has its view to drop. */
    public void destroy() {
        removeAllViews();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TextUtils.isEmpty(placementId)) {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                removeAllViews();
                addView(label);
            } else {
                Log.w("AdView", "Banner failed to load: the placement id is empty");
            }
        });
    }
}
