package unnamed;

/**
 * The fighters of the match, by slot, and whose turn it is.
 */
public final class PlayerList
{
    public static Fighter[] fighters = new Fighter[8];
    public static byte turnIndex;
    public static byte cameraTarget;
    public static byte playerCount;
    public static byte roundType;

    public static Fighter current() {
        return fighters[turnIndex];
    }

    public static boolean isMyTurn() {
        return turnIndex == GameScreen.activePlayer;
    }

    public static Fighter findPlayer(final byte id) {
        return null;
    }

    public static void startTurn(final byte index) {
    }

    public static void movePlayer(final byte index, final short x, final short y) {
    }

    public static void placePlayer(final byte index, final short x, final short y) {
    }

    public static void flyPlayer(final byte index, final short x, final short y) {
    }

    public static void notifyLanding(final byte index, final short x, final short y) {
    }

    public static void setStartPositions(final short[] xs, final short[] ys) {
    }
}
