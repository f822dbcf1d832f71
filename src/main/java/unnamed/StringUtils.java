package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A Timeline item: which action it runs on its image, widget or graphics, from start to end, and
 * how it repeats. Also splits text for the widgets.
 */
public final class StringUtils {

    public String id;
    public boolean active;
    public int start;
    public int end;
    /** 1 repeats the item. */
    public int repeatMode;
    public int repeatGap;
    /** 0 alpha, 1 move, 2 orbit, 3 and 4 transform, 5 colour fade, 6 offset, 7 resize, 8 clip, 9 visibility. */
    public int action;
    public int alpha;
    public int[] params;
    public ImageElement image;
    public Widget element;
    public String imageName;
    public Graphics graphics;
    /** Set once the item has reached its end. */
    public boolean finished;

    public void finish() {
        finished = true;
    }

    /** The parts of the text between the separators, empty ones included. */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int from = 0;
        for (int at = text.indexOf(separator); at >= 0; at = text.indexOf(separator, from)) {
            parts.addElement(text.substring(from, at));
            from = at + separator.length();
        }
        parts.addElement(text.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
