/*
 * Draws and measures single characters from a font image whose glyph rectangles come from a
 * FontSpec, following the TextManager's current transform. A character without its own glyph falls
 * back to the "?" glyph, which must exist for such characters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class for rendering sprite fonts. Draws and measures the glyph regions of a
 * font image.
 */
final class SpriteFont {

    private final static SpriteFont instance = new SpriteFont();

    static void drawChar(Graphics g, String ch, int x, int y, int anchor, FontSpec spec) {
        // The glyph entry is an x, y, width, height rectangle inside the font image.
        int[] region = (int[]) spec.getGlyphs().get(ch);
        if (region == null) {
            region = (int[]) spec.getGlyphs().get("?");
        }
        // The font image is put into ImageCache on first use, so the first draw with a font may do
        // the loading.
        if (ImageCache.getInstance().getImage(spec.getImageName()) == null) {
            ImageCache.getInstance().load(spec.getImageName());
        }
        g.drawRegion(ImageCache.getInstance().getImage(spec.getImageName()), region[0], region[1], region[2], region[3], TextManager.getInstance().getTransform(), x, y, anchor);
    }

    static int getCharWidth(String ch, FontSpec spec) {
        int[] region = (int[]) spec.getGlyphs().get(ch);
        if (region == null) {
            region = (int[]) spec.getGlyphs().get("?");
        }
        // For 90 and 270 degree rotations the glyph's width and height swap roles; any other
        // transform, such as a mirror, returns -1. getCharHeight below does the same with the
        // roles reversed.
        switch (TextManager.getInstance().getTransform()) {
            case Sprite.TRANS_NONE:
            case Sprite.TRANS_ROT180:
                return region[2];
            case Sprite.TRANS_ROT90:
            case Sprite.TRANS_ROT270:
                return region[3];
        }
        return -1;
    }

    static int getCharHeight(String ch, FontSpec spec) {
        int[] region = (int[]) spec.getGlyphs().get(ch);
        if (region == null) {
            region = (int[]) spec.getGlyphs().get("?");
        }
        switch (TextManager.getInstance().getTransform()) {
            case Sprite.TRANS_NONE:
            case Sprite.TRANS_ROT180:
                return region[3];
            case Sprite.TRANS_ROT90:
            case Sprite.TRANS_ROT270:
                return region[2];
        }
        return -1;
    }
}
