/*
 * Stand-in for the audio-player library's playback events, which no registry serves.
 */
package com.example.audio.player.general.listener;

import com.example.audio.player.general.PlaybackProgress;

public interface PlayerEventListener {
    void onPrepared(PlaybackProgress playbackProgress);

    void onPlaying(PlaybackProgress playbackProgress);

    void onTimeChanged(PlaybackProgress playbackProgress);

    void onPaused(PlaybackProgress playbackProgress);

    void onContinued(PlaybackProgress playbackProgress);

    void onStopped(PlaybackProgress playbackProgress);

    void onCompleted();
}
