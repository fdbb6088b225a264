package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The room: its players per slot, owner, bet and item slots, and the settings of the match.
 */
public final class GameContext extends Screen
{
    public static GameContext instance;
    public static Image groundImage;
    public static byte mode;
    public static byte roomType;
    public static byte roomId;
    public static byte mapId;
    public static byte[] teamA;
    public static byte[] teamB;
    public int phase;
    public Vector bosses = new Vector();
    public short[] slotStates = new short[8];

    public static void setMinimap(final byte[] data) {
    }

    public final void setPlayers(final int ownerId, final int other, final Vector players) {
    }

    public final void refresh() {
    }

    public final void reset() {
    }

    public final void addPlayer(final byte slot, final PlayerInfo player) {
    }

    public final void removePlayer(final int dbKey) {
    }

    public final void setBop(final int ownerId) {
    }

    public final void setBet(final int bet) {
    }
}
