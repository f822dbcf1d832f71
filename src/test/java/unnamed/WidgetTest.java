/*
 * Paints widgets into fresh images and checks single pixels. It covers the TextBox's word wrap,
 * alignment and scrolling by key and on its own, and the GradientBar's background, row band,
 * gradient and border. It also covers the OptionSelector's prefixed option text and its cycling of
 * options or fonts. The host MIDlet is started once for the whole class, and each paint draws
 * through the widget's own paint into a new image of the size given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest {

    private static final int WHITE = 0xffffff;

    @BeforeClass
    public static void startTheHost() {
        Emulator.midlet();
    }

    private static Image paint(Widget widget, int width, int height) {
        Image image = Image.createImage(width, height);
        widget.paint(image.getGraphics());
        return image;
    }

    @Test
    public void aTextBoxWrapsItsWordsToItsWidthAndAlignsThem() {
        // At width 20 only one "AA" fits a row, so the text takes three rows 10 high and the
        // fourth row, at y 30, stays empty.
        TextBox box = new TextBox("box", "AA AA \n AA");
        box.setSize(20, 40);
        Image left = paint(box, 20, 40);
        assertEquals(WHITE, Emulator.pixel(left, 0, 0));
        assertEquals(0, Emulator.pixel(left, 16, 0));
        assertEquals(WHITE, Emulator.pixel(left, 0, 10));
        assertEquals(WHITE, Emulator.pixel(left, 1, 20));
        assertEquals(0, Emulator.pixel(left, 0, 30));

        box.setAlignment(2 | 8);
        // Right-aligned, a 12-wide "AA" in the 20-wide box starts at x 8, so x 7 stays dark;
        // bottom-aligned, the last row reaches y 39.
        Image rightBottom = paint(box, 20, 40);
        assertEquals(0, Emulator.pixel(rightBottom, 7, 10));
        assertEquals(WHITE, Emulator.pixel(rightBottom, 8, 10));
        assertEquals(WHITE, Emulator.pixel(rightBottom, 8, 39));

        box.setAlignment(1 | 4);
        // Centred, the three 10-high rows, 30 in all, start 5 down the 40-high box, so y 4 is dark
        // and y 5 is text.
        Image centred = paint(box, 20, 40);
        assertEquals(0, Emulator.pixel(centred, 6, 4));
        assertEquals(WHITE, Emulator.pixel(centred, 6, 5));
        assertEquals(0, Emulator.pixel(centred, 5, 5));
    }

    /** Five rows, two of them seen: "i" rows show black at x 4, "AA" rows white. */
    private static TextBox scrollingBox() {
        TextBox box = new TextBox("box", "i AA i AA i");
        box.setSize(20, 20);
        return box;
    }

    @Test
    public void anOverflowingTextBoxScrollsARowAKeyAndGivesUpFocusAtTheEnd() {
        TextBox box = scrollingBox();
        box.setFocused(true);
        Image start = paint(box, 20, 20);
        assertEquals(0, Emulator.pixel(start, 4, 0));
        assertEquals(0xc8c8c8, Emulator.pixel(start, 19, 0));
        assertEquals(0xf0f0f0, Emulator.pixel(start, 19, 15));

        // Keys arrive as the codes the screen hands on: 222 is DOWN, moving to an "AA" row, and
        // 221 is UP, moving back.
        box.handleKey(222);
        assertEquals(WHITE, Emulator.pixel(paint(box, 20, 20), 4, 0));
        box.handleKey(221);
        assertEquals(0, Emulator.pixel(paint(box, 20, 20), 4, 0));
        // 208 is number key 8; five rows with two shown leave three steps of scroll, so three
        // presses keep focus and a fourth, at the end, gives it up.
        box.handleKey(208);
        box.handleKey(208);
        box.handleKey(208);
        assertTrue(box.isFocused());
        box.handleKey(208);
        assertFalse(box.isFocused());
        box.setFocused(true);
        // FIRE, 225, also gives up focus.
        box.handleKey(225);
        assertFalse(box.isFocused());
    }

    @Test
    public void autoScrollMovesEveryFifthPaintAndReturnsToTheStartAtTheEnd() {
        TextBox box = scrollingBox();
        // Placed at y 50, the two visible rows sit at y 50 and 60 in the 70-high image, so (4,50)
        // tells an "i" row (dark) from an "AA" row (white).
        box.setPosition(0, 50);
        box.setScrollStep(10);
        Image image = null;
        for (int paints = 1; paints <= 35; paints++) {
            image = paint(box, 20, 70);
            // Without focus the box moves by itself: paint 4 still shows the first row, and paint
            // 5 shows the next.
            if (paints == 4 || paints == 15) {
                assertEquals(0, Emulator.pixel(image, 4, 50));
            }
            if (paints == 5) {
                assertEquals(WHITE, Emulator.pixel(image, 4, 50));
            }
            if (paints == 20) {
                box.setSize(20, 20);
            }
        }
        assertEquals(WHITE, Emulator.pixel(image, 4, 60));
    }

    @Test
    public void aGradientBarPaintsItsBackgroundItsRowBandAndItsBorder() {
        GradientBar bar = new GradientBar("bar");
        bar.setSize(8, 20);
        // 8 by 20 at (2,3) covers x 2 to 9 and y 3 to 22; two rows of 10 put row 1 at y 13 to 22,
        // so y 12 is background and y 23 lies outside.
        bar.setPosition(2, 3);
        bar.setRowCount(2);
        bar.setCurrentRow(1);
        bar.backgroundColor = 0x0000ff;
        Image solid = paint(bar, 12, 30);
        assertEquals(0x0000ff, Emulator.pixel(solid, 2, 12));
        assertEquals(0xf0f0f0, Emulator.pixel(solid, 2, 13));
        assertEquals(0xf0f0f0, Emulator.pixel(solid, 9, 22));
        assertEquals(WHITE, Emulator.pixel(solid, 2, 23));
        // A foreground colour other than 0 paints the row band in its place; it is reset so the
        // gradient checks below see the default band.
        bar.foregroundColor = 0x00ff00;
        Image coloured = paint(bar, 12, 30);
        assertEquals(0x00ff00, Emulator.pixel(coloured, 9, 22));
        assertEquals(WHITE, Emulator.pixel(coloured, 2, 23));
        bar.foregroundColor = 0;

        bar.setGradientEnd(0);
        bar.backgroundColor = -1;
        // With background -1 the gradient is drawn, and pixels on one row differ between x 2 and x
        // 9.
        Image gradient = paint(bar, 12, 30);
        assertEquals(0x191919, Emulator.pixel(gradient, 2, 14));
        assertEquals(0xc8c8c8, Emulator.pixel(gradient, 9, 14));
        assertEquals(WHITE, Emulator.pixel(gradient, 4, 5));

        bar.borderWidth = 1;
        bar.setBorderColor(0xff0000);
        // A border of width 1 colours the bar's top edge at y 3.
        assertEquals(0xff0000, Emulator.pixel(paint(bar, 12, 30), 5, 3));
    }

    @Test
    public void anOptionSelectorShowsItsPrefixAndCyclesItsOptionsOrItsFonts() {
        OptionSelector selector = new OptionSelector("selector");
        selector.setOptions(new String[] {"FR", "DE"}, true);
        // The "bestscore" key gives the "Best score " prefix, and the option keys decode through
        // the string table, "FR" to Paris and "DE" to Berlin.
        selector.setKey("bestscore", true);
        assertEquals("Best score Paris", selector.text);
        assertEquals(WHITE, Emulator.pixel(paint(selector, 20, 10), 0, 0));
        selector.activate(true);
        assertEquals("Best score Berlin", selector.text);
        // Activating past the last option wraps back to the first.
        selector.activate(true);
        assertEquals("Best score Paris", selector.text);

        Font[] fonts = {new Font("space"), new Font("small")};
        selector.setFonts(fonts);
        // Once fonts are set, activate steps to the next font and leaves the option text as it
        // was.
        selector.activate(true);
        assertSame(fonts[1], selector.font);
        assertEquals("Best score Paris", selector.text);
    }
}
