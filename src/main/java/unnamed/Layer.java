/*
 * Holds a drawing layer's index, rectangle, angle range and Animator listener; setters fill them
 * and plain getters read the bounds.
 */
package unnamed;

/**
 * Holds a layer index, bounds, an angle range and a listener.
 */
public final class Layer {

    int layer;
    Animator listener;
    int startAngle;
    int endAngle;
    int x;
    int y;
    int width;
    int height;

    /**
     * By default the layer covers the whole display from the origin, on layer 1, with the full 0
     * to 360 angle range.
     */
    public Layer() {
        layer = 1;
        x = 0;
        y = 0;
        width = Display.getInstance().getScreenWidth();
        height = Display.getInstance().getScreenHeight();
        startAngle = 0;
        endAngle = 360;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void setListener(Animator l) {
        listener = l;
    }

    public final void setAngles(int start, int end) {
        startAngle = start;
        endAngle = end;
    }

    public final void setLayer(int layerId) {
        // Only values above 11 are rejected, so zero and negative indices are accepted.
        if (layerId > 11) {
            throw new IllegalArgumentException();
        }
        layer = layerId;
    }
}
