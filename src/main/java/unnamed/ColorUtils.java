package unnamed;

/**
 * Colour arithmetic on 0xRRGGBB values.
 */
final class ColorUtils {

    /** The colour weight/total of the way from c1 to c2: weight 0 gives c1, weight total gives c2. */
    static int blend(int c1, int c2, int weight, int total) {
        int color = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            int from = (c1 >> shift) & 0xff;
            int to = (c2 >> shift) & 0xff;
            color |= (from + (to - from) * weight / total) << shift;
        }
        return color;
    }
}
