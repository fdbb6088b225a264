package unnamed;

/**
 * The ten character slots: which are unlocked and what the others cost.
 */
public final class ItemShop
{
    public static ItemShop instance;
    public static byte[] unlocked = new byte[10];
    public static int[] prices = new int[10];
    public static short[] counts = new short[10];
    public static byte[] bonusIds;
    public static byte[] bonusCounts;
    public static int slotOffset;

    public final void refresh() {
    }

    public final void update() {
    }
}
