/*
 * Action that makes the input dialog current again, so the user returns to the text field after a
 * message.
 */
package unnamed;

import coreLG.GameEngine;

final class RestoreCardAction implements Action
{
    RestoreCardAction(final CardConfirmAction cardConfirmAction) {
    }
    
    public final void execute() {
        GameEngine.currentDialog = GameEngine.inputDialog;
    }
}
