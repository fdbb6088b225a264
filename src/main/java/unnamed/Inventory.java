package unnamed;

import java.util.Vector;

import coreLG.TerrainMidlet;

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

    /** A purchase (packet 72): the new count of each item bought, then the xu and luong left. */
    public static void buyItems(final byte n, final byte[] types, final byte[] counts, final int xu, final int luong) {
        for (int i = 0; i < n; ++i) {
            getSlot(types[i]).count = counts[i];
        }
        TerrainMidlet.player.xu = xu;
        TerrainMidlet.player.luong = luong;
    }
}
