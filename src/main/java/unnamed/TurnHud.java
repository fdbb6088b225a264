package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The power bar of the turn: shown from the local fighter's first charge until the next turn, with
 * the charge as it rises (and the second force of two-phase weapons), then the charge fired.
 */
public final class TurnHud
{
    public boolean charging;

    public final void startCharge() {
        this.charging = true;
    }

    public final void draw(final Graphics g, final Fighter fighter) {
        if (!this.charging || fighter == null) {
            return;
        }
        final int w = GameEngine.width - 40;
        final int y = GameEngine.height - 62;
        final int charge = fighter.state == 3 ? fighter.chargeCounter : fighter.savedCharge;
        final int hold = fighter.state == 3 ? fighter.holdCounter : fighter.savedHold;
        g.setColor(0x202020);
        g.fillRect(20, y, w, 8);
        g.setColor(0xFF8000);
        g.fillRect(20, y, w * charge / Fighter.CHARGE_MAX, 8);
        g.setColor(0xFFFF00);
        g.fillRect(20, y + 5, w * hold / Fighter.HOLD_MAX, 3);
        g.setColor(0xFFFFFF);
        g.drawRect(20, y, w, 8);
    }
}
