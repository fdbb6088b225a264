/*
 * Action that calls goBack on the game instance; its constructor argument is unused.
 */
package unnamed;

final class DialogReturnAction implements Action
{
    DialogReturnAction(final RechargeScreen rechargeScreen) {
    }
    
    public final void execute() {
        Game.instance.goBack();
    }
}
