package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.agiraoflin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() {
        // Taken before setup, so the 3000 ms is measured from the activity's start rather than
        // from the end of setup.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());

        // Idles to 1 ms short of the 3000 ms mark, where nothing may have started yet; the one
        // remaining millisecond then fires the hand-over.
        idleFor(start + 2999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idleFor(1);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void resumingAfterAPauseOpensMainActivityAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // 5000 ms pass while paused without a hand-over, so the timer does not fire in the
        // background. The resume then starts MainActivity with no idling.
        controller.pause();
        idleFor(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void urlExtraOpensTheAddressInsteadOfMainActivity() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("message", "news").putExtra("url", "example.org/news");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();

        // The view intent is started during setup, before any idling, and the splash finishes.
        // Later idling starts nothing, so MainActivity never follows.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/news", view.getDataString());
        assertTrue(splash.isFinishing());
        idleFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A url that already has a scheme is passed on unchanged.
        link.putExtra("url", "https://example.org/a");
        splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertEquals("https://example.org/a", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
