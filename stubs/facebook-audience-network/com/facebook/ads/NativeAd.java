// Stands in for Facebook Audience Network's NativeAd (com.facebook.ads.NativeAd): a plain test ad
// with short texts and no icon image.
package com.facebook.ads;

public class NativeAd implements Ad {
    private final Image adIcon = new Image();

    NativeAd() {
    }

    public Image getAdIcon() {
        return adIcon;
    }

    public String getAdHeadline() {
        return "Test ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdSocialContext() {
        return "Test advertiser";
    }

    public String getAdBodyText() {
        return "A plain test ad from Facebook Audience Network";
    }

    /** Releases the ad: the test ad holds nothing to release. */
    public void destroy() {
    }

    /** An image of the ad; the test ad has none, so its URL is null. */
    public static class Image {
        public String getUrl() {
            return null;
        }
    }
}
