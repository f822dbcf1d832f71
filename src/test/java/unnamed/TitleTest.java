/*
 * Checks the title of a freshly started MIDlet: its painted colours and centred text, and the
 * level count read from "lastlevel". The cursor wraps up to a last entry, where FIRE brings an
 * Alert because the licence status is always 0, and down to the first entry, where FIRE starts
 * level 1. Other tests pause and resume through MIDletBridge, and destroy the MIDlet to see its
 * caches and screens released.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.License;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class TitleTest {

    @Before
    public void startAFreshMidlet() throws Exception {
        Emulator.fresh();
    }

    private static CapitoliumMidlet startWithLastLevel(String lastLevel) throws Exception {
        // The setting is stored before the restart so the new MIDlet reads it when it starts.
        Emulator.midlet().getSettings().set(new DBEntry("lastlevel", lastLevel));
        return Emulator.restart();
    }

    @Test
    public void theTitleShowsTheRedFillTheIntroImageAndTheText() throws Exception {
        Image title = Emulator.paint();
        assertEquals(0xcc0000, Emulator.pixel(title, 0, 219));
        assertEquals(0xe0b040, Emulator.pixel(title, 0, 119));
        int textX = (176 - TextManager.getInstance().stringWidth("Press fire")) / 2;
        assertEquals(0xffffff, Emulator.pixel(title, textX, 10));
        assertEquals(0xe0b040, Emulator.pixel(title, textX - 1, 10));
    }

    @Test
    public void theLevelCountIsTheStoredLastLevelOrOne() throws Exception {
        assertEquals(6, startWithLastLevel("6").level);
        // A value that is not a number falls back to a count of one.
        assertEquals(1, startWithLastLevel("six").level);
    }

    @Test
    public void upWrapsTheCursorToTheLastEntryWhereFireAsksForActivationWhichIsRefused() throws Exception {
        startWithLastLevel("6");
        Emulator.tick(11);
        // From the first entry UP wraps to the last; FIRE there shows the refusal Alert and the
        // level stays 0.
        Emulator.key(Canvas.UP);
        Emulator.key(Canvas.FIRE);
        assertTrue(Emulator.shown() instanceof Alert);
        assertEquals(0, License.getInstance().getStatus());
        assertEquals(0, LevelManager.getInstance().getCurrentLevel());
    }

    @Test
    public void downWrapsTheCursorBackToTheFirstEntryWhereFireStartsTheGame() throws Exception {
        startWithLastLevel("2");
        Emulator.tick(11);
        // Two DOWN presses bring the cursor round to the first entry again.
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.FIRE);
        assertEquals(1, LevelManager.getInstance().getCurrentLevel());
    }

    @Test
    public void pausingStopsTheUpdatesAndResumingGoesOn() throws Exception {
        CapitoliumMidlet midlet = Emulator.midlet();
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        // While paused, 20 ticks and FIRE leave the level at 0; startApp on an already started
        // MIDlet resumes it, after which the usual 11 ticks and FIRE start level 1.
        Emulator.tick(20);
        Emulator.key(Canvas.FIRE);
        assertEquals(0, LevelManager.getInstance().getCurrentLevel());
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Emulator.tick(11);
        Emulator.key(Canvas.FIRE);
        assertEquals(1, LevelManager.getInstance().getCurrentLevel());
    }

    @Test
    public void exitReleasesTheCachesAndScreens() throws Exception {
        // Painting first loads the intro image, so its absence afterwards shows destroyApp
        // released it; the new singleton instances show the old ones were dropped.
        Emulator.paint();
        ResourceCache cache = ResourceCache.getInstance();
        QuestionScreen screen = QuestionScreen.getInstance();
        MIDletBridge.getMIDletAccess(EMidlet.getInstance()).destroyApp(true);
        assertNull(ImageCache.getInstance().getImage("/project/images/intro.png"));
        assertNotSame(cache, ResourceCache.getInstance());
        assertNotSame(screen, QuestionScreen.getInstance());
    }
}
