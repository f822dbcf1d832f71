package unnamed;

import java.util.Hashtable;

/**
 * A sprite font's description: the font image's path on the first line, then a glyph a line as
 * "x y width height character", the glyph's region in the image.
 */
final class FontSpec {

    private final String imageName;
    private final Hashtable glyphs = new Hashtable();

    FontSpec(String description) {
        String[] lines = StringUtils.split(description, "\n");
        imageName = lines[0];
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].length() > 0) {
                String[] region = StringUtils.split(lines[i], " ");
                glyphs.put(lines[i].substring(lines[i].length() - 1), new int[] {Integer.parseInt(region[0]),
                        Integer.parseInt(region[1]), Integer.parseInt(region[2]), Integer.parseInt(region[3])});
            }
        }
    }

    /** One-character strings to their regions, {x, y, width, height}. */
    Hashtable getGlyphs() {
        return glyphs;
    }

    String getImageName() {
        return imageName;
    }
}
