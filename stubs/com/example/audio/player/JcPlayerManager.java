/*
 * Stand-in for the audio-player library's manager, which no registry serves: a small working
 * replacement, one per app, that plays a playlist's raw tracks with android.media.MediaPlayer,
 * reports playback to its listeners and goes on to the next track when one ends.
 */
package com.example.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.audio.player.general.PlaybackProgress;
import com.example.audio.player.general.listener.PlayerEventListener;
import com.example.audio.player.model.AudioTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JcPlayerManager {
    public static final Companion Companion = new Companion();
    private static final long TIME_STEP_MS = 1000;
    private static JcPlayerManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                eventListener.onTimeChanged(progress());
                handler.postDelayed(this, TIME_STEP_MS);
            }
        }
    };
    private List<AudioTrack> playlist = new ArrayList<>();
    private PlayerEventListener eventListener;
    private JcPlayerListener errorListener;
    private MediaPlayer mediaPlayer;
    private AudioTrack currentTrack;
    private boolean paused;

    private JcPlayerManager(Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized WeakReference<JcPlayerManager> getInstance(Context context, List<AudioTrack> playlist, JcPlayerListener listener) {
            Context app = context.getApplicationContext();
            if (instance == null || instance.context != app) {
                instance = new JcPlayerManager(app);
            }
            if (playlist != null) {
                instance.playlist = playlist;
            }
            if (listener != null) {
                instance.errorListener = listener;
            }
            return new WeakReference<>(instance);
        }

        /** Kotlin's default-argument form: bits 2 and 4 of mask leave playlist and listener out. */
        public static WeakReference<JcPlayerManager> getInstance$default(Companion companion, Context context,
                List<AudioTrack> playlist, JcPlayerListener listener, int mask, Object marker) {
            return companion.getInstance(context, (mask & 2) != 0 ? null : playlist, (mask & 4) != 0 ? null : listener);
        }
    }

    /** Plays the given list itself, so removing from it removes from the player. */
    public void setPlaylist(List<AudioTrack> playlist, PlayerEventListener eventListener, JcPlayerListener errorListener) {
        this.playlist = playlist;
        this.eventListener = eventListener;
        this.errorListener = errorListener;
    }

    public List<AudioTrack> getPlaylist() {
        return playlist;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playAudio(AudioTrack track) {
        if (track == currentTrack && mediaPlayer != null) {
            if (paused) {
                paused = false;
                mediaPlayer.start();
                eventListener.onContinued(progress());
                handler.post(timeUpdate);
            }
            return;
        }
        release();
        currentTrack = track;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(player -> next());
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            fail(new IllegalStateException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + track.getPath()));
            mediaPlayer.prepare();
        } catch (Exception e) {
            fail(e);
            return;
        }
        eventListener.onPrepared(progress());
        mediaPlayer.start();
        eventListener.onPlaying(progress());
        handler.post(timeUpdate);
    }

    public void pauseAudio() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(timeUpdate);
            eventListener.onPaused(progress());
        }
    }

    /** Stops and frees the MediaPlayer; the manager stays usable for the next playAudio. */
    public void kill() {
        if (mediaPlayer != null) {
            eventListener.onStopped(progress());
        }
        release();
    }

    private void next() {
        eventListener.onCompleted();
        int index = playlist.indexOf(currentTrack) + 1;
        release();
        if (!playlist.isEmpty()) {
            playAudio(playlist.get(index < playlist.size() ? index : 0));
        }
    }

    private void fail(Exception error) {
        release();
        if (errorListener != null) {
            errorListener.onPlayerError(error);
        }
    }

    private void release() {
        handler.removeCallbacks(timeUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        currentTrack = null;
        paused = false;
    }

    private PlaybackProgress progress() {
        return new PlaybackProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), currentTrack);
    }
}
