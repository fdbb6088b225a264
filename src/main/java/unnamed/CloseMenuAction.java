/*
 * Menu action that shows the screen the menu holds as its previous screen; the handler argument is
 * not used.
 */
package unnamed;

final class CloseMenuAction implements Action {

    CloseMenuAction(ServerMessageHandler handler) {
    }

    public final void execute() {
        Game.menu.previousScreen.show();
    }
}
