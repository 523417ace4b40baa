/*
 * Relays process lifecycle events to AppOpenManager: only ON_START reaches owner.onStart(), and
 * only on the event-specific pass rather than the ON_ANY pass; when a logger is present, the call
 * runs only if the logger approves it.
 */
package com.example.jean.yass;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final  AppOpenManager owner;

    AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner provider, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
