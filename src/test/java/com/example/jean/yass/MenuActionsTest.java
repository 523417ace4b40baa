/*
 * Checks each overflow action of MainActivity through the intent it starts. Share opens a chooser
 * around a send intent carrying the store link, more apps and privacy policy open their addresses,
 * and rating opens the store's web page when only a browser can take it.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import com.agiraoflin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {

    @Test
    public void menuItemsShareRateMoreAppsAndPrivacyPolicy() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        Menu menu = menu(activity);

        menu.performIdentifierAction(R.id.item1, 0);
        // getNextStartedActivity removes the intent it returns, so each call reads the one started
        // by the action just before it.
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.agiraoflin"));

        menu.performIdentifierAction(R.id.item3, 0);
        assertEquals("market://search?q=pub:exampledev", screen.getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.item4, 0);
        Intent policy = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://exampledev.example/privacy_policy", policy.getDataString());

        // With no store app, rating falls back to the store's web page.
        String web = "http://play.google.com/store/apps/details?id=com.agiraoflin";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities(true), Robolectric throws when no activity resolves an intent. The
        // store intent finds nothing, and only the web address matches the browser entry
        // registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        menu.performIdentifierAction(R.id.item2, 0);
        assertEquals(web, screen.getNextStartedActivity().getDataString());
    }
}
