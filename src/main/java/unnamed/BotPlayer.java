package unnamed;

/**
 * A fighter moved by the server's script, not by a player.
 */
public final class BotPlayer extends Fighter
{
    public static int pathIndex;
    public static int lastWaypoint;

    public BotPlayer(final int typeId, final byte team, final int x, final int y, final int maxHp) {
        super(typeId, team, x, y, true, 0, (byte) 0, null, maxHp);
    }
}
