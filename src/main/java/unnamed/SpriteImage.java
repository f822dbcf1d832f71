package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite of the game's screens.
 */
public final class SpriteImage extends Sprite {

    public SpriteImage(Image image) {
        super(image);
    }

    public SpriteImage(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
    }

    void translate(int dx, int dy) {
        move(dx, dy);
    }

    /** Shows the next frame, after the last the first. */
    void advance() {
        nextFrame();
    }
}
