// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest and its Builder
// (the SDK is not available here). Only the members the app calls; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
