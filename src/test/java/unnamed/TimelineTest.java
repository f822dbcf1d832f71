/*
 * Drives Timeline items with seekTo and checks what each numbered action does to its image, widget
 * or Graphics partway through its span. Before every test the timeline is resumed, emptied, given
 * a period of 1000 and sought to 0. The add helper builds an active StringUtils item holding its
 * own 126 by 16 ImageElement and registers it. The other tests cover a repeating item's wait,
 * finish and loop, and pause, resume and clear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TimelineTest {

    private static final String TOP = "/project/images/top.png";

    private final Timeline timeline = Timeline.getInstance();

    @Before
    public void emptyTimeline() {
        Emulator.midlet();
        // Resuming first undoes a pause left by an earlier test, because a paused timeline hides
        // its items and ignores seeks.
        timeline.resume();
        timeline.clear();
        timeline.setPeriod(1000);
        timeline.seekTo(0);
    }

    /**
     * Each item gets an ImageElement named by its id, so image actions have something to change;
     * callers then replace it with a widget or set imageName or graphics on the returned item.
     */
    private StringUtils add(String id, int action, int start, int end, int[] params) {
        StringUtils item = new StringUtils();
        item.id = id;
        item.active = true;
        item.action = action;
        item.start = start;
        item.end = end;
        item.params = params;
        item.image = new ImageElement();
        item.image.setImage(id, 126, 16);
        timeline.addItem(item);
        return item;
    }

    @Test
    public void eachActionComputesItsStepFromTheTimeSinceTheItemsStart() {
        Graphics fade = Image.createImage(10, 10).getGraphics();
        Graphics clip = Image.createImage(200, 200).getGraphics();
        add("alpha", 0, 0, 40, null).alpha = 200;
        add("move", 1, 0, 40, new int[] {0, 0, 100, 40});
        Label moved = new Label("moved");
        add("moveWidget", 1, 0, 40, new int[] {0, 0, 100, 40}).image = null;
        timeline.getItem("moveWidget").element = moved;
        add("orbit", 2, 0, 40, new int[] {90, 450, 50, 60, 0, FixedPoint.toFixed(10), FixedPoint.toFixed(10)});
        add("/named", 3, 0, 40, new int[] {0, 20}).imageName = TOP;
        add("/cached", 4, 0, 40, new int[] {0, 20}).imageName = TOP;
        add("fade", 5, 0, 40, new int[] {0x000000, 0xffffff}).graphics = fade;
        Graphics instant = Image.createImage(10, 10).getGraphics();
        add("instant", 5, 0, 1, new int[] {0x0000ff, 0xffffff}).graphics = instant;
        add("offset", 6, 0, 40, new int[] {20, 10}).image.setPosition(100, 100);
        add("/resized", 7, 0, 40, new int[] {126, 16, 26, 56}).imageName = TOP;
        add("clip", 8, 0, 40, new int[] {0, 0, 100, 100, 40, 40, 20, 20}).graphics = clip;
        Label hidden = new Label("hidden");
        add("hide", 9, 0, 40, new int[] {0}).image = null;
        timeline.getItem("hide").element = hidden;

        // At 10 of a 0-to-40 span each expected value is a quarter of the way from start to end:
        // move (0,0) to (100,40) gives (25,10), resize 126 by 16 towards 26 by 56 gives 101 by 26,
        // and clip x 0 towards 40 gives 10.
        timeline.seekTo(10);

        assertEquals(50, timeline.getItem("alpha").image.getAlpha());
        assertEquals(25, timeline.getItem("move").image.getX());
        assertEquals(10, timeline.getItem("move").image.getY());
        assertEquals(25, moved.getX());
        assertEquals(40, timeline.getItem("orbit").image.getX());
        assertEquals(60, timeline.getItem("orbit").image.getY());
        assertEquals(16, ImageCache.getInstance().getImage("/named").getWidth());
        assertEquals(16, ImageCache.getInstance().getImage("/cached").getWidth());
        assertEquals(0xb8b8b8, fade.getColor());
        // The one-tick item leaves its Graphics on its first colour, 0x0000ff, where the 40-tick
        // fade is between colours.
        assertEquals(0x0000ff, instant.getColor());
        assertEquals(90, timeline.getItem("offset").image.getX());
        assertEquals(95, timeline.getItem("offset").image.getY());
        assertEquals(101, ImageCache.getInstance().getImage("/resized").getWidth());
        assertEquals(26, ImageCache.getInstance().getImage("/resized").getHeight());
        assertEquals(10, clip.getClipX());
        assertEquals(80, clip.getClipWidth());
        assertFalse(hidden.visible);
    }

    @Test
    public void aRepeatingItemWaitsForItsStartFinishesAtItsEndAndThenLoops() {
        StringUtils item = add("loop", 1, 10, 30, new int[] {0, 0, 20, 0});
        item.repeatMode = 1;
        item.repeatGap = 5;
        item.image.setPosition(-1, -1);
        // At exactly its start, 10, the item has not moved, so x keeps the -1 set above; at 20,
        // halfway through 10 to 30, it is at 10 of 20.
        timeline.seekTo(10);
        assertEquals(-1, item.image.getX());
        timeline.seekTo(20);
        assertEquals(10, item.image.getX());
        assertFalse(item.finished);
        // By 45 the item counts as finished, yet later seeks, including one back to 36, still move
        // it.
        timeline.seekTo(45);
        assertTrue(item.finished);
        assertEquals(19, item.image.getX());
        timeline.seekTo(50);
        assertEquals(15, item.image.getX());
        timeline.seekTo(36);
        assertEquals(1, item.image.getX());
    }

    @Test
    public void pauseHoldsTheItemsAndIgnoresSeeksResumeBringsThemBackClearEmpties() {
        StringUtils item = add("move", 1, 0, 40, new int[] {0, 0, 40, 0});
        timeline.pause();
        // While paused, getItem finds nothing and a seek leaves x at 0; resume then gives back the
        // same item object.
        assertNull(timeline.getItem("move"));
        timeline.seekTo(10);
        assertEquals(0, item.image.getX());
        timeline.resume();
        assertSame(item, timeline.getItem("move"));
        timeline.seekTo(10);
        assertEquals(10, item.image.getX());
        timeline.clear();
        assertNull(timeline.getItem("move"));
    }
}
