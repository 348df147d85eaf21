// Stands in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead.NativeAd): a plain
// test ad with short texts and no icon image.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public class NativeAd {
    private final Image icon = new Image();

    public Image getIcon() {
        return icon;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A plain test ad from Google Mobile Ads";
    }

    public String getAdvertiser() {
        return "Test advertiser";
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Test store";
    }

    public Double getStarRating() {
        return 4.0;
    }

    /** Releases the ad: the test ad holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image of the ad; the test ad has none, so its Uri is null. */
    public static class Image {
        public Uri getUri() {
            return null;
        }
    }
}
