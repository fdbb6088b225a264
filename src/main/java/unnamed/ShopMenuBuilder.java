package unnamed;

import java.util.Vector;

/**
 * Builds the item list's popup menu with remove, clear, confirm and close entries.
 */
final class ShopMenuBuilder implements Action {

    final ItemListScreen host;

    ShopMenuBuilder(ItemListScreen host) {
        this.host = host;
    }

    public final void run() {
        Vector entries;
        (entries = new Vector()).addElement(new Menu(Texts.removeItemText(), new RemoveSelectedItemAction(this)));
        entries.addElement(new Menu(Texts.clearItemsText(), new ClearItemsAction(this)));
        entries.addElement(new Menu(Texts.confirmText(), new ConfirmItemsAction(this)));
        entries.addElement(new Menu(Texts.closeText(), new CloseItemsAction(this)));
        coreLG.MainCanvas.popupMenu.open(entries, 0);
    }
}
