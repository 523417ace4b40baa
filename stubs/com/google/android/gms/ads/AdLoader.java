/*
 * Stand-in for the ads SDK: loads placeholder native ads, delivered later on the main thread, for
 * any non-empty ad unit id, and fails for an empty one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored and each of the maxNumberOfAds gives the same placeholder NativeAd,
     * whereas the ads SDK sends the request to its server for real ads.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                builder.adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                return;
            }
            for (int i = 0; i < maxNumberOfAds; i++) {
                builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, whereas the ads SDK applies them to the native ads it
         * loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
