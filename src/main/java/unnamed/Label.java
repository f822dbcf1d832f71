package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text, drawn at the label's place in its font.
 */
public class Label extends Widget {

    String text;

    public Label(String name) {
        super(name);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        if (!visible) {
            return;
        }
        if (font != null) {
            TextManager.getInstance().setFont(font.id);
        }
        TextManager.getInstance().drawString(g, text, x, y);
    }
}
