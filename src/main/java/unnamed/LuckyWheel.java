package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The lucky wheel (packet 110): its prizes in equal pieces, the pointer turns and stops on the
 * prize the server chose. The packet handler waits until then (GameEngine.actionDone).
 */
public final class LuckyWheel extends Screen
{
    public static LuckyWheel instance = new LuckyWheel();
    private Vector entries = new Vector();
    final TurnManager turn = new TurnManager();
    private final Menu back = new Menu(GameText.back(), Game.instance);

    public LuckyWheel() {
        this.turn.finished = true;
    }

    /** Shows the prizes and turns the pointer to result; back is offered once it stops. */
    public final void setNumbers(final Vector entries, final byte result) {
        this.entries = entries;
        this.turn.count = entries.size();
        this.turn.start(result);
        this.rightMenu = null;
        this.show();
    }

    public final void update() {
        Background.update();
        if (!this.turn.finished) {
            this.turn.step();
            if (this.turn.finished) {
                this.rightMenu = this.back;
                GameEngine.actionDone = true;
            }
        }
    }

    /** A prize: type 0 is xu, 1 is luong, any other an item (id = its slot) times the amount. */
    private static String label(final LuckyEntry entry) {
        if (entry.type == 0) {
            return entry.amount + GameText.xuUnit();
        }
        if (entry.type == 1) {
            return entry.amount + GameText.luongUnit();
        }
        return InventoryItem.slotNames[entry.id] + " x" + entry.amount;
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        Fonts.title.drawString(g, GameText.wheelTitle(), GameEngine.width / 2, 3, 2);
        final int n = this.entries.size();
        final int r = Math.min(GameEngine.width, GameEngine.height - 90) / 2 - 5;
        final int cx = GameEngine.width / 2;
        final int cy = 25 + r;
        // Piece i runs clockwise from the top: from 90 - i * 360 / n degrees, 360 / n wide.
        for (int i = 0; i < n; ++i) {
            g.setColor(i == this.turn.current ? 16765440 : i % 2 == 0 ? 1407674 : 2378093);
            g.fillArc(cx - r, cy - r, 2 * r, 2 * r, 90 - (i + 1) * 360 / n, 360 / n);
        }
        for (int i = 0; i < n; ++i) {
            final double a = Math.toRadians(90 - (2 * i + 1) * 180.0 / n);
            final LuckyEntry entry = (LuckyEntry) this.entries.elementAt(i);
            Fonts.normal.drawString(g, String.valueOf(entry.amount), cx + (int) (Math.cos(a) * r * 0.7), cy - (int) (Math.sin(a) * r * 0.7) - 7, 2);
        }
        if (this.turn.current >= 0) {
            Fonts.header.drawString(g, label((LuckyEntry) this.entries.elementAt(this.turn.current)), cx, cy + r + 5, 2);
        }
        super.paint(g);
    }
}
