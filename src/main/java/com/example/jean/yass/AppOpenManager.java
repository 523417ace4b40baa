/*
 * Fetches and shows an AdMob app-open ad each time the app's process comes to the foreground. The
 * constructor hooks into two sources: the activity callbacks, which keep currentActivity pointing
 * at the latest started or resumed activity, and the process lifecycle, whose ON_START calls
 * showAdIfAvailable. loadAd requests a single ad into appOpenAd. showAdIfAvailable shows it on
 * currentActivity and, once it is dismissed or fails to show, drops it and loads the next, so one
 * ad is kept ready between shows.
 */
package com.example.jean.yass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.agiraoflin.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance sees it; it is true from the ad's shown callback until its
     * dismissal and blocks a second show meanwhile.
     */
    private static boolean isAdShowing = false;
    private final Application application;
    private Activity currentActivity;
    /**
     * Non-null means an ad is ready: isAdLoaded() is true and loadAd returns at once.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(Application mApplication) {
        this.application = mApplication;
        mApplication.registerActivityLifecycleCallbacks(this);
        // Both registrations happen here, so activities started before construction are never
        // tracked.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With showAfterLoad true the ad is shown as soon as it arrives; the refills after a show pass
     * false, leaving the ad for the next ON_START.
     */
    public void loadAd(final boolean showAfterLoad) {
        // Do not load ad if there is an unused ad.
        if (isAdLoaded()) {
            return;
        }

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load is only logged; nothing retries until loadAd is called again.
                Log.d("AppOpenManager", "error in loading "+loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd mAppOpenAd) {
                super.onAdLoaded(mAppOpenAd);
                // Stored before showing, since showAdIfAvailable only shows when isAdLoaded() is
                // true.
                appOpenAd = mAppOpenAd;
                // Called when an app open ad has loaded.
                if (showAfterLoad) {
                    showAdIfAvailable();
                }
            }
        };
        AdRequest request = createAdRequest();

        // The load is asynchronous and its outcome arrives on loadCallback; the ad unit id comes
        // from string resources, with portrait orientation.
        AppOpenAd.load(application,  application.getResources().getString(R.string.admob_open_app_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);

    }
    public boolean isAdLoaded() {
        return  appOpenAd !=null;
    }

    public void showAdIfAvailable() {
        if (!isAdShowing && isAdLoaded()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show: the ad is dropped
                            // and the next one loaded, as after a dismissal.
                            appOpenAd = null;
                            loadAd(false);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdLoaded() returns false.
                            appOpenAd = null;
                            isAdShowing = false;

                            loadAd(false);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isAdShowing = true;
                        }
                    };

            // The callback is attached before show() so the shown and dismissed events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }
        else {
            Log.d("AppOpenManager", "Can not show ad.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process lifecycle's ON_START follows the first activity start after the app was in
        // the background, so the ad appears on return to the app.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
