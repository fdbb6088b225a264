/*
 * Menu action that calls the engine's reset; the screen argument is not used.
 */
package unnamed;

final class CoreResetAction implements Action {

    CoreResetAction(MenuScreen host) {
    }

    public final void execute() {
        coreLG.GameEngine.reset();
    }
}
