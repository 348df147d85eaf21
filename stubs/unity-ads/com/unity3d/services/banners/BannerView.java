// Stands in for Unity Ads 3.x's BannerView (com.unity3d.services.banners.BannerView). The app only
// implements its listener and never makes a banner, so the class holds just that interface.
package com.unity3d.services.banners;

public final class BannerView {

    private BannerView() {
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}
