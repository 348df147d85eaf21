// Stands in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads.LoadAdError): why a
// load failed.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
