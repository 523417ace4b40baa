/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived takes a message text and a url
 * from the data payload, falling back to the notification body. It stores them in the message and
 * url fields and posts a notification whose tap opens SplashActivity with both as extras.
 * onNewToken fetches the current registration token asynchronously. It then saves the token in the
 * ah_firebase preferences under regId, logs it, and sends a local broadcast with action
 * registrationComplete carrying it as the token extra.
 */
package com.example.jean.yass.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;

import com.agiraoflin.R;
import com.example.jean.yass.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessaging  extends FirebaseMessagingService {

    private static final String logTag = FirebaseMessaging.class.getSimpleName();

    /**
     * Receivers registered with LocalBroadcastManager for this action get the token.
     */
    String registrationAction = "registrationComplete";
    String prefsName = "ah_firebase";
    String message;

    String url;
    /**
     * Posts with notification id 0, so each new message replaces the previous notification instead
     * of adding another.
     */
    private void sendNotification(String messageBody, String url) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("message",messageBody);
        intent.putExtra("url",url);

        // If SplashActivity is already in the task, the activities above it are closed when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Every notification uses request code 0, so FLAG_UPDATE_CURRENT puts this message's extras
        // in the pending intent; FLAG_ONE_SHOT lets the intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its settings unchanged, so this can
            // run for every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void logRegistrationToken(String registrationToken)
    {
        Log.e(logTag, "sendRegistrationToServer: " + registrationToken);
    }

    /**
     * commit writes synchronously, so the value is stored before the broadcast is sent.
     */
    private void saveRegistrationId(String registrationToken) {
        Context context = getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("regId", registrationToken);
        editor.commit();

    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(logTag, "From: " + remoteMessage.getFrom());
        if (remoteMessage == null) {
            return;
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(logTag, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A data-only message has no notification body to fall back on.
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        // Example: data {message: Hi} with notification body B gives message Hi and url B; with
        // neither data key, both become B.
        message = remoteMessage.getData()
                .get("message")!=null? remoteMessage.getData().get("message")
                :body;

        url = remoteMessage.getData()
                .get("url")!=null? remoteMessage.getData().get("url")
                :body;

        sendNotification(message,url);
    }


    /**
     * Fetches the current token, stores it and broadcasts it locally.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Fully qualified because this class has the same simple name as Firebase's
        // FirebaseMessaging. The token argument is not used; the success listener gets the token
        // from this task.
        Task<String> tokenTask = com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken();
        tokenTask.addOnSuccessListener(newToken -> {

            // An empty or null token is only logged as a warning; nothing is saved or broadcast.
            if(!TextUtils.isEmpty(newToken))
            {
                Log.d(logTag, "retrieve token successful : " + newToken);

                saveRegistrationId(newToken);
                logRegistrationToken(newToken);

                Intent registrationComplete = new Intent(registrationAction);
                registrationComplete.putExtra("token", newToken);
                LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
            }
            else{
                Log.w(logTag, "token should not be null...");
            }
        });
        tokenTask.addOnFailureListener(e -> {
        });

        tokenTask.addOnCanceledListener(() -> {
        });

        // Logs the token on success or the exception otherwise.
        tokenTask.addOnCompleteListener(completedTask -> Log.v(logTag, "This is the token : " + (completedTask.isSuccessful() ? completedTask.getResult() : completedTask.getException())));
    }

}
