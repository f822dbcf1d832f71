package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Makes turned and resized copies of images.
 */
final class ImageUtils {

    /** The named image file, read afresh, turned by a Sprite transform. */
    static Image createTransformed(String name, int transform) {
        return transform(ImageCache.read(name), transform);
    }

    /** The image turned or mirrored by a Sprite transform, Sprite.TRANS_NONE to TRANS_MIRROR_ROT90. */
    static Image transform(Image image, int transform) {
        return Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), transform);
    }

    /** The image scaled to width by height; processAlpha keeps its transparency. */
    static Image resize(Image image, int width, int height, boolean processAlpha) {
        int[] source = new int[image.getWidth() * image.getHeight()];
        image.getRGB(source, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[y * image.getHeight() / height * image.getWidth() + x * image.getWidth() / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, processAlpha);
    }
}
