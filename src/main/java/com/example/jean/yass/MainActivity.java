/*
 * Drives a single-screen audio player that switches between a fixed built-in song list and a
 * favorites list read from a local database, both shown in RecyclerViews next to a JcPlayerView.
 * The isMainList flag decides which adapter, list and size every callback works on. The static
 * AdCounter.count holds the current song index: taps set it, onCompleted() advances it and
 * switching lists resets it. onCreate() starts consent checks through the User Messaging Platform,
 * finds the views and loads the main list. The favorites menu item then toggles between the lists,
 * rebuilding the player's playlist each time, while back presses go through a confirm-exit dialog.
 */
package com.example.jean.yass;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.audio.player.JcPlayerListener;
import com.example.audio.player.general.PlaybackProgress;
import com.example.audio.player.general.listener.PlayerEventListener;
import com.example.audio.player.model.AudioTrack;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.agiraoflin.R;
import com.example.jean.Yasspl.view.JcPlayerView;
import com.example.jean.yass.data.DatabaseHelper;
import com.example.jean.yass.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the player's PlayerEventListener and its JcPlayerListener; only onTimeChanged,
 * onCompleted and onPlayerError do any work, the other callbacks have empty bodies.
 */
public  class MainActivity extends AppCompatActivity implements PlayerEventListener, JcPlayerListener {

    /**
     * Assigned in onCreate() before any request is made; loadConsentForm() reads its status, so
     * that method relies on onCreate() having run first.
     */
    private ConsentInformation consentInfo;
    /**
     * Holds the most recently loaded form and is replaced on every load, including the reload
     * after each dismissal.
     */
    private ConsentForm consentForm;
    private static final String TAG = MainActivity.class.getSimpleName();
    private Dialog warningDialog;
    /**
     * Despite its type name, this adapter drives the main list; a new instance is created on every
     * loadMainPlaylist() call.
     */
    private FavoriteSongAdapter playlistAdapter;
    /**
     * Adapter for the favorites list; it stays null until favorites are first opened with at least
     * one favorite, which is why the search handler checks it for null.
     */
    PlaylistSongAdapter favAdapter;
    /**
     * The one player view; initPlaylist() replaces its playlist whenever the list is switched, and
     * both adapters read player.getMyPlaylist(), so row positions index into that playlist.
     */
    private JcPlayerView player;
    private RecyclerView recyclerView;
    /**
     * Source of favorites; it is opened again each time the favorites list is shown.
     */
    DatabaseHelper databaseHelper;
    /**
     * Shown in place of both lists when there are no favorites to display.
     */
    TextView noRecordText;
    private RecyclerView favRecyclerView;
    /**
     * True while the main list is on screen. Removal, progress updates, search filtering and the
     * next-song step in onCompleted() all pick their adapter or list from this flag.
     */
    boolean isMainList = true;
    /**
     * Rows read from the database on the last switch to favorites; only rows whose favorite flag
     * equals 1 become tracks.
     */
    ArrayList<Song> favoriteSongs = new ArrayList<>();


    /**
     * Tracks of the built-in list, in the order they are shown; its size is what onCompleted()
     * wraps against on the main list.
     */
    ArrayList<AudioTrack> mainPlaylist = new ArrayList<>();
    /**
     * Tracks built from favorite rows; onCompleted() wraps against its size while the favorites
     * list is on screen.
     */
    ArrayList<AudioTrack> favPlaylist = new ArrayList<>();

    /**
     * Builds a fresh dialog on every back press; No only dismisses it, while Yes dismisses it and
     * closes the activity.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        // Clears the default dialog window background so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_exit);
        Button btnCancel = dialog.findViewById(R.id.btn_no);
        Button btnExit = dialog.findViewById(R.id.btn_yes);
        LinearLayout layout = dialog.findViewById(R.id.admob_native);
        // The loader is handed the dialog's ad container; the instance is not kept, so nothing
        // here refers to it again.
        new NativeAdLoader(this, layout);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity.this.finish();
                // finish() alone closes only this activity; finishAffinity() also closes the
                // activities below it in the task that share its affinity.
                finishAffinity();
            }
        });

        dialog.show();
    }

    /**
     * Shows only the favorites RecyclerView and binds a new adapter to the player's current
     * playlist, so it must run after player.initPlaylist(favPlaylist, ...). The songs argument is
     * used only to look up the title to delete when a row's favorite toggle is tapped.
     */
    private void setupFavoritesList(final List<AudioTrack> songs) {
        recyclerView.setVisibility(View.GONE);
        favRecyclerView.setVisibility(View.VISIBLE);
        noRecordText.setVisibility(View.GONE);


        // Setup the Recycler view and adapter
        favAdapter = new PlaylistSongAdapter(MainActivity.this, player.getMyPlaylist());
        favAdapter.setListener(new PlaylistSongAdapter.PlaylistListener() {
            @Override
            public void onDelete(int songPosition) {
                // The position comes from the adapter and indexes player.getMyPlaylist(), the same
                // list the adapter was built on.
                Toast.makeText(MainActivity.this, "Delete song at position " + songPosition, Toast.LENGTH_SHORT).show();
                removeSongAt(songPosition);
            }

            @Override
            public void onItemClick(int songPosition) {

                player.playAudio(player.getMyPlaylist().get(songPosition));
                // Keeps the shared index on the tapped row, so onCompleted() advances from here when the
                // song ends.
                AdCounter.count = songPosition;
                favAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFavoriteClick(int songPosition) {

                // The title is taken from songs at the same position as the adapter row; the
                // database row goes first, then the track leaves both the player and the adapter.
                databaseHelper.deleteSong(songs.get(songPosition).getTitle());
                removeSongAt(songPosition);
                // Once the last favorite is gone, both lists and the player are hidden and the
                // empty-state text appears, the same layout as opening an empty favorites list.
                if(favAdapter.getItemCount() == 0){
                    recyclerView.setVisibility(View.GONE);
                    favRecyclerView.setVisibility(View.GONE);
                    noRecordText.setVisibility(View.VISIBLE);
                    player.setVisibility(View.GONE);

                }
            }
        });

        // Each call creates a new layout manager and replaces the adapter, so reopening favorites
        // always starts from a fresh adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        favRecyclerView.setLayoutManager(layoutManager);
        favRecyclerView.setAdapter(favAdapter);

        // Disable change animations for list items
        ((SimpleItemAnimator) favRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Removes the row at songPosition from both the player's playlist and the adapter of the list
     * on screen. One position indexes both, so the adapter's list and player.getMyPlaylist() must
     * stay aligned. Change animations are switched on only around the removal and then turned off
     * again, matching how each list is set up.
     */
    private void removeSongAt(int songPosition) {

        if (isMainList) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
            // Remove item from recycler view
            player.removeAudio(player.getMyPlaylist().get(songPosition));
            playlistAdapter.removeItem(songPosition);
            // A full refresh follows the single-item removal, so every later row is rebound at its
            // shifted position.
            playlistAdapter.notifyDataSetChanged();
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } else {
            ((SimpleItemAnimator) favRecyclerView.getItemAnimator()).setSupportsChangeAnimations(true);


            // Remove item from recycler view
            player.removeAudio(player.getMyPlaylist().get(songPosition));
            // Same order as the main branch: the player's track first, then the favorites adapter
            // row.
            favAdapter.removeItem(songPosition);
            favAdapter.notifyDataSetChanged();
            ((SimpleItemAnimator) favRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        }
    }

    /**
     * Turns a PlaybackProgress into a fraction and hands it, with its track, to the adapter of the
     * list on screen. The adapter update is posted with runOnUiThread because views must be
     * touched on the main thread; if already on it, the runnable runs at once.
     */
    private void updateProgress(final PlaybackProgress progress) {
        Log.d(TAG, "Song duration = " + progress.getDuration() + "\n"
                + " song position = " + progress.getPosition());
        runOnUiThread(new Runnable() {
            @Override public void run() {
                long totalDuration = progress.getDuration();
                long currentPosition = progress.getPosition();
                // 1 - (duration - position) / duration reduces to position / duration; for
                // example, a duration of 200000 and a position of 50000 give 1 - 150000/200000 =
                // 0.25.
                float percentage = 1f - (float) (totalDuration - currentPosition) / totalDuration;
                // isMainList is read when the runnable runs, not when the progress was posted.
                if (isMainList) {
                    playlistAdapter.updateProgress(progress.getTrack(), percentage);
                } else {
                    favAdapter.updateProgress(progress.getTrack(), percentage);

                }
            }
        });
    }

    /**
     * Rebuilds the main list from scratch. It clears mainPlaylist, shows only the main
     * RecyclerView and adds every built-in entry in a fixed order. It then hands the list to the
     * player and binds a new adapter to the player's playlist. It runs at start-up and on every
     * switch back from favorites.
     */
    protected void loadMainPlaylist() {


        // Empties tracks left from a previous call, so switching back and forth never doubles the
        // entries.
        if (mainPlaylist.size() > 0) {
            mainPlaylist.clear();
        }
        recyclerView.setVisibility(View.VISIBLE);
        favRecyclerView.setVisibility(View.GONE);
        noRecordText.setVisibility(View.GONE);
        // Each entry pairs a display title with a raw resource id, and the result of
        // c.b.a.a.i.a_2.a is stored as an AudioTrack; the order of these adds is the row order
        // that AdCounter.count steps through.
        mainPlaylist.add(c.b.a.a.i.a_2.a("مكانك خالي", R.raw.a103));
        mainPlaylist.add(c.b.a.a.i.a_2.a("كل يوم الك اشتاق", R.raw.a101));
        mainPlaylist.add(c.b.a.a.i.a_2.a("نساني وخيب ضنوني", R.raw.a28));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ربي رزقني", R.raw.a115));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اي انت 2022", R.raw.a155));
        mainPlaylist.add(c.b.a.a.i.a_2.a("طيبة 2022", R.raw.a156));
        mainPlaylist.add(c.b.a.a.i.a_2.a("يولو 2022", R.raw.a159));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اني الاقوى 2022", R.raw.a157));
        mainPlaylist.add(c.b.a.a.i.a_2.a("عالعالم 2022", R.raw.a158));
        mainPlaylist.add(c.b.a.a.i.a_2.a("قصة حبنا 2022", R.raw.a160));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الذوق الحلو 2022", R.raw.a161));
        mainPlaylist.add(c.b.a.a.i.a_2.a("تاخذ العقل 2022", R.raw.a162));
        mainPlaylist.add(c.b.a.a.i.a_2.a("بالمختصر 2022", R.raw.a163));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مو وفي 2022", R.raw.a164));
        mainPlaylist.add(c.b.a.a.i.a_2.a("لو يوم 2022", R.raw.a165));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اجمل كائن 2022", R.raw.a166));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الثقه 2022", R.raw.a167));
        mainPlaylist.add(c.b.a.a.i.a_2.a("يخنك 2022", R.raw.a169));
        mainPlaylist.add(c.b.a.a.i.a_2.a("بعد بعد 2021", R.raw.a168));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ممكن 2021", R.raw.a140));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مرايتك 2021", R.raw.a141));
        mainPlaylist.add(c.b.a.a.i.a_2.a("نموت يمدلل سويه 2021", R.raw.a142));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مشتاكلك 2021", R.raw.a143));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اتحداكم 2021", R.raw.a144));
        mainPlaylist.add(c.b.a.a.i.a_2.a("يرباي 2021", R.raw.a146));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احفظ شكلي 2021", R.raw.a147));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ماعفتك 2021", R.raw.a148));
        mainPlaylist.add(c.b.a.a.i.a_2.a("غيبوبه 2021", R.raw.a151));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مختنك2021", R.raw.a152));
        mainPlaylist.add(c.b.a.a.i.a_2.a("انذليت كدامه 2021", R.raw.a153));
        mainPlaylist.add(c.b.a.a.i.a_2.a("لا ترجع بقرارك 2021", R.raw.a154));
        mainPlaylist.add(c.b.a.a.i.a_2.a("نار وشرار 2020", R.raw.a145));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اليوم انت 2020", R.raw.a149));
        mainPlaylist.add(c.b.a.a.i.a_2.a("انت تفوز 2020", R.raw.a150));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ورقة", R.raw.a118));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ماكو مني", R.raw.a107));
        mainPlaylist.add(c.b.a.a.i.a_2.a("انت السعاده", R.raw.a134));
        mainPlaylist.add(c.b.a.a.i.a_2.a("وعد مني", R.raw.a102));
        mainPlaylist.add(c.b.a.a.i.a_2.a("قلب ثاني", R.raw.a1));
        mainPlaylist.add(c.b.a.a.i.a_2.a("قافل", R.raw.a2));
        mainPlaylist.add(c.b.a.a.i.a_2.a("عشك موت", R.raw.a3));
        mainPlaylist.add(c.b.a.a.i.a_2.a("عروسة", R.raw.a18));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احنا البيكيسي", R.raw.a116));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احنا زلم الجد الجد", R.raw.a117));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اعوف الدنيا", R.raw.a19));
        mainPlaylist.add(c.b.a.a.i.a_2.a("بلوه غيابك", R.raw.a20));
        mainPlaylist.add(c.b.a.a.i.a_2.a("شفت ياقلبي", R.raw.a21));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ياليالي", R.raw.a22));
        mainPlaylist.add(c.b.a.a.i.a_2.a("كلش كطعت وياي", R.raw.a23));
        mainPlaylist.add(c.b.a.a.i.a_2.a("تعال اشبعك حب", R.raw.a24));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ماخسرتك", R.raw.a26));
        mainPlaylist.add(c.b.a.a.i.a_2.a("حبني بجنون", R.raw.a27));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اطك روحي بحديد", R.raw.a29));
        mainPlaylist.add(c.b.a.a.i.a_2.a("غلاي انت", R.raw.a4));
        mainPlaylist.add(c.b.a.a.i.a_2.a("لو فكرت ونسيتك", R.raw.a5));
        mainPlaylist.add(c.b.a.a.i.a_2.a("توكع على الجرح", R.raw.a6));
        mainPlaylist.add(c.b.a.a.i.a_2.a("المفروض", R.raw.a7));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اخر كلام", R.raw.a119));
        mainPlaylist.add(c.b.a.a.i.a_2.a("شكو بيها", R.raw.a120));
        mainPlaylist.add(c.b.a.a.i.a_2.a("تره تره", R.raw.a122));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الذاكره", R.raw.a123));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ياعيد ميلادك", R.raw.a124));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مشتاك موت", R.raw.a125));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مالي غيرك", R.raw.a126));
        mainPlaylist.add(c.b.a.a.i.a_2.a("عشق مجنون", R.raw.a127));
        mainPlaylist.add(c.b.a.a.i.a_2.a("وردة حمرة", R.raw.a128));
        mainPlaylist.add(c.b.a.a.i.a_2.a("شنو هالجمال البيها", R.raw.a129));
        mainPlaylist.add(c.b.a.a.i.a_2.a("وتحاكيني بالتركي", R.raw.a130));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اجا الليل", R.raw.a137));
        mainPlaylist.add(c.b.a.a.i.a_2.a("يا اول عشك", R.raw.a131));
        mainPlaylist.add(c.b.a.a.i.a_2.a("جرعة عشك", R.raw.a132));
        mainPlaylist.add(c.b.a.a.i.a_2.a("بقيت اشتاك", R.raw.a133));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مكتوب ما ارتاح", R.raw.a135));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ياروحي", R.raw.a136));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الله كريم", R.raw.a138));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ما مرتاح - سيف نبيل", R.raw.a139));
        mainPlaylist.add(c.b.a.a.i.a_2.a("نظر عيني", R.raw.a8));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اخ قلبي", R.raw.a9));
        mainPlaylist.add(c.b.a.a.i.a_2.a("دايخ بيك", R.raw.a10));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احب روحي", R.raw.a11));
        mainPlaylist.add(c.b.a.a.i.a_2.a("شايل غداره", R.raw.a12));
        mainPlaylist.add(c.b.a.a.i.a_2.a("يدك بالراس", R.raw.a13));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ليلة ورى ليلة", R.raw.a14));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احبك طوخ", R.raw.a15));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ضمني", R.raw.a16));
        mainPlaylist.add(c.b.a.a.i.a_2.a("طير انت", R.raw.a17));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ياجمالك", R.raw.a30));
        mainPlaylist.add(c.b.a.a.i.a_2.a("راح الزين", R.raw.a31));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اهز ايدي", R.raw.a32));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اوف منه قلبي", R.raw.a33));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اوف ياحضنك", R.raw.a34));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ابي اشوف", R.raw.a35));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احب كلش", R.raw.a36));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الكارثية", R.raw.a37));
        mainPlaylist.add(c.b.a.a.i.a_2.a("حيل حلوة", R.raw.a38));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ضحى بيه", R.raw.a39));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الخوة هنا", R.raw.a40));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ابوس روحي", R.raw.a41));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اريدك", R.raw.a42));
        mainPlaylist.add(c.b.a.a.i.a_2.a("قصة عمري", R.raw.a43));
        mainPlaylist.add(c.b.a.a.i.a_2.a("موحالفين", R.raw.a44));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ياراحتي النفسية", R.raw.a45));
        mainPlaylist.add(c.b.a.a.i.a_2.a("حلم حلم", R.raw.a46));
        mainPlaylist.add(c.b.a.a.i.a_2.a("شخبارك", R.raw.a47));
        mainPlaylist.add(c.b.a.a.i.a_2.a("صرخة وجع", R.raw.a48));
        mainPlaylist.add(c.b.a.a.i.a_2.a("هذا الحلو مالي", R.raw.a49));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مو مال احد", R.raw.a50));
        mainPlaylist.add(c.b.a.a.i.a_2.a("جيناك بهاية", R.raw.a51));
        mainPlaylist.add(c.b.a.a.i.a_2.a("هذا الغالي", R.raw.a52));
        mainPlaylist.add(c.b.a.a.i.a_2.a("كلمة هوايه", R.raw.a53));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ابتلينا بدنيا غبراء", R.raw.a55));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اخيرا قالها", R.raw.a57));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مينلام", R.raw.a58));
        mainPlaylist.add(c.b.a.a.i.a_2.a("نمبر1", R.raw.a60));
        mainPlaylist.add(c.b.a.a.i.a_2.a("الزمن الاغبر", R.raw.a61));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مهموم", R.raw.a63));
        mainPlaylist.add(c.b.a.a.i.a_2.a("اذيه", R.raw.a64));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احبك موت", R.raw.a65));
        mainPlaylist.add(c.b.a.a.i.a_2.a("بس اسمع مني", R.raw.a66));
        mainPlaylist.add(c.b.a.a.i.a_2.a("احلى ملاك", R.raw.a67));
        mainPlaylist.add(c.b.a.a.i.a_2.a("مابيه حيل", R.raw.a70));
        mainPlaylist.add(c.b.a.a.i.a_2.a("حالف لا ماانام", R.raw.a71));
        mainPlaylist.add(c.b.a.a.i.a_2.a("سميتك اخو", R.raw.a72));
        mainPlaylist.add(c.b.a.a.i.a_2.a("هوى", R.raw.a74));
        mainPlaylist.add(c.b.a.a.i.a_2.a("لتشوفني تعبان", R.raw.a75));
        mainPlaylist.add(c.b.a.a.i.a_2.a("ودوني الخوالي", R.raw.a94));
        mainPlaylist.add(c.b.a.a.i.a_2.a("عليمن", R.raw.a99));
        mainPlaylist.add(c.b.a.a.i.a_2.a("قلب", R.raw.a100));
        mainPlaylist.add(c.b.a.a.i.a_2.a("حبيب قلبي", R.raw.a109));
        // The adapter is built from player.getMyPlaylist(), while onCompleted() measures against
        // mainPlaylist.size(), so both must have the same length for the wrap-around to land on
        // the last song.
        player.initPlaylist(mainPlaylist, this);
        // Must come after initPlaylist, so that the adapter is built on the playlist just set
        // rather than the previous one.
        playlistAdapter = new FavoriteSongAdapter(this, player.getMyPlaylist());

        playlistAdapter.setListener(new FavoriteSongAdapter.FavoriteListener() {
            @Override
            public void onDelete(int songPosition) {
                Toast.makeText(MainActivity.this, "Delete song at position " + songPosition, Toast.LENGTH_SHORT).show();
                // Shares the removal path with the favorites list; removeSongAt() takes its main
                // branch because isMainList is true while this adapter is shown.
                removeSongAt(songPosition);
            }

            @Override
            public void onItemClick(int songPosition) {

                player.playAudio(player.getMyPlaylist().get(songPosition));
                // Same as in the favorites list: the tapped row becomes the index onCompleted() advances
                // from.
                AdCounter.count = songPosition;
                playlistAdapter.notifyDataSetChanged();
            }


        });

        // Replaces the previous layout manager and adapter on every reload.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Asks the User Messaging Platform for the form; the result arrives in callbacks, and a failed
     * load is dropped with no retry. It is reached from the update-success callback in onCreate()
     * and again after each dismissal.
     */
    public void loadConsentForm()
    {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm_) {
                // Stored before the status check, so the latest form is kept even when it is not
                // shown.
                consentForm = consentForm_;
                // The form is shown only when the consent status is REQUIRED; otherwise it is just kept
                // in consentForm.
                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {

                    // Present the form to users
                    consentForm.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            // Once dismissed, the form is loaded again, so it keeps reappearing as
                            // long as the consent status is still REQUIRED.
                            // Reload the form once it is dismissed.
                            loadConsentForm();
                        }
                    });
                }
            }
        },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A failure leaves consentForm as the last successful load set it, or null if
                    // no load has succeeded.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {

                    }
                }
        );
    }


    @Override
    public void onPrepared(PlaybackProgress playbackProgress) {

    }

    @Override
    public void onStopped(PlaybackProgress playbackProgress) {

    }

    /**
     * Every progress tick from the player is forwarded to updateProgress(), which moves the
     * adapter work onto the main thread.
     */
    @Override
    public void onTimeChanged(PlaybackProgress playbackProgress) {
        updateProgress(playbackProgress);
    }

    @Override
    public void onPlaying(PlaybackProgress playbackProgress) {

    }

    // Move the current position to the next song, wrapping to the first one
    @Override
    public void onCompleted() {
        // Both branches wrap once the index reaches the last position. With a size of 5, count 4
        // gives 4 + 1 == 5 and resets to 0, while count 2 becomes 3. Only the index and the rows
        // change here; no call in this method starts a track.
        if (isMainList){
        if (mainPlaylist.size() == AdCounter.count + 1) {
            AdCounter.count = 0;
        } else {
            AdCounter.count = AdCounter.count + 1;
        }
            playlistAdapter.notifyDataSetChanged();
    }else {
            // favPlaylist is filled only when favorites are opened, so its size is that of the
            // favorites list loaded then.
            if (favPlaylist.size() == AdCounter.count + 1) {
                AdCounter.count = 0;
            } else {
                AdCounter.count = AdCounter.count + 1;
            }
            favAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onContinued(PlaybackProgress playbackProgress) {

    }

    @Override
    public void onPaused(PlaybackProgress playbackProgress) {

    }

    /**
     * Errors are only shown as a long toast; playback state is not changed here.
     */
    @Override
    public void onPlayerError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Back never closes the activity directly; the exit dialog decides.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Sets the layout, starts the consent checks, builds the warning dialog, finds the views and
     * loads the main list. The view lookups must come before loadMainPlaylist(), which uses
     * recyclerView, favRecyclerView, noRecordText and player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // Marks the requests as not coming from users under the age of consent; the same params
        // serve both update requests below.
        builder.setTagForUnderAgeOfConsent(false);
        ConsentRequestParameters params = builder.build();
        // Must be assigned before either request, because the success callback and
        // loadConsentForm() read it.
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {

                    }
                });
        // Only this request's success callback can open the consent form, and only when
        // consentInfo.isConsentFormAvailable() is true.
        consentInfo.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Form loading starts only after the update succeeds, because
                        // isConsentFormAvailable() reflects the state that update fetched.
                        if  (consentInfo.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });


        warningDialog = new Dialog(this);
        // FEATURE_NO_TITLE has to be requested before setContentView(), since the window rejects
        // feature requests once content has been added.
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.warning);
        warningDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Initialize the view and set a custom adapter.
        databaseHelper = new DatabaseHelper(this);

        recyclerView = findViewById(R.id.recyclerView);
        favRecyclerView = findViewById(R.id.rv_fav);

        noRecordText = findViewById(R.id.tv_no_recode);

        // Lives as long as the activity; onDestroy() calls kill() on it.
        player = findViewById(R.id.jcplayer);


        loadMainPlaylist();


    }

    /**
     * Inflates the menu and wires the search box and the favorites toggle; returning true makes
     * the menu show. The toggle's listener captures favItem so that it can swap the icon between
     * fav and un_fav.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.examble_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem favItem = menu.findItem(R.id.action_fav);
        // The cast relies on the menu item declaring an androidx SearchView as its action view;
        // any other type would throw ClassCastException here.
        SearchView searchView =
                (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering runs only on submit; onQueryTextChange does nothing, so typing alone
                // leaves the list unchanged.
                if (isMainList){
                    playlistAdapter.getFilter().filter(query);

                }   else if (favAdapter != null) {
                    favAdapter.getFilter().filter(query);

                }
                // Returning false lets the SearchView also perform its default handling of the
                // submit.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        favItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
               // The index resets before either branch, so the newly shown list counts from its
               // first track.
               AdCounter.count =0;
                // A playing track is stopped before the playlist is replaced below.
                if (player.isPlaying()){
                    player.kill();
                    player.pause();
                }

                if (isMainList) {

                    // The flag flips before favorites are read, so the removal, progress and
                    // search paths already act on the favorites list.
                    isMainList = false;

                    favItem.setIcon(R.drawable.fav);
                    Toast.makeText(MainActivity.this, "قائمة الأغاني المفضلة ", Toast.LENGTH_SHORT).show();

                    // Drops tracks from the previous visit so that they are not added twice.
                    if (favPlaylist.size() > 0) {
                        favPlaylist.clear();
                    }


                    // Each visit re-reads every saved song; the favorite flag, not mere presence
                    // in the table, selects which ones become tracks.
                    databaseHelper.openDatabase();
                    favoriteSongs = databaseHelper.getAllSongs();
                    if (favoriteSongs.size() > 0) {
                        for (int i=0;i<favoriteSongs.size();i++){

                            if (favoriteSongs.get(i).getFavorite() == 1 ){

                                // A row's path holds a raw resource id as text; Integer.parseInt
                                // throws NumberFormatException if the text is not a whole number.
                                favPlaylist.add(c.b.a.a.i.a_2.a(favoriteSongs.get(i).getTitle(), Integer.parseInt(favoriteSongs.get(i).getPath())));
                            }
                        }
                        // The player gets a playlist and the list is shown only when at least one
                        // row was a favorite; otherwise the same empty-state layout follows as for
                        // an empty table.
                        if (favPlaylist.size()>0){
                        player.initPlaylist(favPlaylist,MainActivity.this);
                        player.setVisibility(View.VISIBLE);
                             // Called after initPlaylist, so its adapter is built on the favorites
                             // playlist.
                             setupFavoritesList(player.getMyPlaylist());
                    }else {
                            player.setVisibility(View.GONE);
                            favRecyclerView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);

                        }


                    }else {
                        player.setVisibility(View.GONE);
                        favRecyclerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);

                    }
                } else {

                    // Sets isMainList first; loadMainPlaylist() then rebuilds the whole main list,
                    // hands it to the player and creates a new adapter.
                    isMainList = true;
                    favItem.setIcon(R.drawable.un_fav);
                    Toast.makeText(MainActivity.this,"القائمة الرئيسية ",Toast.LENGTH_SHORT).show();
                    // An empty favorites list may have hidden the player, so it is made visible
                    // again here.
                    player.setVisibility(View.VISIBLE);

                    loadMainPlaylist();

                }

                // Returning false lets the platform keep handling the click, so it also reaches
                // onOptionsItemSelected(), whose default case passes it to the superclass.
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // kill() runs on every destroy, including the ones caused by configuration changes.
        this.player.kill();
    }

    /**
     * Share and privacy policy fall through to the single startActivity() after the switch. Rate
     * and more-apps start their own activities and return early: they try the market: URI first
     * and fall back to a web address when no app handles it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        Intent intent;
        // Action that is allowed to perform
        switch (item.getItemId()){
            case (R.id.item1):
                Toast.makeText(this,"تم اختيار مشاركة التطبيق",Toast.LENGTH_SHORT).show();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"أغاني عراقية بدون انترنت");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "اروع 100 اغنية عراقية في تطبيق واحد 2020\n https://play.google.com/store/apps/details?id=com.agiraoflin" );
                // The chooser lets the user pick the receiving app each time instead of using a
                // default.
                intent = Intent.createChooser(sendIntent,"اختر التطبيق");

                break;
            case(R.id.item2):
                Toast.makeText(this,"تم اختيار تقييم التطبيق",Toast.LENGTH_SHORT).show();
                try {
                    // ActivityNotFoundException is thrown when no installed app handles market:
                    // URIs, which triggers the web fallback.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                return true;
            case(R.id.item3):
                Toast.makeText(this,"المزيد من التطبيقات",Toast.LENGTH_SHORT).show();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "exampledev")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + "exampledev")));
                }

                return true;
            case(R.id.item4):
                Toast.makeText(this,"تم اختيار privacy policy",Toast.LENGTH_SHORT).show();
                Intent sendIntent4 = new Intent(Intent.ACTION_SEND);
                sendIntent4.setType("text/plain");
                intent = new Intent(Intent.ACTION_VIEW ,Uri.parse("https://exampledev.example/privacy_policy"));
                break;
            default:
                // Any other id, including the favorites and search items, goes to the superclass.
                return super.onOptionsItemSelected(item);
        }

            // intent is assigned in both cases that end with break, so it is always set when this
            // line runs.
            startActivity(intent);

        return true;
    }

    /**
     * These lifecycle overrides only call through to the superclass; no state is saved or restored
     * across pause, resume or stop.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


}
