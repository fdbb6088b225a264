/*
 * Removes the selected entry from the host list and then sets a new scroll limit, using 40 pixels
 * per row minus the screen height less 100; for example, 10 items on a 320-pixel screen give 400 -
 * 220 = 180.
 */
package unnamed;

final class RemoveSelectedItemAction implements Action {

    private ShopMenuBuilder host;

    RemoveSelectedItemAction(ShopMenuBuilder host) {
        this.host = host;
    }

    public final void execute() {
        if (this.host.host.selectedIndex >= 0 && this.host.host.selectedIndex < this.host.host.items.size()) {
            this.host.host.items.removeElementAt(this.host.host.selectedIndex);
        }

        this.host.host.maxScroll = this.host.host.items.size() * 40 - (coreLG.GameEngine.height - 100);
    }
}
