/*
 * Stand-in for the audio-player library's error callback, which no registry serves.
 */
package com.example.audio.player;

public interface JcPlayerListener {
    void onPlayerError(Throwable throwable);
}
