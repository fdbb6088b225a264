package unnamed;

import java.util.Random;

/**
 * Fixed-point trigonometry (scaled by 1024), angles in degrees, random numbers, and the stored
 * settings.
 */
public final class MathUtil
{
    private static final Random random = new Random();
    /** sin of 0 to 359 degrees, scaled by 1024. */
    private static final int[] SIN = new int[360];

    static {
        for (int deg = 0; deg < 360; ++deg) {
            SIN[deg] = (int) Math.floor(Math.sin(Math.toRadians(deg)) * 1024 + 0.5);
        }
    }

    public static int sin(final int deg) {
        return SIN[normalizeAngle(deg)];
    }

    public static int cos(final int deg) {
        return SIN[normalizeAngle(deg + 90)];
    }

    /**
     * The direction of (dx, dy) in whole degrees, 0 to 359, counter-clockwise from the positive x
     * axis with dy positive upward (CLDC has no atan2).
     */
    public static int angle(final int dx, final int dy) {
        final int ax = Math.abs(dx);
        final int ay = Math.abs(dy);
        // ax*sin(a) - ay*cos(a) grows with a over 0..90, so the a nearest the direction is the one
        // where it is closest to 0.
        int a = 0;
        while (a < 90 && Math.abs(ax * SIN[a + 1] - ay * SIN[89 - a]) < Math.abs(ax * SIN[a] - ay * SIN[90 - a])) {
            ++a;
        }
        if (dx < 0) {
            a = 180 - a;
        }
        return normalizeAngle(dy < 0 ? -a : a);
    }

    public static int normalizeAngle(final int deg) {
        return (deg % 360 + 360) % 360;
    }

    public static int sqrt(final int n) {
        return (int) Math.sqrt(n);
    }

    /** 0 to n - 1. */
    public static int random(final int n) {
        return random.nextInt(n);
    }

    /** lo to hi, both included. */
    public static int randomRange(final int lo, final int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /** Keeps a setting in the record store under the key. */
    public static void setValue(final String key, final byte value) {
        coreLG.GameEngine.storeByte(key, value);
    }

    public static void setValue(final String key, final String value) {
        coreLG.GameEngine.storeBytes(key, value.getBytes());
    }
}
