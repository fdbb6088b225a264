package unnamed;

/**
 * One of the 36 consumable items: its count and its prices in xu and luong.
 */
public final class InventoryItem
{
    public static String[] slotNames;
    public byte index;
    public byte count;
    public int xuPrice;
    public int luongPrice;

    public InventoryItem(final byte index, final byte count, final int xuPrice, final int luongPrice) {
        this.index = index;
        this.count = count;
        this.xuPrice = xuPrice;
        this.luongPrice = luongPrice;
    }
}
