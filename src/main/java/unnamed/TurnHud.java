package unnamed;

/**
 * The power bar of the turn.
 */
public final class TurnHud
{
    public final void startCharge() {
    }
}
