/*
 * Robolectric tests of the app's Firebase Messaging service that drive it the way the stub push
 * service does: each push is an intent that starts the service, after which the main looper is
 * drained. A message push must post notification 0, titled with the app name and showing the
 * "message" extra. Tapping it must open SplashActivity with that push's own "message" and "url"
 * extras. A new-token push must store the token under "regId" in the "ah_firebase" preferences and
 * announce it by a local "registrationComplete" broadcast, but only when the token is non-empty.
 */
package com.example.jean.yass.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.agiraoflin.R;
import com.example.jean.yass.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
    /**
     * The Robolectric application, used to reach the shadowed NotificationManager, the local
     * broadcast manager and the preferences the service writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the service and calls onStartCommand with startId 1, which the stub service routes
     * by action. It then idles the main looper, so that anything the service queued there, such as
     * local broadcasts or task listeners, has run before the caller asserts.
     */
    private void deliver(Intent push) {
        Robolectric.buildService(FirebaseMessaging.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagePostsANotificationThatOpensTheSplashWithItsExtras() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "أغنية جديدة").putExtra("url", "example.org/new"));

        // Notification id 0 is the one the service is expected to use for every message, so the
        // second delivery below is read from the same id.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("أغنية جديدة", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one wrapped by the notification's PendingIntent, i.e. what a tap
        // would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("أغنية جديدة", open.getStringExtra("message"));
        assertEquals("example.org/new", open.getStringExtra("url"));

        // A second, data-only message without a url: its own extras replace the first one's.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "أغنية ثانية"));
        notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("أغنية ثانية", open.getStringExtra("message"));
        // If the pending intent had kept the first push's extras, this would still read
        // example.org/new.
        assertNull(open.getStringExtra("url"));
    }

    @Test
    public void newTokenIsSavedAndBroadcastButAnEmptyOneIsOnlyLogged() {
        // Collects the "token" extra of every local broadcast, so that the final list shows
        // exactly which deliveries announced a token.
        List<String> broadcast = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));
        SharedPreferences preferences = app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);

        // The stub service records the empty string as the current token and passes it to
        // onNewToken; neither a stored value nor a broadcast may follow.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", ""));
        assertFalse(preferences.contains("regId"));
        assertTrue(broadcast.isEmpty());
        // With no token to be had, the token fetch fails.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN"));
        assertFalse(preferences.contains("regId"));
        assertTrue(broadcast.isEmpty());

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        assertEquals("token-1", preferences.getString("regId", null));
        // An exact one-element list proves that the two earlier deliveries broadcast nothing and
        // that this one broadcast once.
        assertEquals(List.of("token-1"), broadcast);
    }
}
