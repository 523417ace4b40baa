/*
 * Checks StartActivity, which lists only stored songs with favourite flag 1. Tapping a row plays
 * its song, delete and unmark remove rows, and an empty list shows the empty text and hides the
 * player.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.database;
import static com.example.jean.yass.AppTestSupport.row;
import static com.example.jean.yass.AppTestSupport.song;
import static com.example.jean.yass.AppTestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.Yasspl.view.JcPlayerView;
import com.example.jean.yass.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void listsAndPlaysTheMarkedFavouritesAndRemovesThem() {
        List<DataSource> played = AppTestSupport.decodeSongs();
        DatabaseHelper db = database();
        // Three stored songs, two of them marked. The unmarked middle one must not appear, so row
        // 1 is the third insert, numbered 2.
        db.insertSong("قلب ثاني", String.valueOf(R.raw.a1), 1);
        db.insertSong("قافل", String.valueOf(R.raw.a2), 0);
        db.insertSong("عشك موت", String.valueOf(R.raw.a3), 1);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_fav);
        JcPlayerView player = activity.findViewById(R.id.jcplayer);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2    عشك موت", title(list, 1));
        row(list, 1).performClick();
        assertEquals(song(R.raw.a3), played.get(played.size() - 1));
        assertTrue(player.isPlaying());

        // Deleting row 0 also removes it from the player's playlist, and the remaining row is
        // renumbered 1.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, player.getMyPlaylist().size());
        assertEquals("1    عشك موت", title(list, 0));
        // Unmarking the last row empties the list, which switches to the empty state.
        row(list, 0).findViewById(R.id.iv_fav_un).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_recode).getVisibility());
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void favouriteRowsNoneMarkedShowTheEmptyState() {
        // A stored song that is not marked gives the same empty state as no songs: the list and
        // the player are hidden.
        database().insertSong("قافل", String.valueOf(R.raw.a2), 0);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_recode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_fav).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jcplayer).getVisibility());
    }
}
