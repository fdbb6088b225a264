package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A fighter moved by the server's script, not by a player: a boss of a boss room. Its unit type
 * (gunType) decides its look; the units made of their own images are drawn by Fighter.drawUnit,
 * with the HP bar and the texts of the others.
 */
public final class BotPlayer extends Fighter
{
    public static int pathIndex;
    public static int lastWaypoint;

    public BotPlayer(final int dbKey, final byte team, final int x, final int y, final byte unitType, final int maxHp) {
        super(dbKey, team, x, y, true, 0, unitType, null, maxHp);
        this.airborne = hovers(unitType);
    }

    /** The units that hover: they neither fall nor walk on the ground. */
    public static boolean hovers(final int unitType) {
        return unitType == 16 || unitType == 17 || unitType == 21 || unitType == 25 || unitType == 26;
    }

    public final void draw(final Graphics g) {
        final int type = this.gunType;
        if (type == 13 || type == 15 || type == 16 || type == 17 || type == 19 || type == 20 || type >= 22 && type <= 26) {
            if (this.visible && this.state != 5) {
                Fighter.drawUnit(g, type, this.frame, this.posX, this.posY, this.facing, null);
                this.drawHpBar(g);
                this.drawHpText(g);
            }
        }
        else if (this.sprite != null) {
            super.draw(g);
        }
    }
}
