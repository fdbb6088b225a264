package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The animated backdrop of the menus.
 */
public final class Background
{
    public static void paint(final Graphics g) {
    }

    public static void update() {
    }
}
