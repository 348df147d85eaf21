// Stands in for Unity Ads 3.x's BannerErrorInfo (com.unity3d.services.banners.BannerErrorInfo):
// named by the banner listener only; the app makes no banner, so none is ever created.
package com.unity3d.services.banners;

public final class BannerErrorInfo {

    private BannerErrorInfo() {
    }
}
