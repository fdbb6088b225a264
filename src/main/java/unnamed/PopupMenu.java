/*
 * Shows a vertical list of Menu entries on the left half of the screen, above the bottom bar, and
 * runs the chosen entry's action. open installs the popup as GameEngine.popup, and closing it
 * means clearing that field. paint and handleInput each recompute the same geometry from the entry
 * count: 20 pixels a row, with the list growing upward.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * A list of menu entries over the current screen: up and down choose, fire or a tap runs the entry,
 * the right softkey closes it.
 */
public final class PopupMenu
{
    private Vector entries;
    private int selected;

    public final void open(final Vector entries, final int selected) {
        this.entries = entries;
        this.selected = selected;
        GameEngine.popup = this;
    }

    public final void paint(final Graphics g) {
        final int h = this.entries.size() * 20;
        final int y = GameEngine.height - Screen.bottomBarHeight - h;
        g.setColor(4682453);
        g.fillRect(0, y, GameEngine.width / 2, h);
        g.setColor(16765440);
        g.fillRect(0, y + this.selected * 20, GameEngine.width / 2, 20);
        for (int i = 0; i < this.entries.size(); ++i) {
            Fonts.normal.drawString(g, ((Menu) this.entries.elementAt(i)).label, 5, y + i * 20 + 3, 0);
        }
    }

    public final void handleInput() {
        final int h = this.entries.size() * 20;
        final int y = GameEngine.height - Screen.bottomBarHeight - h;
        int chosen = -1;
        if (GameEngine.keyPressed[2]) {
            // Adding size - 1 before the modulo steps up without a negative remainder, so with 4
            // entries 0 wraps to 3.
            this.selected = (this.selected + this.entries.size() - 1) % this.entries.size();
        }
        else if (GameEngine.keyPressed[8]) {
            this.selected = (this.selected + 1) % this.entries.size();
        }
        else if (GameEngine.keyPressed[5] || GameEngine.keyReleased[12]) {
            chosen = this.selected;
        }
        else if (GameEngine.pointerReleased && GameEngine.isPointerIn(0, y, GameEngine.width / 2, h)) {
            // A release 45 pixels below the list's top gives row 45 / 20 = 2.
            chosen = (GameEngine.pointerY - y) / 20;
        }
        else if (GameEngine.keyReleased[13] || GameEngine.pointerReleased) {
            GameEngine.popup = null;
        }
        Screen.resetInput();
        // The popup is cleared before the action runs, so an action that opens another popup keeps
        // that one open.
        if (chosen >= 0) {
            GameEngine.popup = null;
            ((Menu) this.entries.elementAt(chosen)).action.execute();
        }
    }
}
