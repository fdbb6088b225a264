/*
 * Keeps every live effect in one static Vector. The constructor registers each new effect,
 * updateAll ages the effects and removes expired ones, and drawAll paints the rest in order of
 * creation. Nothing else removes an effect, so each one lives a fixed number of frames set by its
 * kind.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A short visual effect in world coordinates; it adds itself to the effects on show, which
 * GameScreen updates and draws each frame. Kinds: 1 vanish puff, 3 item-use glow, 4 shield
 * bubble, 5 the used item's name over the head, 9 explosion, 10 spark.
 */
public final class Effect
{
    private static Vector shown = new Vector();
    private final int x;
    private final int y;
    private final byte kind;
    private final byte team;
    private final byte itemId;
    private int age;

    public Effect(final int x, final int y, final byte kind) {
        this(x, y, kind, (byte) 0, (byte) 0);
    }

    public Effect(final int x, final int y, final byte kind, final byte team, final byte itemId) {
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.team = team;
        this.itemId = itemId;
        shown.addElement(this);
    }

    /** Ages every effect and drops those whose time is up. */
    public static void updateAll() {
        // Walks backwards so that removing an element does not skip the one after it.
        for (int i = shown.size() - 1; i >= 0; --i) {
            final Effect effect = (Effect) shown.elementAt(i);
            // Lifetime by kind: a spark lasts 4 frames, a shield or name 20, and any other kind
            // 10. An effect is removed on the update where its age passes that limit.
            if (++effect.age > (effect.kind == 10 ? 4 : effect.kind == 5 || effect.kind == 4 ? 20 : 10)) {
                shown.removeElementAt(i);
            }
        }
    }

    public static void drawAll(final Graphics g) {
        for (int i = 0; i < shown.size(); ++i) {
            ((Effect) shown.elementAt(i)).draw(g);
        }
    }

    private void draw(final Graphics g) {
        // The radius grows by 2 per frame from 4; for example, an explosion at age 10 has radius
        // 24, a 48-pixel disc.
        final int r = 4 + this.age * 2;
        switch (this.kind) {
            case 1:
                g.setColor(0xC0C0C0);
                // The puff is centred 12 pixels above the point.
                g.fillArc(this.x - r, this.y - 12 - r, 2 * r, 2 * r, 0, 360);
                break;
            case 3:
                g.setColor(0xFFFF80);
                g.drawArc(this.x - r, this.y - r, 2 * r, 2 * r, 0, 360);
                break;
            case 4:
                g.setColor(0x60A0FF);
                g.drawArc(this.x - 16, this.y - 30, 32, 32, 0, 360);
                break;
            case 5:
                // The name is drawn only when the item id indexes slotNames. Even teams use the
                // blue font and odd teams the red, and the text rises one pixel per frame.
                if (InventoryItem.slotNames != null && this.itemId >= 0 && this.itemId < InventoryItem.slotNames.length) {
                    (this.team % 2 == 0 ? Fonts.blue : Fonts.red).drawString(g, InventoryItem.slotNames[this.itemId], this.x, this.y - 20 - this.age, 2);
                }
                break;
            case 9:
                // Yellow for the first four frames, then orange.
                g.setColor(this.age < 4 ? 0xFFF060 : 0xFF6020);
                g.fillArc(this.x - r, this.y - r, 2 * r, 2 * r, 0, 360);
                break;
            // Kind 10 and any kind not listed above draw a 3-by-3 dot.
            default:
                g.setColor(0xFFFF00);
                g.fillRect(this.x - 1, this.y - 1, 3, 3);
                break;
        }
    }
}
