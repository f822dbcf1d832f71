/*
 * Stand-in for the maker's sprite loader, whose framework is not to be had: makes sprites of the
 * images that ImageCache holds.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Image;

import unnamed.ImageCache;
import unnamed.SpriteImage;

public final class b {

    /** A one-frame sprite of the image. */
    public static SpriteImage a_3(String path) {
        return new SpriteImage(ImageCache.getInstance().get(path));
    }

    /** A sprite of frames equal-width frames side by side. */
    public static SpriteImage a(String path, int frames) {
        Image image = ImageCache.getInstance().get(path);
        return new SpriteImage(image, image.getWidth() / frames, image.getHeight());
    }
}
