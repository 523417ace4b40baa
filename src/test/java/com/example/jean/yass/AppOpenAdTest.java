/*
 * Checks under Robolectric when the app-open ad appears: once it has loaded at start, again when
 * the app returns from the background, and over MainActivity when it loads after the splash has
 * handed over. Ads are picked from every dialog shown during the run, so counts add up across a
 * test's steps.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.idle;
import static com.example.jean.yass.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Runs in a JVM of its own (see pom.xml): the process lifecycle is a JVM-wide singleton. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /**
     * Keeps only dialogs whose runtime class is exactly Dialog, so AlertDialog and other
     * subclasses are not counted as ads. The order follows the shown-dialog list, so index 0 is
     * the earliest ad.
     */
    private static List<Dialog> ads() {
        List<Dialog> ads = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == Dialog.class) {
                ads.add(dialog);
            }
        }
        return ads;
    }

    @Test
    public void adShowsOnceLoadedAndAgainWhenTheAppReturnsToTheForeground() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the run.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.agiraoflin.androidx-startup");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(1, ads().size());
        assertTrue(ads().get(0).isShowing());

        ads().get(0).dismiss();
        idle();
        // A second in the background must not add an ad: the count stays at the one already
        // dismissed.
        splash.pause().stop();
        idleFor(1000);
        assertEquals(1, ads().size());

        // Coming back to the foreground shows a second ad, while the first stays dismissed.
        splash.start().resume();
        idle();
        assertEquals(2, ads().size());
        assertTrue(ads().get(1).isShowing());
        assertFalse(ads().get(0).isShowing());
        ads().get(1).dismiss();
        idle();
    }

    @Test
    public void adLoadedAfterTheSplashHandedOverShowsOverTheMainList() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        splash.pause();
        // The splash is only paused, not stopped, when MainActivity starts, as on a real
        // hand-over. The ad is counted only after idle() lets its load finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        splash.stop().destroy();
        idle();
        assertEquals(1, ads().size());
        assertTrue(ads().get(0).isShowing());

        // Leaves the JVM-wide state as it found it, for the other test.
        ads().get(0).dismiss();
        main.pause().stop().destroy();
        idle();
    }
}
