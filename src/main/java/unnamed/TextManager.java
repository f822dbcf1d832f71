package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws and measures text in the game's sprite fonts. Font 0 is the game's own font, "space";
 * a font named n is described by /project/fonts/n.txt.
 */
final class TextManager {

    private static final TextManager instance = new TextManager();

    private final Vector fontNames = new Vector();
    private int font;

    private TextManager() {
        getFont("space");
    }

    static TextManager getInstance() {
        return instance;
    }

    /** The number of the named font, for setFont. */
    int getFont(String name) {
        if (!fontNames.contains(name)) {
            fontNames.addElement(name);
        }
        return fontNames.indexOf(name);
    }

    void setFont(int font) {
        this.font = font;
    }

    String getString(String key) {
        return StringDecoder.decode(key);
    }

    /** Glyphs are drawn as they stand in the font image. */
    int getTransform() {
        return Sprite.TRANS_NONE;
    }

    private FontSpec spec() {
        String path = "/project/fonts/" + fontNames.elementAt(font) + ".txt";
        FontSpec spec = (FontSpec) ResourceCache.getInstance().get(path);
        if (spec == null) {
            spec = new FontSpec(ResourceCache.readText(path));
            ResourceCache.getInstance().put(path, spec);
        }
        return spec;
    }

    /** Draws the string with its top left corner at x, y. */
    void drawString(Graphics g, String s, int x, int y) {
        FontSpec spec = spec();
        for (int i = 0; i < s.length(); i++) {
            String ch = s.substring(i, i + 1);
            SpriteFont.drawChar(g, ch, x, y, 0, spec);
            x += SpriteFont.getCharWidth(ch, spec);
        }
    }

    /** The width of the string's widest line; "\n" breaks a line. */
    int stringWidth(String s) {
        FontSpec spec = spec();
        int width = 0;
        int line = 0;
        for (int i = 0; i < s.length(); i++) {
            line = s.charAt(i) == '\n' ? 0 : line + SpriteFont.getCharWidth(s.substring(i, i + 1), spec);
            width = Math.max(width, line);
        }
        return width;
    }

    /** The height of the string's tallest glyph. */
    int stringHeight(String s) {
        FontSpec spec = spec();
        int height = 0;
        for (int i = 0; i < s.length(); i++) {
            height = Math.max(height, SpriteFont.getCharHeight(s.substring(i, i + 1), spec));
        }
        return height;
    }

    void drawText(Graphics g, String s, int x, int y) {
        drawString(g, s, x, y);
    }

    int measureWidth(String s) {
        return stringWidth(s);
    }

    int measureHeight(String s) {
        return stringHeight(s);
    }
}
