/*
 * Builds and realizes one media player per sound path and keeps it in players, keyed by path,
 * where Effects reaches it to stop it.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's sounds, as media players by path: ".mid" files as MIDI, others as WAV.
 */
final class SoundManager {

    private static final SoundManager instance = new SoundManager();

    final Hashtable players = new Hashtable();

    static SoundManager getInstance() {
        return instance;
    }

    void load(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            try {
                // The content type comes only from the extension: "/a.mid" gives audio/midi, any
                // other path audio/x-wav.
                Player player = Manager.createPlayer(getClass().getResourceAsStream(paths[i]),
                        paths[i].endsWith(".mid") ? "audio/midi" : "audio/x-wav");
                player.realize();
                players.put(paths[i], player);
            } catch (Exception e) {
                throw new RuntimeException(paths[i] + ": " + e);
            }
        }
    }
}
