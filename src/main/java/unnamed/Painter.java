package unnamed;

import javax.microedition.lcdui.game.LayerManager;

/**
 * Draws sprites into the current scene.
 */
final class Painter {

    private static LayerManager target;

    /** Starts drawing into the current scene. */
    static void begin() {
        target = Background.getInstance();
    }

    /** Puts the sprite in the scene at the index; 0 is on top. */
    static void draw(SpriteImage sprite, int index) {
        target.insert(sprite, index);
    }
}
