/*
 * Stops the game's sounds by walking the shared players table that SoundManager fills in load; it
 * keeps no players of its own.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The game's sound effects.
 */
final class Effects {

    private static final Effects instance = new Effects();

    static Effects getInstance() {
        return instance;
    }

    /** Stops every sound SoundManager holds. */
    void stop() {
        for (Enumeration e = SoundManager.getInstance().players.elements(); e.hasMoreElements();) {
            // A MediaException from any player ends the loop as an unchecked exception, so the
            // players after it are not stopped.
            try {
                ((Player) e.nextElement()).stop();
            } catch (MediaException ex) {
                throw new RuntimeException(ex.toString());
            }
        }
    }
}
