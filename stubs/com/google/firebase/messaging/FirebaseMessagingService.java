/*
 * Stand-in for Firebase Cloud Messaging's service (the push service and Google Play services
 * cannot be had here). As on a device, a push is delivered by starting the app's service with an
 * intent: a message intent (action com.google.firebase.MESSAGING_EVENT) reaches onMessageReceived,
 * a new-token intent (action com.google.firebase.messaging.NEW_TOKEN, extra "token") reaches
 * onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            FirebaseMessaging.getInstance().token = token;
            onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
