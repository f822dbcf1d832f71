package unnamed;

import com.jarbull.efw.manager.EMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * A part of a screen with a box, colours, borders and a font. A colour of -1 is none.
 */
public abstract class Widget {

    final String name;
    boolean visible = true;
    /** Where a widget that paints translated draws. */
    int x;
    int y;
    /** Where a widget that paints in place draws. */
    int left;
    int top;
    int width;
    int height;
    int backgroundColor;
    int foregroundColor;
    int borderColor;
    int borderWidth;
    int unfocusedBorderColor;
    int unfocusedBorderWidth;
    boolean clip;
    int clipX;
    int clipY;
    int clipWidth;
    int clipHeight;
    /** Painted in place of the background fill and of the content. */
    Widget background;
    Widget foreground;
    Animator animator;
    Widget parent;
    Font font;

    public Widget(String name) {
        this.name = name;
    }

    public abstract void paint(Graphics g);

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        left = x;
        top = y;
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

    public void setForegroundColor(int color) {
        foregroundColor = color;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** Fills the box with the background colour. */
    void paintBackground(Graphics g) {
        if (backgroundColor != -1) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width, height);
        }
    }

    /** Draws the widget's border rings over what it painted. */
    void paintOverlay(Graphics g) {
        g.setColor(borderColor);
        for (int i = 0; i < borderWidth; i++) {
            g.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
        }
    }

    /** A plain widget does nothing when activated. */
    public void activate(boolean key) {
    }

    /** Has the widget drawn again: the topmost widget repaints the screen shown. */
    void refresh() {
        if (parent != null) {
            parent.refresh();
            return;
        }
        Displayable shown = javax.microedition.lcdui.Display.getDisplay(EMidlet.getInstance()).getCurrent();
        if (shown instanceof Canvas) {
            ((Canvas) shown).repaint();
        }
    }
}
