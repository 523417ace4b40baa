package com.example.jean.Yasspl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.audio.player.JcPlayerListener;
import com.example.audio.player.JcPlayerManager;
import com.example.audio.player.general.listener.PlayerEventListener;
import com.example.audio.player.model.AudioTrack;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The player view both activities place in their layouts. It hands their calls to the app's one
 * JcPlayerManager, which JcPlayerInstanceProvider fetches the first time the view needs it.
 */
public class JcPlayerView extends FrameLayout {
    private final Lazy<JcPlayerManager> manager = LazyKt.lazy(new JcPlayerInstanceProvider(this));

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <L extends PlayerEventListener & JcPlayerListener> void initPlaylist(List<AudioTrack> playlist, L listener) {
        manager.getValue().setPlaylist(playlist, listener, listener);
    }

    /** The very list the player plays: adapter positions index it. */
    public List<AudioTrack> getMyPlaylist() {
        return manager.getValue().getPlaylist();
    }

    public void playAudio(AudioTrack track) {
        manager.getValue().playAudio(track);
    }

    public void removeAudio(AudioTrack track) {
        manager.getValue().getPlaylist().remove(track);
    }

    public boolean isPlaying() {
        return manager.getValue().isPlaying();
    }

    public void pause() {
        manager.getValue().pauseAudio();
    }

    public void kill() {
        manager.getValue().kill();
    }
}
