package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Match drawing helpers.
 */
public final class MatchInfo
{
    /** A badge with the level: a small dark box centred on x, y (anchor 3) holding the number. */
    public static void drawLevel(final Graphics g, final int level, final int x, final int y, final int anchor) {
        final String text = String.valueOf(level);
        final int w = Fonts.hpFont.width(text) + 4;
        g.setColor(0x303060);
        g.fillRect(x - w / 2, y - 6, w, 12);
        Fonts.hpFont.drawString(g, text, x, y - 7, anchor);
    }
}
