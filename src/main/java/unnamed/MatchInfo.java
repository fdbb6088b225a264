package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Match drawing helpers.
 */
public final class MatchInfo
{
    public static void drawLevel(final Graphics g, final int level, final int x, final int y, final int anchor) {
    }
}
