/*
 * Menu action that empties the whole item list of the screen that its builder serves.
 */
package unnamed;

final class ClearItemsAction implements Action {

    private ShopMenuBuilder host;

    ClearItemsAction(ShopMenuBuilder host) {
        this.host = host;
    }

    public final void execute() {
        this.host.host.items.removeAllElements();
    }
}
