/*
 * Action that makes the input dialog current again, so the user returns to the text field after a
 * message.
 */
package unnamed;

import coreLG.GameEngine;

final class RestoreHomeAction implements Action
{
    RestoreHomeAction(final CardSubmitAction cardSubmitAction) {
    }
    
    public final void execute() {
        GameEngine.currentDialog = GameEngine.inputDialog;
    }
}
