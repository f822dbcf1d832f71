/*
 * Converts, multiplies and divides 16.16 fixed-point numbers, widening to long in mul, div and
 * toRadians so that intermediate values do not overflow int.
 */
package unnamed;

/**
 * 16.16 fixed-point arithmetic; angles are fixed-point radians.
 */
final class FixedPoint {

    private static final int ONE = 1 << 16;
    /**
     * Pi in 16.16 form, pi times 65536 rounded down.
     */
    private static final long PI = 205887;

    static int toFixed(int n) {
        return n << 16;
    }

    static int toInt(int f) {
        return f >> 16;
    }

    static int mul(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }

    static int div(int a, int b) {
        return (int) (((long) a << 16) / b);
    }

    static int sin(int radians) {
        return (int) (Math.sin((double) radians / ONE) * ONE);
    }

    static int cos(int radians) {
        return (int) (Math.cos((double) radians / ONE) * ONE);
    }

    /** Fixed-point degrees to fixed-point radians. */
    static int toRadians(int degrees) {
        // Dividing by 180 and then by ONE drops one of the two 16-bit scales: 90.0 (5898240) gives
        // 102943, about 1.5708.
        return (int) (degrees * PI / 180 / ONE);
    }
}
