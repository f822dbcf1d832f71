package unnamed;

import java.util.Vector;

/**
 * Holds the screen parts in use, so that they can be released together.
 */
final class ScreenManager {

    private static final ScreenManager instance = new ScreenManager();

    private final Vector screens = new Vector();

    static ScreenManager getInstance() {
        return instance;
    }

    void add(Updatable screen) {
        screens.addElement(screen);
    }

    void releaseAll() {
        for (int i = 0; i < screens.size(); i++) {
            ((Updatable) screens.elementAt(i)).release();
        }
        screens.removeAllElements();
    }
}
