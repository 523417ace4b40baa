/*
 * Stand-in for the ads SDK: a placeholder app-open ad, loaded later on the main thread for any
 * non-empty ad unit id, and shown over an activity as a plain full-screen dialog.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    private AppOpenAd() {
    }

    /**
     * The request and orientation are ignored here, whereas the ads SDK sends them along with its
     * ad request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity == null) {
            callback.onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad over"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText("Placeholder app-open ad\n(back closes it)");
        dialog.setContentView(text);
        dialog.setOnDismissListener(shown -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
