package unnamed;

import coreLG.GameCanvas;

/**
 * Closes the current dialog; its argument is unused.
 */
final class CloseDialogAction implements Action
{
    CloseDialogAction(final RechargeScreen rechargeScreen) {
    }
    
    public final void execute() {
        GameCanvas.closeDialog();
    }
}
