package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * The room categories (packet 6, named by the labels of packet 88 after their kind; packet -19 adds
 * named ones). Choosing one asks for its boards (packet 7); back goes to the main menu. The same
 * list offers the rankings: that of -12 and the types of the login (showRanks).
 */
public final class OptionMenu extends ItemListScreen implements Action
{
    public static OptionMenu instance;
    public static String[] labels;
    private final Vector ids = new Vector();
    private final Vector counts = new Vector();
    /** A list of the rankings, not of the room categories. */
    private boolean ranks;

    public OptionMenu() {
        this.centerMenu = new Menu(GameText.select(), this);
        this.rightMenu = new Menu(GameText.back(), Game.instance);
    }

    public final void addEntry(final int id, final String name) {
        this.ids.addElement(new Integer(id));
        this.items.addElement(name);
        this.counts.addElement("");
        this.layout();
    }

    public final void setOptions(final Vector cells) {
        this.ids.removeAllElements();
        this.items.removeAllElements();
        this.counts.removeAllElements();
        for (int i = 0; i < cells.size(); ++i) {
            final BoardCell cell = (BoardCell) cells.elementAt(i);
            this.addEntry(cell.id, labels != null && cell.kind >= 0 && cell.kind < labels.length ? labels[cell.kind] : String.valueOf(cell.id));
            this.counts.setElementAt(String.valueOf(cell.count), i);
        }
        this.selectedIndex = cells.size() > 0 ? 0 : -1;
        this.scroll = 0;
    }

    /**
     * The ranking of packet -12 (GameText.rankTitle) and the ranking types (packet -14 type -1,
     * Game.optionTexts[7]); choosing one asks it, or its first page.
     */
    public static void showRanks() {
        final OptionMenu menu = new OptionMenu();
        menu.ranks = true;
        menu.addEntry(-1, GameText.rankTitle());
        for (int i = 0; Game.optionTexts[7] != null && i < Game.optionTexts[7].length; ++i) {
            menu.addEntry(i, Game.optionTexts[7][i]);
        }
        menu.selectedIndex = 0;
        menu.show();
    }

    protected final String rowName(final int row) {
        return (String) this.items.elementAt(row);
    }

    protected final String rowText(final int row) {
        return (String) this.counts.elementAt(row);
    }

    protected final Image rowIcon(final int row) {
        return null;
    }

    protected final String title() {
        return this.ranks ? GameText.rankTitle() : GameText.play();
    }

    /** Asks for the boards of the chosen category, the ranking (-12) or the first page of the chosen type (-14). */
    public final void execute() {
        if (this.selectedIndex < 0) {
            return;
        }
        final byte id = (byte) ((Integer) this.ids.elementAt(this.selectedIndex)).intValue();
        if (this.ranks && id < 0) {
            MessageSender.getInstance().requestRanking((byte) 0, (byte) 0, (byte) 0);
        }
        else if (this.ranks) {
            MessageSender.getInstance().requestListPageWithType(id, 0);
        }
        else {
            GameEngine.showWaiting(GameText.waiting());
            MessageSender.getInstance().sendRequestBoardList(id);
        }
    }
}
