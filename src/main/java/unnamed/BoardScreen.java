package unnamed;

import java.util.Vector;

/**
 * The board list of a room category (packet 7).
 */
public final class BoardScreen extends Screen
{
    public static BoardScreen instance;
    public byte boardType;

    public static void setEntries(final Vector entries) {
    }

    public static void setBoardInfo(final byte boardId, final String boardName) {
    }
}
