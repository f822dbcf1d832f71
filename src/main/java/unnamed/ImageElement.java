/*
 * Holds the state of one image on a screen and draws nothing itself; the image is kept by name,
 * and its width and height are stored as given.
 */
package unnamed;

/**
 * An image on a screen, by its name in the ImageCache: its size, place, alpha and visibility.
 */
public final class ImageElement {

    private String imageName;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * New elements start fully opaque, 255, and visible.
     */
    private int alpha = 255;
    private boolean visible = true;

    /**
     * The size is stored as passed; nothing here checks it against the named image.
     */
    public void setImage(String imageName, int width, int height) {
        this.imageName = imageName;
        this.width = width;
        this.height = height;
    }

    public String getImageName() {
        return imageName;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
