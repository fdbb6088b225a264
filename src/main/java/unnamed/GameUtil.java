package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Match helpers.
 */
public final class GameUtil
{
    public static Image auraImage;

    public static int directionTo(final int x, final int y, final int tx, final int ty) {
        return 0;
    }
}
