/*
 * Action that goes back to the screen the owning item list screen holds as its previous screen.
 */
package unnamed;

final class ReleaseAction implements Action {

    private ItemListScreen owner;

    ReleaseAction(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.previousScreen.show();
    }
}
