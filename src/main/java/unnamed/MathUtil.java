package unnamed;

import java.util.Random;

/**
 * Fixed-point trigonometry (scaled by 1024), angles in degrees, random numbers, and the stored
 * settings.
 */
public final class MathUtil
{
    private static final Random random = new Random();

    public static int sin(final int deg) {
        return 0;
    }

    public static int cos(final int deg) {
        return 0;
    }

    public static int angle(final int dx, final int dy) {
        return 0;
    }

    public static int normalizeAngle(final int deg) {
        return 0;
    }

    public static int sqrt(final int n) {
        return 0;
    }

    public static int random(final int n) {
        return 0;
    }

    public static int randomRange(final int lo, final int hi) {
        return 0;
    }

    public static void setValue(final String key, final byte value) {
    }

    public static void setValue(final String key, final String value) {
    }
}
