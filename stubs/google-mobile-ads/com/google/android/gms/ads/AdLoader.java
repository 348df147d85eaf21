// Stands in for Google Mobile Ads' native ad loader (com.google.android.gms.ads.AdLoader): a test
// network that delivers the requested number of plain native ads, one callback each, or reports an
// empty ad unit id to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onLoaded = builder.onLoaded;
        adListener = builder.adListener;
    }

    /** True from loadAds() until the last ad of the request is being delivered. */
    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest adRequest, int count) {
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adUnitId)) {
            main.post(() -> {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("Native ad failed to load: the ad unit id is empty"));
                }
            });
            return;
        }
        for (int i = 1; i <= count; i++) {
            boolean last = i == count;
            main.post(() -> {
                loading = !last;
                if (onLoaded != null) {
                    onLoaded.onNativeAdLoaded(new NativeAd());
                }
            });
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /** The test ads need no options. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
