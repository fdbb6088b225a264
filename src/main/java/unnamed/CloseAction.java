/*
 * Action that closes the current dialog; its constructor argument is ignored.
 */
package unnamed;

import coreLG.GameEngine;

final class CloseAction implements Action
{
    CloseAction(final CardSubmitAction cardSubmitAction) {
    }
    
    public final void execute() {
        GameEngine.closeDialog();
    }
}
