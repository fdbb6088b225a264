package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The sky behind the menus.
 */
public final class Scenery
{
    public static void paint(final Graphics g) {
    }
}
