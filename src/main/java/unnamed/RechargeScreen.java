package unnamed;

/**
 * Recharge by card.
 */
public final class RechargeScreen extends Screen
{
    public final void submit() {
    }
}
