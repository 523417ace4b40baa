package com.example.jean.yass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.yass.data.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: a device's decoder for the bundled songs, the looper, rows and menus. */
final class AppTestSupport {
    static final int SONG_MS = 5000;

    private AppTestSupport() {
    }

    /** Lets MediaPlayer decode every bundled song as SONG_MS long; returns the sources it is given. */
    static List<DataSource> decodeSongs() {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(SONG_MS, 0);
        });
        return played;
    }

    static DataSource song(int rawId) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.agiraoflin/" + rawId));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Filters run on a worker thread and publish on the main looper. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The action bar's own menu, as MainActivity filled it. */
    static Menu menu(Activity activity) {
        idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Scrolls the list to a row, lays it out and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.audio_title)).getText().toString();
    }

    static DatabaseHelper database() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDatabase();
        return helper;
    }
}
