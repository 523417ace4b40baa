package com.example.jean.yass;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Nothing local holds the manager after onCreate; the callbacks it registers keep it
        // referenced.
        AppOpenManager appOpenManager = new AppOpenManager(this);

        // Show the ad as soon as it has loaded.
        appOpenManager.loadAd(true);
    }
}
