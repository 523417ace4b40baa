/*
 * Stand-in for the audio-player library's playback report, which no registry serves: the position
 * and duration (ms) of the track being played.
 */
package com.example.audio.player.general;

import com.example.audio.player.model.AudioTrack;

public class PlaybackProgress {
    private final long position;
    private final long duration;
    private final AudioTrack track;

    public PlaybackProgress(long position, long duration, AudioTrack track) {
        this.position = position;
        this.duration = duration;
        this.track = track;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public AudioTrack getTrack() {
        return track;
    }
}
