/*
 * Stand-in for Google's consent SDK: a plain consent dialog; dismissing it records the answer.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    /**
     * Offers only an OK button, where the consent SDK's form lets the user make a choice.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Consent form placeholder: this app may show ads.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    information.recordAnswer();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
