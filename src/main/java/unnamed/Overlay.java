package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bomb lying on the terrain (packet 109), until GameScreen.removeBomb takes it off by its
 * id when it blows.
 */
public final class Overlay
{
    public final int id;
    public final int x;
    public final int y;

    public Overlay(final int id, final int x, final int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public final void draw(final Graphics g) {
        if (Fighter.bombImage != null) {
            g.drawImage(Fighter.bombImage, this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
