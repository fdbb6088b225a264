/*
 * Action that closes the current dialog; its constructor argument is ignored.
 */
package unnamed;

import coreLG.GameEngine;

final class CloseDialogAction implements Action
{
    CloseDialogAction(final RechargeScreen rechargeScreen) {
    }
    
    public final void execute() {
        GameEngine.closeDialog();
    }
}
