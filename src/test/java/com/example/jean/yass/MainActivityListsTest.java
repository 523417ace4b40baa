/*
 * Drives MainActivity's main and favourites lists against a database seeded, before the activity
 * starts, with one song marked favourite. It checks the heart toggle, deletion, the favourites
 * view and its empty state, and search. row() lays out a row before each check, and stored()
 * rereads the database, so each assertion sees the state the last click left.
 */
package com.example.jean.yass;

import static com.example.jean.yass.AppTestSupport.database;
import static com.example.jean.yass.AppTestSupport.menu;
import static com.example.jean.yass.AppTestSupport.row;
import static com.example.jean.yass.AppTestSupport.song;
import static com.example.jean.yass.AppTestSupport.title;
import static com.example.jean.yass.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.Yasspl.view.JcPlayerView;
import com.example.jean.yass.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityListsTest {
    private List<DataSource> played;
    private MainActivity activity;
    private RecyclerView mainList;
    private RecyclerView favList;
    private JcPlayerView player;

    @Before
    public void startMainActivity() {
        // Installed before the activity starts, so every song the player prepares is recorded in
        // played, newest last.
        played = AppTestSupport.decodeSongs();
        // Seeds one song with favourite flag 1 from raw a156. The tests expect it at main-list row
        // 5, whose heart shows fav.
        database().insertSong("طيبة 2022", String.valueOf(R.raw.a156), 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mainList = activity.findViewById(R.id.recyclerView);
        favList = activity.findViewById(R.id.rv_fav);
        player = activity.findViewById(R.id.jcplayer);
    }

    private ImageView heart(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.iv_fav_un);
    }

    /**
     * Compares icons by the resource id the drawable was created from.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the titles of stored songs whose favourite flag equals the argument, in getAllSongs
     * order. Each call opens a fresh helper.
     */
    private static List<String> stored(int favorite) {
        List<String> titles = new ArrayList<>();
        for (Song song : database().getAllSongs()) {
            if (song.getFavorite() == favorite) {
                titles.add(song.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void heartShowsAndTogglesTheStoredFavourite() {
        assertEquals(R.drawable.fav, iconOf(heart(mainList, 5)));
        assertEquals(R.drawable.un_fav, iconOf(heart(mainList, 0)));

        // A first click stores row 0 with flag 1 beside the seeded song and shows the toast. A
        // second click keeps it stored with flag 0, and a third sets the flag back to 1.
        heart(mainList, 0).performClick();
        assertEquals(List.of("طيبة 2022", "مكانك خالي"), stored(1));
        assertEquals(R.drawable.fav, iconOf(heart(mainList, 0)));
        assertEquals("تم إضافة الأغنية إلى المفضلة ", ShadowToast.getTextOfLatestToast());

        heart(mainList, 0).performClick();
        assertEquals(List.of("مكانك خالي"), stored(0));
        assertEquals(R.drawable.un_fav, iconOf(heart(mainList, 0)));

        heart(mainList, 0).performClick();
        assertEquals(List.of("طيبة 2022", "مكانك خالي"), stored(1));
    }

    @Test
    public void deleteRemovesExactlyThatSong() {
        row(mainList, 3).findViewById(R.id.btn_delete).performClick();

        // 129 rows before, 128 after one delete. The adapter and the player's playlist shrink
        // together, so positions still index the playlist.
        assertEquals(128, mainList.getAdapter().getItemCount());
        assertEquals(128, player.getMyPlaylist().size());
        // Rows below the deleted one move up and are renumbered as position plus one. Tapping row
        // 3 now plays a155.
        assertEquals("4    اي انت 2022", title(mainList, 3));
        assertEquals("3    نساني وخيب ضنوني", title(mainList, 2));
        row(mainList, 3).performClick();
        assertEquals(song(R.raw.a155), played.get(played.size() - 1));
    }

    @Test
    public void favouritesListPlaysUnmarksAndReturnsToTheMainList() {
        heart(mainList, 2).performClick();
        Menu menu = menu(activity);
        menu.performIdentifierAction(R.id.action_fav, 0);

        assertEquals(View.GONE, mainList.getVisibility());
        assertEquals(View.VISIBLE, favList.getVisibility());
        assertEquals(2, favList.getAdapter().getItemCount());
        assertEquals("1    طيبة 2022", title(favList, 0));
        assertEquals("2    نساني وخيب ضنوني", title(favList, 1));
        row(favList, 1).performClick();
        assertEquals(song(R.raw.a28), played.get(played.size() - 1));

        // In the favourites list, unmarking removes the stored song instead of setting flag 0:
        // after both clicks getAllSongs is empty, so the empty text shows and the player hides.
        heart(favList, 0).performClick();
        assertEquals(List.of("نساني وخيب ضنوني"), stored(1));
        assertEquals(1, favList.getAdapter().getItemCount());
        assertEquals("1    نساني وخيب ضنوني", title(favList, 0));
        heart(favList, 0).performClick();
        assertTrue(database().getAllSongs().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_recode).getVisibility());
        assertEquals(View.GONE, player.getVisibility());

        // The favourites action toggles, so a second call brings back the main list with all 129
        // rows and the player.
        menu.performIdentifierAction(R.id.action_fav, 0);
        assertEquals(View.VISIBLE, mainList.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(129, mainList.getAdapter().getItemCount());
    }

    @Test
    public void storedSongsNoneMarkedShowTheEmptyState() {
        // Unmarking the seeded song leaves it stored with flag 0. The favourites view therefore
        // has stored songs but none marked, and still shows the empty state.
        heart(mainList, 5).performClick();
        assertEquals(List.of("طيبة 2022"), stored(0));

        menu(activity).performIdentifierAction(R.id.action_fav, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_recode).getVisibility());
        assertEquals(View.GONE, favList.getVisibility());
        assertEquals(View.GONE, player.getVisibility());

        ((SearchView) menu(activity).findItem(R.id.action_search).getActionView()).setQuery("2022", true);
        // A search does not hide the empty state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_recode).getVisibility());
    }

    @Test
    public void searchFiltersByTitleAndAnEmptyQueryRestoresTheList() throws InterruptedException {
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();
        // The query has spaces around it, yet 14 titles ending in 2022 match, so matching ignores
        // the surrounding spaces. waitFor is used because results arrive on the main looper from
        // another thread.
        search.setQuery(" 2022 ", true);
        waitFor(() -> mainList.getAdapter().getItemCount() == 14);

        assertEquals(14, mainList.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            assertTrue(title(mainList, i).endsWith("2022"));
        }
        // SearchView submits no empty query itself: its listener is handed one as the clear button would.
        SearchView.OnQueryTextListener listener = ReflectionHelpers.getField(search, "mOnQueryChangeListener");
        // The listener returns false for the empty query, and the list goes back to all 129 rows.
        assertFalse(listener.onQueryTextSubmit(""));
        waitFor(() -> mainList.getAdapter().getItemCount() == 129);
        assertEquals(129, mainList.getAdapter().getItemCount());
    }
}
