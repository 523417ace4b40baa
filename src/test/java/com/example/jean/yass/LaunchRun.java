/*
 * Starts the app as a device would and prints what ends up on screen. It creates each provider the
 * manifest lists, launches the launcher intent's activity, and follows the activities it starts
 * for as long as the current one is finishing. It then prints the first rows of the visible list
 * and asserts nothing.
 */
package com.example.jean.yass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host (README: the start command; no part of the test
 * run): the application, then the manifest's launcher activity and the activities it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric leaves that to the run.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Loads each provider class by name and registers it under its manifest authority. A
            // class that is not a ContentProvider fails in asSubclass.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // Three seconds of looper time let timed hand-overs, such as the splash delay, fire before
        // the started activities are read.
        AppTestSupport.idleFor(3000);
        // The next intent is consumed before isFinishing is checked. If the current activity is
        // still alive, that intent is dropped and the walk stops there.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing(); ) {
            activity = start(next);
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        RecyclerView list = find(activity.getWindow().getDecorView());
        // Prints at most five titles, fewer if the adapter has fewer. If no shown list is found,
        // nothing is printed.
        for (int i = 0; list != null && i < Math.min(5, list.getAdapter().getItemCount()); i++) {
            System.out.println("  " + ((TextView) AppTestSupport.row(list, i)
                    .findViewById(com.agiraoflin.R.id.audio_title)).getText());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for the first RecyclerView whose isShown is true, which requires its
     * ancestors to be visible too. A RecyclerView that is not shown is not returned, but its
     * children are still searched.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
