package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The backdrop of the menus, drawn over the sky: its art is missing, so it is a blank placeholder,
 * a plain fill of the ground line's band (62 pixels above the bottom), with nothing to animate.
 */
public final class Background
{
    public static void paint(final Graphics g) {
        g.setColor(4885560);
        g.fillRect(0, GameEngine.height - 62, GameEngine.width, 62);
    }

    public static void update() {
    }
}
