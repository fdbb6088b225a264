/*
 * Checks the item shop built from a -3 frame, a purchase answered with type 72, and a character
 * that is bought with 74 and then chosen with 69. start gives a player with dbKey 1001, 36
 * inventory items and BagTest's equip table. The character test sets ItemShop.unlocked directly,
 * and the byte at the selected index decides whether execute buys the character or chooses it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The item shop and its purchases, and the characters chosen or bought. */
public class ShopTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        TerrainMidlet.player = new PlayerInfo();
        TerrainMidlet.player.dbKey = 1001;
        final Vector items = new Vector();
        for (int i = 0; i < 36; ++i) {
            items.addElement(new InventoryItem((byte) i, (byte) 1, 100, 1));
        }
        Inventory.setItems(items);
        BagTest.equipTable();
    }

    @Test
    public void shopShowsItemsWithIconsAndAPurchaseSetsCountAndMoney() throws Exception {
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        // Item 1 writes 200 and 2, the two amounts its row text is expected to show.
        for (int i = 0; i < 2; ++i) {
            p.out.writeByte(i);
            p.out.writeUTF("Item" + i);
            p.out.writeUTF("Detail" + i);
            p.out.writeInt(100 * (i + 1));
            p.out.writeInt(i + 1);
            p.out.write(new byte[] { 0, 1 });
        }
        Harness.receive(-3, p.get());
        final ShopScreen shop = ShopScreen.instance;
        assertSame(shop, GameEngine.state);
        assertEquals("x1  200 xu / 2 l\u01b0\u1ee3ng", shop.rowText(1));

        shop.selectedIndex = 1;
        shop.execute();
        final DataInputStream in = Harness.sent(72);
        assertEquals(1, in.readByte());
        assertEquals(0, in.readByte());
        assertEquals(1, in.readByte());
        p = new Harness.Payload();
        p.out.write(new byte[] { 1, 1, 4 });
        p.out.writeInt(4800);
        p.out.writeInt(20);
        // The answer is expected to set slot 1's count to 4 and the player's xu to 4800.
        Harness.receive(72, p.get());
        assertEquals(4, Inventory.getSlot(1).count);
        assertEquals(4800, TerrainMidlet.player.xu);
    }

    @Test
    public void lockedCharacterIsBoughtByItsNumberFromTheFirstBoughtOneThenChosen() throws Exception {
        Harness.clear();
        // Characters 0 to 2 are unlocked and 3 to 9 are locked, so index 4 is the second locked
        // one.
        ItemShop.unlocked = new byte[] { 1, 1, 1, 0, 0, 0, 0, 0, 0, 0 };
        final ItemShop shop = new ItemShop();
        ItemShop.instance = shop;
        shop.selectedIndex = 4;
        shop.execute();
        // The number sent is 1, not the index 4, because index 4 is counted from the first locked
        // slot, 3.
        DataInputStream in = Harness.sent(74);
        assertEquals(0, in.readByte());
        assertEquals(1, in.readByte());
        Harness.receive(74, new byte[] { 1 });
        assertEquals(1, ItemShop.unlocked[4]);

        // Now that it is unlocked, the same row is expected to choose the character and send its
        // index 4 with type 69.
        shop.execute();
        in = Harness.sent(69);
        assertEquals(4, in.readByte());
        Harness.receive(69, new byte[] { 0, 0, 3, (byte) 0xe9, 4 });
        assertEquals(4, TerrainMidlet.player.slot);
    }
}
