package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * Shows a link from the server (packet 122 type 2): its text, and confirm to open it
 * (LinkLauncher: the game is released, the platform opens the link, the MIDlet ends).
 */
public final class LinkPanel extends Screen
{
    public static LinkPanel instance = new LinkPanel();
    private String[] lines = new String[0];

    public LinkPanel() {
        this.rightMenu = new Menu(GameText.back(), Game.instance);
    }

    public final void setLink(final String text, final String url) {
        this.lines = Fonts.normal.wrap(text, GameEngine.width - 20);
        this.centerMenu = new Menu(GameText.confirm(), new LinkLauncher(this, url));
    }

    public final void update() {
        Background.update();
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        for (int i = 0; i < this.lines.length; ++i) {
            Fonts.normal.drawString(g, this.lines[i], GameEngine.width / 2, 30 + i * 16, 2);
        }
        super.paint(g);
    }
}
