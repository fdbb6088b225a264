package unnamed;

import coreLG.GameCanvas;

/**
 * Reopens the input dialog after the second-field message.
 */
final class RestoreCardAction implements Action
{
    RestoreCardAction(final CardConfirmAction cardConfirmAction) {
    }
    
    public final void execute() {
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }
}
