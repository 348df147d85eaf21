// Stands in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener): told when an
// ad loader's request fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
