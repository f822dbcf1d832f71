/*
 * Holds animation items in a singleton keyed by id and applies them when seekTo is given a time.
 * For each active item, seekTo derives a local time from its start, optional repeat cycle and the
 * global period. It then interpolates according to the item's action code. pause moves all items
 * aside and turns seekTo into a no-op until resume moves them back. currentTime keeps the previous
 * seek so the next one can tell when an item's end was crossed.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 A simple Timeline implementation.
 */
public final class Timeline {
    private static final Timeline instance = new Timeline();

    public static Timeline getInstance() {
        return instance;
    }

    /**
     * Adding an item whose id already exists replaces the earlier one.
     */
    private Hashtable items = new Hashtable();
    private Hashtable pausedItems = new Hashtable();
    /**
     * Times above the period wrap into it in seekTo, so it must be non-zero once such a time is
     * passed.
     */
    private int period = 1;
    private int currentTime = 0;
    private boolean running = true;

    private Timeline() {
    }

    public final int getTime() {
        return currentTime;
    }

    public final void setPeriod(final int period) {
        this.period = period;
    }

    public final void addItem(StringUtils item) {
        items.put(item.id, item);
    }

    public final StringUtils getItem(String itemID) {
        return (StringUtils) items.get(itemID);
    }

    /**
     * Pause the timeline by removing items from the timeline, saving them
     * in a temp repository.
     */
    public final void pause() {
        // With running false seekTo returns at once, and getItem returns null for moved items
        // until resume.
        running = false;
        Enumeration keys = items.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            pausedItems.put(key, items.get(key));
        }
        // Cleared only after the loop, so the enumeration never sees the table change.
        items.clear();
    }

    /**
     * Resume the timeline by restoring items to the timeline.
     */
    public final void resume() {
        // A paused item replaces any live item added under the same id meanwhile.
        Enumeration keys = pausedItems.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            items.put(key, pausedItems.get(key));
        }
        pausedItems.clear();
        running = true;
    }

    /**
     * Empty the timeline, removing all items.
     */
    public final void clear() {
        // Only live items are dropped; paused ones return on the next resume.
        items.clear();
    }

    /**
     * Seek to the given time. This will reset every Timeline element to the
     * relevent state so as to make it "look" like this time had actually occurred.
     * @param time the time to seek to.
     */
    public final void seekTo(int time) {
        // A paused timeline neither applies items nor updates currentTime.
        if (!running) {
            return;
        }
        // Only times strictly above the period wrap: with period 100, 250 becomes 50 but 100 stays
        // 100.
        if (time > period) {
            time = time % period;
        }
        StringUtils item;
        int itemTime;
        int duration;
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            item = (StringUtils) e.nextElement();
            if (item.active) {
                // Every interpolation below divides by duration, so an item's end must differ from
                // its start.
                itemTime = time - item.start;
                duration = item.end - item.start;
                if (item.repeatMode == 1) // repeat
                {
                    // Repeating items wait until strictly after their start, then cycle over
                    // duration plus repeatGap; start 10, end 30, gap 5 and time 52 give 42 % 25 =
                    // 17.
                    if (itemTime <= 0) {
                        continue;
                    }

                    itemTime = itemTime % (duration + item.repeatGap);
                }
                // Fires on the seek that crosses the end; previous 28, time 31, end 30 and
                // duration 20 run finish and interpolate at itemTime 19.
                if ((currentTime <= item.end) && (time >= item.end)) { // if we are at the end of the action
                    item.finish(); // then force it to be the REAL end.
                    itemTime = duration - 1;
                } else if (itemTime < 0) {
                    continue;
                }
                // else, do normal action.
                switch (item.action) {
                    case 0: { // alpha
                        item.image.setAlpha(item.alpha);
                        // Alpha is reset to item.alpha, then scaled by progress; alpha 200,
                        // duration 20 and itemTime 5 give 50.
                        item.image.setAlpha(itemTime * item.image.getAlpha() / duration);
                        break;
                    }
                    case 1: { // move
                        int x1 = item.params[0];
                        int y1 = item.params[1];
                        int x2 = item.params[2];
                        int y2 = item.params[3];
                        // Linear interpolation with truncating division; x from 0 to 100 over 20
                        // at itemTime 5 gives 25.
                        int translateX = itemTime * (x2 - x1) / duration + x1;
                        int translateY = itemTime * (y2 - y1) / duration + y1;
                        if (item.image != null) {
                            item.image.setPosition(translateX, translateY);
                        } else {
                            item.element.setPosition(translateX, translateY);
                        }
                        break;
                    }
                    case 2: { // orbit
                        int startAngle = item.params[0];
                        int endAngle = item.params[1];
                        int centerX = FixedPoint.toFixed(item.params[2]);
                        int centerY = FixedPoint.toFixed(item.params[3]);
                        int theta0 = FixedPoint.toRadians(FixedPoint.toFixed(item.params[4]));
                        int a = item.params[5];
                        int b = item.params[6];
                        // The angle grows linearly with itemTime from params[0] to params[1];
                        // theta0 tilts the ellipse whose semi-axes are a and b.
                        int theta = FixedPoint.toRadians(FixedPoint.div(FixedPoint.toFixed(itemTime * (endAngle - startAngle)),
                                FixedPoint.toFixed(duration)) + FixedPoint.toFixed(startAngle));
                        // A point on an ellipse with semi-axes a and b, rotated by theta0 about
                        // the centre, with the y terms subtracted.
                        int translateX = FixedPoint.toInt(centerX
                                + FixedPoint.mul(FixedPoint.mul(a, FixedPoint.cos(theta)), FixedPoint.cos(theta0))
                                - FixedPoint.mul(FixedPoint.mul(b, FixedPoint.sin(theta)), FixedPoint.sin(theta0)));
                        int translateY = FixedPoint.toInt(centerY
                                - FixedPoint.mul(FixedPoint.mul(a, FixedPoint.cos(theta)), FixedPoint.sin(theta0))
                                - FixedPoint.mul(FixedPoint.mul(b, FixedPoint.sin(theta)), FixedPoint.cos(theta0)));
                        if (item.image != null) {
                            item.image.setPosition(translateX, translateY);
                        } else {
                            item.element.setPosition(translateX, translateY);
                        }
                        break;
                    }
                    case 3: { // transform the named source image
                        int x1 = item.params[0];
                        int x2 = item.params[1];
                        int translateX = itemTime * (x2 - x1) / duration + x1;
                        ImageCache.getInstance().put(item.image.getImageName(),
                                ImageUtils.createTransformed(item.imageName, translateX));
                        break;
                    }
                    case 4: { // transform the cached source image
                        int x1 = item.params[0];
                        int x2 = item.params[1];
                        int translateX = itemTime * (x2 - x1) / duration + x1;
                        ImageCache.getInstance().put(item.image.getImageName(),
                                ImageUtils.transform(ImageCache.getInstance().get(item.imageName), translateX));
                        break;
                    }
                    case 5: { // colour fade
                        int c1 = item.params[0];
                        int c2 = item.params[1];
                        // The blend weight falls from duration at itemTime 0 to 0 at itemTime
                        // duration - 1. For example, duration 11 gives weights 11 and then 0. A
                        // duration of 1 gives weight 0 at once.
                        int r = ColorUtils.blend(c1, c2, duration * (duration - itemTime - 1) / Math.max(duration - 1, 1), duration);
                        // Only sets the colour on the item's Graphics, for whatever draws on it
                        // next.
                        item.graphics.setColor(r);
                        break;
                    }
                    case 6: { // offset around the current position
                        if (item.image != null) {
                            int stretchX = item.params[0];
                            int stretchY = item.params[1];
                            // The offset spans -stretch to +stretch and is added to the current
                            // position, so it accumulates across seeks; stretchX 10, duration 20
                            // and itemTime 5 move x by -5.
                            int newX = ((stretchX * itemTime) << 1) / duration + item.image.getX() - stretchX;
                            int newY = ((stretchY * itemTime) << 1) / duration + item.image.getY() - stretchY;
                            item.image.setPosition(newX, newY);
                        } else {
                            int stretchX = item.params[0];
                            int stretchY = item.params[1];
                            int newX = ((stretchX * itemTime) << 1) / duration + item.element.getX() - stretchX;
                            int newY = ((stretchY * itemTime) << 1) / duration + item.element.getY() - stretchY;
                            item.element.setPosition(newX, newY);
                        }
                        break;
                    }
                    case 7: { // resize
                        int x1 = item.params[0];
                        int y1 = item.params[1];
                        int x2 = item.params[2];
                        int y2 = item.params[3];
                        int newWidth = itemTime * (x2 - x1) / duration + x1;
                        int newHeight = itemTime * (y2 - y1) / duration + y1;
                        ImageCache.getInstance().put(item.image.getImageName(),
                                ImageUtils.resize(ImageCache.getInstance().get(item.imageName), newWidth, newHeight, true));
                        // The image is reset with the dimensions of the resized bitmap just cached
                        // under its name.
                        item.image.setImage(item.image.getImageName(), ImageCache.getInstance().get(item.image.getImageName()).getWidth(), ImageCache.getInstance().get(item.image.getImageName()).getHeight());
                        break;
                    }
                    case 8: { // clip
                        int x1 = item.params[0];
                        int y1 = item.params[1];
                        int w1 = item.params[2];
                        int h1 = item.params[3];
                        int x2 = item.params[4];
                        int y2 = item.params[5];
                        int w2 = item.params[6];
                        int h2 = item.params[7];
                        int x = itemTime * (x2 - x1) / duration + x1;
                        int y = itemTime * (y2 - y1) / duration + y1;
                        int w = itemTime * (w2 - w1) / duration + w1;
                        int h = itemTime * (h2 - h1) / duration + h1;

                        item.graphics.setClip(x, y, w, h);
                        break;
                    }
                    case 9: { // visibility
                        boolean visible = item.params[0] != 0;
                        // itemTime exceeds duration only on seeks after a one-shot item's end, or
                        // in the repeat gap, so the flag is inverted there.
                        if (itemTime > duration) {
                            visible = !visible;
                        }
                        if (item.image != null) {
                            item.image.setVisible(visible);
                        } else {
                            item.element.setVisible(visible);
                        }
                        break;
                    }

                }
            }
        }
        // Stored after all items, so this call's end test compared against the previous seek.
        currentTime = time;
    }
}
