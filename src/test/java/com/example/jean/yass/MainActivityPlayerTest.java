/*
 * Checks playback from MainActivity's list, with every song decoded as SONG_MS long. The tapped
 * row plays and shows its progress, the next row's song follows when it ends, the last wraps to
 * the first, and a song that cannot be decoded is reported rather than played. AdCounter.count is
 * read after each start.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.SONG_MS;
import static com.example.jean.yass.AppTestSupport.idleFor;
import static com.example.jean.yass.AppTestSupport.row;
import static com.example.jean.yass.AppTestSupport.song;
import static com.example.jean.yass.AppTestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.Yasspl.view.JcPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPlayerTest {
    private List<DataSource> played;
    private MainActivity activity;
    private RecyclerView list;
    private JcPlayerView player;

    @Before
    public void startMainActivity() {
        played = AppTestSupport.decodeSongs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.jcplayer);
    }

    /**
     * Progress is the layout weight of the row's progress view, so 0.4 means 40 percent of the
     * song.
     */
    private float progressOf(int position) {
        return ((LinearLayout.LayoutParams) row(list, position).findViewById(R.id.song_progress_view).getLayoutParams()).weight;
    }

    @Test
    public void tappedSongPlaysItsProgressFollowsAndTheNextSongFollowsIt() {
        assertEquals(129, list.getAdapter().getItemCount());
        assertEquals("2    كل يوم الك اشتاق", title(list, 1));

        row(list, 1).performClick();
        assertEquals(song(R.raw.a101), played.get(played.size() - 1));
        assertTrue(player.isPlaying());
        assertEquals(1, AdCounter.count);

        // 2500 ms into a 5000 ms song, row 1 reads 0.4 within 0.01, and row 0, which is not
        // playing, reads exactly 0.
        idleFor(SONG_MS * 2 / 5 + 500);
        assertEquals(0.4f, progressOf(1), 0.01f);
        assertEquals(0f, progressOf(0), 0f);

        // One more song length ends a101 and starts a28, the next row's song. The counter is 2
        // after this second start.
        idleFor(SONG_MS);
        assertEquals(song(R.raw.a28), played.get(played.size() - 1));
        assertEquals(2, AdCounter.count);
        assertTrue(player.isPlaying());
    }

    @Test
    public void theLastSongIsFollowedByTheFirst() {
        // Row 128 is the last of 129. When it ends, a103, the first row's song, plays, and the
        // counter reads 0 afterwards.
        row(list, 128).performClick();
        idleFor(SONG_MS + 100);
        assertEquals(song(R.raw.a103), played.get(played.size() - 1));
        assertEquals(0, AdCounter.count);
    }

    @Test
    public void aSongThatCannotBeDecodedIsReportedAndNotPlayed() {
        // A provider that returns null makes every source fail to decode, so the player stays
        // stopped and a non-empty toast appears.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        row(list, 0).performClick();
        assertFalse(player.isPlaying());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
