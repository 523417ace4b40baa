/*
 * Stand-in for Google's consent SDK: the consent status, kept in the app's preferences. It is
 * REQUIRED (2), with a form available, until a shown form has been answered; then OBTAINED (3).
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return preferences.getInt("status", ConsentStatus.REQUIRED);
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    void recordAnswer() {
        preferences.edit().putInt("status", ConsentStatus.OBTAINED).commit();
    }

    public interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
