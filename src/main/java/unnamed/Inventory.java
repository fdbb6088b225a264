package unnamed;

import java.util.Vector;

/**
 * The player's consumable items, one slot per item id.
 */
public final class Inventory
{
    private static Vector items = new Vector();

    public static void setItems(final Vector items) {
        Inventory.items = items;
    }

    public static InventoryItem getSlot(final int index) {
        return (InventoryItem) items.elementAt(index);
    }

    public static void buyItems(final byte n, final byte[] types, final byte[] counts, final int gold, final int cup) {
    }
}
