/*
 * Action that forwards execution to submit() on the RechargeScreen given at construction.
 */
package unnamed;

final class DelegateAction implements Action
{
    private RechargeScreen target;
    
    DelegateAction(final RechargeScreen target) {
        this.target = target;
    }
    
    public final void execute() {
        this.target.submit();
    }
}
