// Stands in for Google Mobile Ads' NativeAdOptions (com.google.android.gms.ads.nativead): the app
// sets no option.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
