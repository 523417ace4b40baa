/*
 * Stand-in for the ads SDK: native ad options, which the placeholder ad does not need.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
