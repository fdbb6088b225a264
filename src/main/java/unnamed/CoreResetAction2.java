/*
 * Action that calls the engine's reset; the handler argument is not used.
 */
package unnamed;

final class CoreResetAction2 implements Action {

    CoreResetAction2(ServerMessageHandler handler) {
    }

    public final void execute() {
        coreLG.GameEngine.reset();
    }
}
