package unnamed;

import java.util.Vector;

/**
 * The lucky wheel (packet 110).
 */
public final class LuckyWheel extends Screen
{
    public static LuckyWheel instance;

    public final void setNumbers(final Vector entries, final byte result) {
    }
}
