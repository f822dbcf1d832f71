package unnamed;

import javax.microedition.lcdui.game.LayerManager;

/**
 * The scene's layers, painted through a view window of the level's size at the scene's position.
 */
final class Background extends LayerManager {

    private int x;
    private int y;
    private int width;
    private int height;

    static Background getInstance() {
        return Scene.getInstance().background;
    }

    void setWidth(int width) {
        this.width = width;
        setViewWindow(x, y, width, height);
    }

    void setHeight(int height) {
        this.height = height;
        setViewWindow(x, y, width, height);
    }

    void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }
}
