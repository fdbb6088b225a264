package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The animated backdrop of the menus, drawn over the sky: pale clouds drifting to the right (dim
 * enough for white text over them) and a row of green hills on the ground line (62 pixels above
 * the bottom).
 */
public final class Background
{
    private static int drift;

    public static void paint(final Graphics g) {
        final int w = GameEngine.width;
        final int ground = GameEngine.height - 62;
        g.setColor(10274030);
        for (int i = 0; i < 3; ++i) {
            // Three clouds at different heights and speeds, wrapping round past the right edge.
            final int x = (i * 97 + drift * (i + 1) / 4) % (w + 60) - 60;
            final int y = 30 + i * 28;
            g.fillArc(x, y, 50, 18, 0, 360);
            g.fillArc(x + 14, y - 8, 26, 18, 0, 360);
        }
        g.setColor(4885560);
        for (int x = -40; x < w; x += 70) {
            g.fillArc(x, ground - 30, 110, 60, 0, 180);
        }
    }

    public static void update() {
        ++drift;
    }
}
