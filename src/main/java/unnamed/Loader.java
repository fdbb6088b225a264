package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The progress screen while the data downloads. start() asks for the values (packet 90 sub-case 2)
 * and the handler's chain of sub-cases 2, 1, 3, 4, 5 and the big images (120) moves the bar: it
 * grows a step a frame from progressFrom towards progressTo (of 100). While new data arrives
 * (waiting) the status line is drawn under it.
 */
public final class Loader extends Screen
{
    public static boolean loaded;
    public static boolean waiting;
    public static int progressFrom;
    public static int progressTo;
    private int progress;

    public static void start() {
        progressFrom = 0;
        progressTo = 15;
        new Loader().show();
        MessageSender.getInstance().requestData((byte) 2, GameEngine.valuesVersion);
    }

    public final void update() {
        if (this.progress < progressFrom) {
            this.progress = progressFrom;
        }
        else if (this.progress < progressTo) {
            ++this.progress;
        }
    }

    public final void paint(final Graphics g) {
        final int w = GameEngine.width - 40;
        final int y = GameEngine.height * 2 / 3;
        g.setColor(1407674);
        g.drawRect(20, y, w, 10);
        g.fillRect(20, y, w * this.progress / 100, 10);
        Fonts.normal.drawString(g, this.progress + "%", GameEngine.width / 2, y + 14, 2);
        if (waiting) {
            Fonts.normal.drawString(g, GameEngine.status, GameEngine.width / 2, y + 30, 2);
        }
    }
}
