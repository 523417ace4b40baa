/*
 * Stand-in for Firebase Cloud Messaging's message: read from the delivering intent's extras, where
 * "from" is the sender, "gcm.notification.body" the notification's body and every other extra a
 * data entry.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String NOTIFICATION_BODY = "gcm.notification.body";
    private final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!key.equals("from") && !key.equals(NOTIFICATION_BODY) && value != null) {
                data.put(key, value.toString());
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = extras.getString(NOTIFICATION_BODY);
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
