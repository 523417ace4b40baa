/*
 * Stand-in for Firebase Cloud Messaging's entry point: getToken answers the token that the push
 * service last delivered to the app's service, and fails, as when offline, while none has been.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    volatile String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return token == null ? Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")) : Tasks.forResult(token);
    }
}
