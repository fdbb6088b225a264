package unnamed;

/**
 * One prize on the lucky wheel.
 */
public final class LuckyEntry
{
    public byte type;
    public byte id;
    public int amount;

    public LuckyEntry(final byte type, final byte id, final int amount) {
        this.type = type;
        this.id = id;
        this.amount = amount;
    }
}
