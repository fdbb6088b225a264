package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The sky behind the menus: bands from deep blue at the top to pale blue at the horizon.
 */
public final class Scenery
{
    public static void paint(final Graphics g) {
        final int bands = 16;
        final int h = GameEngine.height / bands + 1;
        for (int i = 0; i < bands; ++i) {
            // Each channel goes linearly from the top colour (30, 110, 200) to (190, 230, 255).
            g.setColor(30 + 160 * i / bands, 110 + 120 * i / bands, 200 + 55 * i / bands);
            g.fillRect(0, i * h, GameEngine.width, h);
        }
    }
}
