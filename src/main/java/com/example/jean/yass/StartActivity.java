/*
 * Shows the songs flagged as favorites in the database, plays them through JcPlayerView and marks
 * the playing row's progress. onCreate turns each song whose flag is 1 into a raw-resource track,
 * hands the list to the player and builds a PlaylistSongAdapter over the player's playlist. Player
 * time ticks go through onTimeChanged and updateProgress to the adapter on the UI thread. Deleting
 * or un-favoriting a row removes its track from the player, and un-favoriting the last one swaps
 * in the empty view.
 */
package com.example.jean.yass;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.agiraoflin.R;
import com.example.jean.Yasspl.view.JcPlayerView;
import com.example.jean.yass.data.DatabaseHelper;
import com.example.jean.yass.model.Song;
import com.example.audio.player.JcPlayerListener;
import com.example.audio.player.general.PlaybackProgress;
import com.example.audio.player.general.listener.PlayerEventListener;
import com.example.audio.player.model.AudioTrack;

import java.util.ArrayList;
import java.util.List;

public class StartActivity
    extends AppCompatActivity
    implements PlayerEventListener, JcPlayerListener
{
    private static final String TAG = StartActivity.class.getSimpleName();

    DatabaseHelper dbHelper;
    PlaylistSongAdapter adapter;
    private JcPlayerView jcPlayerView;
    TextView emptyView;
    /**
     * Built only from favorites in onCreate; the player and adapter then work on the player's
     * getMyPlaylist().
     */
    ArrayList <AudioTrack> playlist = new ArrayList <AudioTrack>();
    ArrayList<Song> favorites = new ArrayList<Song>();

    private RecyclerView recyclerView;

    @Override
    public void onPlayerError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);

        dbHelper = new DatabaseHelper(this);

        recyclerView = findViewById(R.id.rv_fav);
        emptyView = this.findViewById(R.id.tv_no_recode);
        jcPlayerView = findViewById(R.id.jcplayer);
        dbHelper.openDatabase();

        favorites = dbHelper.getAllSongs();
        // With no songs in the database none of the code below runs, so no adapter is made and the
        // views keep their layout visibility.
        if (favorites.size() > 0) {
            for (int counter = 0; counter < favorites.size(); counter++) {
                if (favorites.get(counter).getFavorite() == 1) {
                    // getPath() must hold a decimal integer for createFromRaw's int argument;
                    // other text makes parseInt throw NumberFormatException.
                    playlist.add(AudioTrack.createFromRaw(favorites.get(counter).getTitle(), Integer.parseInt(favorites.get(counter).getPath())));

                }
            }
            if (playlist.size() > 0) {
                jcPlayerView.initPlaylist(playlist, this);
                jcPlayerView.setVisibility(View.VISIBLE);
                setupPlaylistAdapter(jcPlayerView.getMyPlaylist());
            } else {
                jcPlayerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupPlaylistAdapter(final List <AudioTrack> list) {
        adapter = new PlaylistSongAdapter(this, jcPlayerView.getMyPlaylist());
        adapter.setListener(new PlaylistSongAdapter.PlaylistListener() {
            @Override
            public void onDelete(int playlistIndex) {
                Toast.makeText(StartActivity.this, "Delete song at position " + playlistIndex, Toast.LENGTH_SHORT).show();
                removeSong(playlistIndex);
            }

            @Override
            public void onItemClick(int playlistIndex) {
                // The row position is used directly as the player playlist index.
                jcPlayerView.playAudio(jcPlayerView.getMyPlaylist().get(playlistIndex));
            }

            @Override
            public void onFavoriteClick(int playlistIndex) {
                removeSong(playlistIndex);
                // Only a favorite tap checks for an empty list; a delete leaves the empty
                // RecyclerView shown.
                if (adapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    jcPlayerView.setVisibility(View.GONE);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Change animations stay off outside this method, so the many notifyItemChanged calls from
     * progress ticks redraw rows without a change animation; they are on only while a removal is
     * announced.
     */
    private void removeSong(int playlistIndex){
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);

        // Read before removal, while the index still points at this track.
        AudioTrack audioTrack = jcPlayerView.getMyPlaylist().get(playlistIndex);

        jcPlayerView.removeAudio(audioTrack);
        adapter.notifyItemRemoved(playlistIndex);
        // A full refresh after the removal rebinds every row, so the 1-based numbers in the titles
        // and the stored positions move up.
        adapter.notifyDataSetChanged();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player through kill() and closes the database when the screen is destroyed.
        jcPlayerView.kill();
        dbHelper.close();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void updateProgress(final PlaybackProgress playbackProgress) {
        Log.d(TAG, "Song duration = " + playbackProgress.getDuration() + "\n song position = " + playbackProgress.getPosition());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction reduces to position / duration: a duration of 200000 and a position
                // of 50000 give 1 - 150000/200000 = 0.25. It is posted to the UI thread because
                // the adapter changes views.
                adapter.updateProgress(playbackProgress.getTrack(), 1.0f - (float) (playbackProgress.getDuration() - playbackProgress.getPosition()) / playbackProgress.getDuration());
            }
        });
    }

    @Override
    public void onPrepared(PlaybackProgress playbackProgress) {
    }

    @Override
    public void onTimeChanged(PlaybackProgress playbackProgress) {
        updateProgress(playbackProgress);
    }

    @Override
    public void onStopped(PlaybackProgress playbackProgress) {
    }

    @Override
    public void onPlaying(PlaybackProgress playbackProgress) {
    }

    @Override
    public void onContinued(PlaybackProgress playbackProgress) {
    }

    @Override
    public void onPaused(PlaybackProgress playbackProgress) {
    }

    @Override
    public void onCompleted() {
    }
}
