/*
 * Checks text lookup and measuring. StringDecoder maps a key to its text or returns the key
 * unchanged, and XmlReader returns the nth tag of a numbered world entry, or null past entry 86 or
 * past the tags an entry has. QuestionScreen turns those codes into names and capitals once
 * loadStrings has run, and the sprite font sums glyph widths line by line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextTest {

    private static final String WORLD = "/res/xml/project/world.xml";

    @Test
    public void theStringTableGivesTheTextOfAKeyOrTheKeyItself() {
        assertEquals("France", StringDecoder.decode("FRS"));
        assertEquals("Paris", StringDecoder.decode("FR"));
        // A string with no entry in the table comes back exactly as given.
        assertEquals("AA AA", StringDecoder.decode("AA AA"));
    }

    @Test
    public void theWorldDataGivesTheNthTagOfAnEntryOrNull() {
        assertEquals("AF", XmlReader.getInstance().readValue(WORLD, 1, "state", 1));
        assertEquals("VN", XmlReader.getInstance().readValue(WORLD, 86, "state", 1));
        assertNull(XmlReader.getInstance().readValue(WORLD, 87, "state", 1));
        assertNull(XmlReader.getInstance().readValue(WORLD, 1, "state", 2));
        // The name and capital lookups below rely on this load; entry 87 gives null as in the
        // world data.
        QuestionScreen.loadStrings();
        assertEquals("Afghanistan", QuestionScreen.getStateName(1));
        assertEquals("Kabul", QuestionScreen.getStateCapital(1));
        assertEquals("Hanoi", QuestionScreen.getStateCapital(86));
        assertNull(QuestionScreen.getStateName(87));
    }

    @Test
    public void theSpriteFontMeasuresGlyphsWithQuestionMarkForMissingOnes() {
        Emulator.midlet();
        TextManager text = TextManager.getInstance();
        assertEquals(6 + 5 + 3 + 4, text.stringWidth("Aai "));
        // A glyph the font lacks is measured as the question mark, here 6 wide.
        assertEquals(6, text.stringWidth("\u00e9"));
        // Across line breaks the width is the widest line's, "AA" at 6 plus 6.
        assertEquals(12, text.stringWidth("A\nAA\n"));
        assertEquals(10, text.stringHeight("Ai"));

        Image image = Image.createImage(20, 20);
        image.getGraphics().fillRect(0, 0, 20, 20);
        // RIGHT | BOTTOM anchors the glyph at (20,20), so its bottom-right corner lands on pixel
        // (19,19), which must turn white over the filled square.
        SpriteFont.drawChar(image.getGraphics(), "A", 20, 20, Graphics.RIGHT | Graphics.BOTTOM,
                new FontSpec(ResourceCache.readText("/project/fonts/space.txt")));
        assertEquals(0xffffff, Emulator.pixel(image, 19, 19));
    }
}
