/*
 * Stand-in for the ads SDK (Google Play services and an ad server cannot be had here): a request
 * for one placeholder ad.
 */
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
