/*
 * Checks that the consent form appears on MainActivity's first start and not again once the user
 * has agreed. The form is found among the shown dialogs as an AlertDialog.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Uses instanceof, so any AlertDialog subclass counts too. The list holds every form shown so
     * far in the test, not just the ones still open.
     */
    private static List<Dialog> consentForms() {
        List<Dialog> forms = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                forms.add(dialog);
            }
        }
        return forms;
    }

    @Test
    public void consentFormShowsOnceUntilAnswered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, consentForms().size());
        assertTrue(consentForms().get(0).isShowing());

        ((AlertDialog) consentForms().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the stored status is OBTAINED, and the count stays at 1
        // because no new form was shown.
        idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
        assertEquals(1, consentForms().size());

        // A second MainActivity start with consent already stored must show no form, so the count
        // of forms ever shown is still 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, consentForms().size());
    }
}
