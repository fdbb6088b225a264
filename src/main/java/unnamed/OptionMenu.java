package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * The room categories (packet 6, named by the labels of packet 88 after their kind; packet -19 adds
 * named ones). Choosing one asks for its boards (packet 7); back goes to the main menu.
 */
public final class OptionMenu extends ItemListScreen implements Action
{
    public static OptionMenu instance;
    public static String[] labels;
    private final Vector ids = new Vector();
    private final Vector counts = new Vector();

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
        return GameText.play();
    }

    /** Asks for the boards of the chosen category. */
    public final void execute() {
        if (this.selectedIndex >= 0) {
            GameEngine.showWaiting(GameText.waiting());
            MessageSender.getInstance().sendRequestBoardList((byte) ((Integer) this.ids.elementAt(this.selectedIndex)).intValue());
        }
    }
}
