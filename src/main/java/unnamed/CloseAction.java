package unnamed;

import coreLG.GameCanvas;

/**
 * Cancel for the second input step; closes the dialog.
 */
final class CloseAction implements Action
{
    CloseAction(final CardSubmitAction cardSubmitAction) {
    }
    
    public final void execute() {
        GameCanvas.closeDialog();
    }
}
