// Stands in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest): an ad request
// carries nothing the test network needs.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
