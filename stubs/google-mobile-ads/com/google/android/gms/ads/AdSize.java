// Stands in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize): the one banner size
// the app asks for.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
