/*
 * Checks that a new Layer spans the 176 by 220 screen with layer 1 and end angle 360 and refuses
 * layer numbers above 11. Also checks that LevelScores reads its best score from the "BestScore"
 * setting plus its name, keeps it through saveScores and restarts, and records a "LevelStatus" of
 * "0". Last, it checks that loadResources fills the image and sound caches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jarbull.efw.manager.EMidlet;

import org.junit.Test;

public class LevelTest {

    @Test
    public void aNewLayerCoversTheScreenAndRefusesALayerAboveEleven() {
        Emulator.midlet();
        Layer layer = new Layer();
        assertEquals(176, layer.getWidth());
        assertEquals(220, layer.getHeight());
        assertEquals(1, layer.layer);
        assertEquals(360, layer.endAngle);
        layer.setLayer(11);
        // Setting 12 has to throw and leave the layer at 11; falling out of the try fails the
        // test.
        try {
            layer.setLayer(12);
        } catch (IllegalArgumentException refused) {
            assertEquals(11, layer.layer);
            return;
        }
        throw new AssertionError("layer 12 was taken");
    }

    @Test
    public void levelScoresKeepTheBestScoreAndTheStatusAcrossARestart() throws Exception {
        Emulator.midlet();
        assertEquals(0, new LevelScores("A", null, null).loadBestScore());
        EMidlet.getInstance().getSettings().set(new DBEntry("BestScoreA", "7"));
        Emulator.restart();
        LevelScores scores = new LevelScores("A", null, null);
        assertEquals(7, scores.loadBestScore());
        // Saving and then restarting again must still give 7 and write the level status as "0".
        scores.saveScores();
        Emulator.restart();
        assertEquals(7, new LevelScores("A", null, null).loadBestScore());
        assertEquals("0", EMidlet.getInstance().getSettings().get("LevelStatusA"));
    }

    @Test
    public void levelScoresLoadTheirImagesAndSounds() {
        Emulator.midlet();
        // Emptying the caches first means the image found afterwards was loaded by loadResources.
        ResourceCache.getInstance().releaseAll();
        new LevelScores("B", new String[] {"/project/images/top.png"}, new String[] {"/beep.mid"}).loadResources();
        assertNotNull(ImageCache.getInstance().getImage("/project/images/top.png"));
        assertTrue(SoundManager.getInstance().players.containsKey("/beep.mid"));
        Effects.getInstance().stop();
    }
}
