package unnamed;

import coreLG.GameCanvas;

/**
 * Reopens the input dialog after the empty-field message.
 */
final class RestoreHomeAction implements Action
{
    RestoreHomeAction(final CardSubmitAction cardSubmitAction) {
    }
    
    public final void execute() {
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }
}
