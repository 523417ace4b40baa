/*
 * Stand-in for the audio-player library's track model, which no registry serves: a small working
 * replacement with the members this app calls. A raw track's path is its raw resource id as
 * decimal text.
 */
package com.example.audio.player.model;

public class AudioTrack {
    private final String title;
    private final String path;

    private AudioTrack(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static AudioTrack createFromRaw(String title, int rawId) {
        return new AudioTrack(title, String.valueOf(rawId));
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
