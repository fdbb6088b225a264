package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Match helpers.
 */
public final class GameUtil
{
    public static Image auraImage;

    /**
     * The main direction from x, y toward tx, ty, as the animState codes: 0 left, 1 right, 2 up,
     * 3 down (screen y grows downward).
     */
    public static int directionTo(final int x, final int y, final int tx, final int ty) {
        if (Math.abs(tx - x) >= Math.abs(ty - y)) {
            return tx < x ? 0 : 1;
        }
        return ty < y ? 2 : 3;
    }
}
