// Stand-in for Google Mobile Ads' AdRequest: an empty request, built and handed to loadAd.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
