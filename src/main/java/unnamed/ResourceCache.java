package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Holds the resources the game has loaded (images, text tables, data files and fonts), by name.
 */
final class ResourceCache {

    private static ResourceCache instance;

    private final Hashtable resources = new Hashtable();

    static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    Object get(String name) {
        return resources.get(name);
    }

    void put(String name, Object resource) {
        resources.put(name, resource);
    }

    /**
     * Drops every cached resource; the next getInstance builds an empty cache, so later loads read
     * the files again.
     */
    void releaseAll() {
        resources.clear();
        instance = null;
    }

    /** Reads a UTF-8 text resource. */
    static String readText(String path) {
        try {
            InputStream in = ResourceCache.class.getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e);
        }
    }
}
