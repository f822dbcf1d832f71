package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The device's screen: its full-screen canvas size, and the drawing area the game centres in it.
 */
final class Display {

    private static Display instance;

    private final int screenWidth;
    private final int screenHeight;

    private Display() {
        Canvas probe = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        probe.setFullScreenMode(true);
        screenWidth = probe.getWidth();
        screenHeight = probe.getHeight();
    }

    static Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    int getScreenWidth() {
        return screenWidth;
    }

    int getScreenHeight() {
        return screenHeight;
    }

    /** The drawing area fills the screen. */
    int getWidth() {
        return screenWidth;
    }

    int getHeight() {
        return screenHeight;
    }

    /** A text box grows at most to the screen's width. */
    int getMaxWidth() {
        return screenWidth;
    }
}
