/*
 * Stand-in for the ads SDK: the one plain placeholder native ad it serves, with texts that say so.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "No ad server is reached: this stands in for a native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(0xFB, 0x8C, 0x00));
        }
    }
}
