package unnamed;

import java.util.Vector;

/**
 * The fighters of the match, by slot, and whose turn it is.
 */
public final class PlayerList
{
    public static Fighter[] fighters = new Fighter[8];
    public static byte turnIndex;
    /** The slot the camera goes back to when a player leaves: the one whose turn it is. */
    public static byte cameraTarget;
    public static byte playerCount;
    public static byte roundType;

    public static Fighter current() {
        return fighters[turnIndex];
    }

    public static boolean isMyTurn() {
        return turnIndex == GameScreen.activePlayer;
    }

    /** The fighter of a slot in a boss room, where the slots of those who left are empty. */
    public static Fighter findPlayer(final byte id) {
        for (int i = 0; i < fighters.length; ++i) {
            if (fighters[i] != null && fighters[i].team == id) {
                return fighters[i];
            }
        }
        return null;
    }

    /**
     * A new turn (packet 24): the camera follows its fighter, the fighters that fired stand again,
     * and on the local player's own turn its fighter takes input (takesInput) with what a turn
     * allows reset: one item, 61 steps, no charge shown.
     */
    public static void startTurn(final byte index) {
        turnIndex = index;
        cameraTarget = index;
        GameScreen.camera.focusOn(index);
        GameScreen.powerBar.charging = false;
        GameScreen.showOverlay = true;
        for (int i = 0; i < fighters.length; ++i) {
            if (fighters[i] != null && fighters[i].state == 4) {
                fighters[i].state = 0;
                fighters[i].updateFacingDir();
            }
        }
        final Fighter me = fighters[GameScreen.activePlayer];
        if (me != null) {
            me.takesInput = index == GameScreen.activePlayer;
            if (me.takesInput) {
                me.itemUsed = false;
                me.currentItem = -1;
                me.walkSteps = 0;
            }
        }
    }

    /**
     * A walk (packet 21): the fighter walks to x and wakes the handler when it is there, where the
     * handler waits for it: not for the local fighter, nor for a fast one.
     */
    public static void movePlayer(final byte index, final short x, final short y) {
        final Fighter fighter = fighters[index];
        fighter.nextX = x;
        fighter.nextY = y;
        fighter.returnTicks = 0;
        fighter.returning = index != GameScreen.activePlayer && !fighter.fastMove;
    }

    /** Puts a fighter at x, y at once (packet 53, or a shot that carries it). */
    public static void placePlayer(final byte index, final short x, final short y) {
        final Fighter fighter = fighters[index];
        fighter.posX = fighter.nextX = x;
        fighter.posY = fighter.nextY = y;
        fighter.lastRestX = x;
    }

    /**
     * A flight (packet 93): straight to x, y, out of the walk and the fall (airborne) until
     * GameScreen lands it; its end (actionDone) wakes the handler.
     */
    public static void flyPlayer(final byte index, final short x, final short y) {
        fighters[index].airborne = true;
        fighters[index].setTarget(x, y);
    }

    /** The local fighter landed after item 23: its new place goes to the server as a move. */
    public static void notifyLanding(final byte index, final short x, final short y) {
        fighters[index].lastRestX = x;
        MessageSender.getInstance().sendMove(x, y);
    }

    /**
     * The bosses of a boss room (packet 89, GameContext.bosses, after the round start): each takes
     * its slot (bossIndex) as a BotPlayer of its unit type, with the HP the round start gave the
     * slot. The last boss flies in from above the map when its type is 23 or 24, and the handler
     * waits for it to land; the others stand at their place.
     */
    public static void setStartPositions(final short[] xs, final short[] ys) {
        final Vector bosses = GameContext.instance.bosses;
        for (int k = 0; k < bosses.size(); ++k) {
            final PlayerInfo info = (PlayerInfo) bosses.elementAt(k);
            final Fighter old = fighters[info.bossIndex];
            final boolean flies = k == bosses.size() - 1 && (info.slot == 23 || info.slot == 24);
            final BotPlayer boss = new BotPlayer(info.dbKey, info.bossIndex, xs[k], flies ? -50 : ys[k], info.slot, old == null ? 0 : old.maxHp);
            boss.name = info.name;
            fighters[info.bossIndex] = boss;
            if (flies) {
                flyPlayer(info.bossIndex, xs[k], ys[k]);
            }
        }
    }
}
