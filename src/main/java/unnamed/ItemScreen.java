package unnamed;

import coreLG.GameEngine;

/**
 * The forge: the bag's items to choose from. Fire adds the chosen item to the list of chosen items
 * (an ItemListScreen, whose confirm sends them) and opens it; the server's notice (packet 17) shows
 * under the rows.
 */
public final class ItemScreen extends ItemListScreen implements Action
{
    public static ItemScreen instance;
    /** The forge was chosen in the main menu: the bag's items (packet 101) open it. */
    static boolean waiting;
    private final ItemListScreen chosen = new ItemListScreen(this);
    private String notice;

    public ItemScreen() {
        this.items = BagScreen.owned;
        this.centerMenu = new Menu(GameText.select(), this);
    }

    public final void setNotice(final String text) {
        this.notice = text;
    }

    /** A chosen item that the forge used up (packet 27) leaves the list of chosen items. */
    public final void removeItem(final int dbKey, final byte count) {
        for (int i = this.chosen.items.size() - 1; i >= 0; --i) {
            if (((GlassPart) this.chosen.items.elementAt(i)).dbKey == dbKey) {
                this.chosen.items.removeElementAt(i);
            }
        }
    }

    /** The result of a forging (packet 104, action 1). */
    public final void showResult(final String text) {
        GameEngine.showMessage(text);
    }

    /** The rows are the bag's, which packets 101, 104, 125 and 27 change: the scroll follows them. */
    public final void update() {
        this.layout();
    }

    protected final String footText() {
        return this.notice;
    }

    /** Adds the chosen item to the list of chosen items and opens that list. */
    public final void execute() {
        final Object item = this.selected();
        if (item != null) {
            this.chosen.items.addElement(item);
            this.chosen.layout();
            this.chosen.show();
        }
    }
}
