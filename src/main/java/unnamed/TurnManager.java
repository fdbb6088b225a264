package unnamed;

/**
 * The turn of the gift screen: it runs over the slots and stops on the won one.
 */
public final class TurnManager
{
    public final void start(final byte index) {
    }

    public final void step() {
    }
}
