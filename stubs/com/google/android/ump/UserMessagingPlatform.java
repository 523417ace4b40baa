/*
 * Stand-in for Google's consent SDK (its consent service cannot be had here): the app's consent
 * information, and a plain consent form that is always available to load.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(
                () -> onSuccess.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context))));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
