/*
 * Action that opens a popup menu for an item list screen with four entries: remove the selected
 * item, clear all items, confirm, and close. The remove and clear actions reach the list through
 * this builder's host field.
 */
package unnamed;

import java.util.Vector;

final class ShopMenuBuilder implements Action {

    final ItemListScreen host;

    ShopMenuBuilder(ItemListScreen host) {
        this.host = host;
    }

    public final void execute() {
        Vector entries;
        (entries = new Vector()).addElement(new Menu(GameText.removeItemText(), new RemoveSelectedItemAction(this)));
        entries.addElement(new Menu(GameText.clearItemsText(), new ClearItemsAction(this)));
        entries.addElement(new Menu(GameText.confirm(), new ConfirmItemsAction(this)));
        entries.addElement(new Menu(GameText.closeText(), new ReleaseAction(this.host)));
        coreLG.GameEngine.popupMenu.open(entries, 0);
    }
}
