/*
 * The obfuscated name under which MainActivity builds its tracks: a(title, rawId) is the audio
 * player library's AudioTrack.createFromRaw.
 */
package c.b.a.a.i;

import com.example.audio.player.model.AudioTrack;

public final class a_2 {
    private a_2() {
    }

    public static AudioTrack a(String title, int rawId) {
        return AudioTrack.createFromRaw(title, rawId);
    }
}
