package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * The boards of a room category (packet 7). Fire joins the chosen board (ConnectAction, answered
 * by packet 8, or refused by the server); back asks for the categories again.
 */
public final class BoardScreen extends ItemListScreen implements Action
{
    public static BoardScreen instance;
    /** The board joined (ConnectAction, packet 76): its id and name. */
    public static byte boardId;
    public static String boardName = "";
    private static Vector entries = new Vector();
    public byte categoryId;

    public BoardScreen() {
        this.centerMenu = new Menu(GameText.join(), this);
        this.rightMenu = new Menu(GameText.back(), new LobbyAction(LobbyAction.CATEGORIES));
    }

    public static void setEntries(final Vector boards) {
        entries = boards;
        instance.selectedIndex = boards.size() > 0 ? 0 : -1;
        instance.scroll = 0;
        instance.layout();
    }

    public static void setBoardInfo(final byte id, final String name) {
        boardId = id;
        boardName = name;
    }

    protected final int rowCount() {
        return entries.size();
    }

    protected final String rowName(final int row) {
        final BoardEntry board = (BoardEntry) entries.elementAt(row);
        return board.id + ". " + board.name;
    }

    protected final String rowText(final int row) {
        final BoardEntry board = (BoardEntry) entries.elementAt(row);
        return board.playerCount + "/" + board.maxPlayers + "  " + board.money + GameText.xuUnit();
    }

    protected final Image rowIcon(final int row) {
        return null;
    }

    protected final String title() {
        return GameText.play() + " " + this.categoryId;
    }

    /** Asks to join the chosen board. */
    public final void execute() {
        if (this.selectedIndex < 0) {
            return;
        }
        final BoardEntry board = (BoardEntry) entries.elementAt(this.selectedIndex);
        GameEngine.showWaiting(GameText.waiting());
        new ConnectAction(ServerMessageHandler.getInstance(), this.categoryId, board.id, board.name).execute();
    }
}
