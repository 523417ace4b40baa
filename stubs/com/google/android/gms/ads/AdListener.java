/*
 * Stand-in for the ads SDK: what an AdLoader reports besides the ads themselves.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
