package unnamed;

/**
 * A short visual effect; it adds itself to the effects drawn each frame.
 */
public final class Effect
{
    public Effect(final int x, final int y, final byte kind) {
    }

    public Effect(final int x, final int y, final byte kind, final byte team, final byte itemId) {
    }
}
