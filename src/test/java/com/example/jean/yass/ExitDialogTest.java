/*
 * Checks that back on MainActivity opens the exit dialog with a native ad filled in, that its No
 * button closes it and keeps the activity, and that Yes finishes the activity.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.agiraoflin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * Reads the text of a TextView inside the dialog. A missing id gives null here and a
     * NullPointerException at getText.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void backOpensTheExitDialogWithANativeAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad fills in only after the looper runs, so the dialog is already showing before its
        // ad container gets its one child.
        idle();
        ViewGroup ad = dialog.findViewById(R.id.admob_native);
        assertEquals(1, ad.getChildCount());
        assertEquals("Placeholder ad", text(dialog, R.id.ad_headline));
        assertTrue(text(dialog, R.id.ad_body).length() > 0);
        assertEquals("Open", text(dialog, R.id.ad_call_to_action));

        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press opens a new dialog, which is fetched as the latest one; its Yes
        // button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
