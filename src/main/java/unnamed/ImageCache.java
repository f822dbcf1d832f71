package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The game's images by path, kept in the ResourceCache and loaded on demand.
 */
public final class ImageCache {

    private static final ImageCache instance = new ImageCache();

    public static ImageCache getInstance() {
        return instance;
    }

    /** The image, loaded when it is not yet held. */
    public Image get(String path) {
        if (getImage(path) == null) {
            load(path);
        }
        return getImage(path);
    }

    /** The image, or null when it is not loaded. */
    public Image getImage(String path) {
        return (Image) ResourceCache.getInstance().get(path);
    }

    public void load(String path) {
        put(path, read(path));
    }

    public void load(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            load(paths[i]);
        }
    }

    public void put(String name, Image image) {
        ResourceCache.getInstance().put(name, image);
    }

    /** Reads the image file, not the cache. */
    static Image read(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e);
        }
    }
}
