package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The gift screen: twelve slots (packet -17) and the turn that runs over them and stops on the
 * won one, with the server's text under them.
 */
public final class GiftScreen extends Screen
{
    public static GiftScreen instance = new GiftScreen();
    /** The server's text about the won gift, in lines. */
    public static String[] giftText;
    public static TurnManager turnManager;
    public GiftSlot[] slots = new GiftSlot[12];
    public int[] slotIds = new int[12];
    /** Set when the handler has put a new set of slots in (each marked -1 in slotIds). */
    public boolean dirty;

    public GiftScreen() {
        this.rightMenu = new Menu(GameText.back(), Game.instance);
    }

    /**
     * Shows a new set of slots without a winner: the slots it left empty, the last turn and its
     * text go.
     */
    public final void init() {
        if (this.dirty) {
            for (int i = 0; i < 12; ++i) {
                if (this.slotIds[i] != -1) {
                    this.slots[i] = null;
                }
                this.slotIds[i] = 0;
            }
            turnManager = null;
            giftText = null;
            this.dirty = false;
        }
        this.show();
    }

    public final GiftSlot getSlot(final int index) {
        return this.slots[index];
    }

    public final void update() {
        Background.update();
        if (turnManager != null) {
            turnManager.step();
        }
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        Fonts.title.drawString(g, GameText.giftTitle(), GameEngine.width / 2, 3, 2);
        final int w = (GameEngine.width - 8) / 4;
        for (int i = 0; i < 12; ++i) {
            final int x = 4 + i % 4 * w;
            final int y = 25 + i / 4 * 40;
            g.setClip(x, y, w, 40);
            g.setColor(turnManager != null && turnManager.current == i ? 16765440 : 1407674);
            g.fillRect(x + 1, y + 1, w - 2, 38);
            final GiftSlot slot = this.slots[i];
            if (slot != null && slot.visible) {
                if (slot.icon != null) {
                    g.drawImage(slot.icon, x + w / 2, y + 12, Graphics.HCENTER | Graphics.VCENTER);
                }
                Fonts.normal.drawString(g, slot.name, x + w / 2, y + 22, 2);
            }
        }
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        // The text shows once the turn has stopped on the won slot.
        if (giftText != null && turnManager != null && turnManager.finished) {
            for (int i = 0; i < giftText.length; ++i) {
                Fonts.normal.drawString(g, giftText[i], GameEngine.width / 2, 150 + i * 16, 2);
            }
        }
        super.paint(g);
    }
}
