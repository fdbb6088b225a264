/*
 * Runs the client's handlers for the bag, the forge, the equipment shop and the level, feeding
 * packets with Harness.receive and reading what the client sent with Harness.sent. The class setup
 * starts the harness once, gives a fresh PlayerInfo with key 1001 and five worn part ids of 1, and
 * installs a glass table, so all tests share this static state and the bag each call of bag()
 * builds. Harness.clear is called before the steps whose output is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The bag and the look, the forge's list of chosen items, the equipment shop and the level. */
public class BagTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        TerrainMidlet.player = new PlayerInfo();
        TerrainMidlet.player.dbKey = 1001;
        TerrainMidlet.player.equipIds[0] = new short[] { 1, 1, 1, 1, 1 };
        equipTable();
    }

    /** Glass type 0 with part 1 in each of the five places (groups 0-4). */
    static void equipTable() {
        // Each of the five groups gets id g and a single part with partId 1 whose slot is g,
        // matching the five ids of 1 set in start().
        final GlassType type = new GlassType((byte) 0);
        type.groups = new Vector();
        for (int g = 0; g < 5; ++g) {
            final GlassGroup group = new GlassGroup();
            group.id = (byte) g;
            final GlassPart part = new GlassPart();
            part.partId = 1;
            part.slot = g;
            group.parts.addElement(part);
            type.groups.addElement(group);
        }
        final Vector types = new Vector();
        types.addElement(type);
        GlassSprite.setGlassTypes(types);
    }

    /** Packet 101: a gun (key 502, place 0), a hat worn in place 1 (key 501) and a part no table knows. */
    private static void bag() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(3);
        // Rows are key, place and part id; only id 1 is in the table built here, so key 503 with
        // id 9 is the unknown part.
        final int[][] items = { { 502, 0, 1 }, { 501, 1, 1 }, { 503, 2, 9 } };
        for (int i = 0; i < 3; ++i) {
            p.out.writeInt(items[i][0]);
            // Two bytes with the place in the second.
            p.out.write(new byte[] { 0, (byte) items[i][1] });
            p.out.writeShort(items[i][2]);
            p.out.writeUTF("Part" + i);
            // The same six bytes follow the name in every row.
            p.out.write(new byte[] { 1, 5, 2, 1, 0, 3 });
        }
        // Five worn keys close the packet: 501 in place 1, 0 in the others.
        for (int k = 0; k < 5; ++k) {
            p.out.writeInt(k == 1 ? 501 : 0);
        }
        Harness.receive(101, p.get());
    }

    @Test(timeout = 20000)
    public void unknownPartLeftOutLookAddsTheWornAbilitiesAndMarkedKeysAreSent() throws Exception {
        bag();
        Harness.clear();
        final Harness.Payload p = new Harness.Payload();
        p.out.write(new byte[] { 0, 1, 7, 0, 4 });
        p.out.writeUTF("Ruby");
        p.out.writeUTF("A gem");
        Harness.receive(125, p.get());
        // Packet 125 makes the client ask for packet 126, whose first short is the 7 sent in it.
        assertEquals(7, Harness.sent(126).readShort());
        // 101 bytes: 2 first, then 1 at every even index from 2 to 100.
        final byte[] look = new byte[101];
        look[0] = 2;
        for (int i = 2; i < 101; i += 2) {
            look[i] = 1;
        }
        Harness.receive(102, look);
        final BagScreen bag = BagScreen.instance;
        assertSame(bag, GameEngine.state);
        assertEquals(3, bag.items.size());
        assertEquals("Part1 3", ((GlassPart) bag.items.elementAt(1)).name);
        // The worn part's bonus shows as stats[0] being 5 above abilities[0].
        assertEquals(TerrainMidlet.player.abilities[0] + 5, TerrainMidlet.player.stats[0]);

        // After the bag action on rows 0 and 1, packet 102 begins with key 502 followed by 0.
        bag.selectedIndex = 0;
        bag.execute();
        bag.selectedIndex = 1;
        bag.execute();
        new SaveEquipmentAction(bag).execute();
        final DataInputStream in = Harness.sent(102);
        assertEquals(502, in.readInt());
        assertEquals(0, in.readInt());
    }

    @Test(timeout = 20000)
    public void forgeSendsChosenItemsKeepsThemWhenNoneIsPickedToRemoveAndTakesTheUpgrade() throws Exception {
        Harness.clear();
        // Running entry 13 of the main menu sends a packet 102; reading it here takes it off
        // before bag() fills the forge's item screen.
        Game.menu.selectedIndex = 13;
        Game.menu.execute();
        Harness.sent(102);
        bag();
        assertSame(ItemScreen.instance, GameEngine.state);
        ItemScreen.instance.selectedIndex = 1;
        ItemScreen.instance.execute();
        final ItemListScreen chosen = (ItemListScreen) GameEngine.state;
        final ShopMenuBuilder menu = new ShopMenuBuilder(chosen);
        // The remove action leaves the one chosen item in place.
        new RemoveSelectedItemAction(menu).execute();
        assertEquals(1, chosen.items.size());
        new ConfirmItemsAction(menu).execute();
        // The forge packet carries 0, a count of 1 and key 501.
        final DataInputStream in = Harness.sent(17);
        assertEquals(0, in.readByte());
        assertEquals(1, in.readByte());
        assertEquals(501, in.readInt());
        assertSame(ItemScreen.instance, GameEngine.state);

        // an upgrade of key 501 (0x1f5), then its removal
        Harness.receive(27, new byte[] { 2, 2, 0, 0, 1, -11, 1, 8, 1, 4, 0, 0, 0, 1, -11, 1 });
        // After packet 27, stats[0] is 8 above abilities[0], key 501 has left the bag and the
        // chosen list is empty.
        assertEquals(TerrainMidlet.player.abilities[0] + 8, TerrainMidlet.player.stats[0]);
        assertNull(BagScreen.instance.findItem(501));
        assertEquals(0, chosen.items.size());
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(0);
        p.out.writeUTF("Stronger");
        Harness.receive(17, p.get());
        // The text of the packet 17 answer becomes the item screen's foot text.
        assertEquals("Stronger", ItemScreen.instance.footText());
    }

    /** The bought part takes its abilities as one of packet 101 does. */
    @Test(timeout = 20000)
    public void boughtEquipmentComesIntoTheBagAndTheLevelOpensTheUpgrade() throws Exception {
        bag();
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        p.out.write(new byte[] { 0, 1, 0, 3, 0, 1 });
        p.out.writeUTF("Boots");
        p.out.write(new byte[] { 0, 0, 1, -12, 0, 0, 0, 5, 1, 0 });
        Harness.receive(103, p.get());
        assertSame(EquipShopScreen.instance, GameEngine.state);
        // Running the shop after packet 103 sends packet 104 with byte 0 and short 0.
        EquipShopScreen.instance.execute();
        final DataInputStream in = Harness.sent(104);
        assertEquals(0, in.readByte());
        assertEquals(0, in.readShort());
        p = new Harness.Payload();
        p.out.write(new byte[] { 0, 0, 0, 2, 89, 0, 3, 0, 1 });
        p.out.writeUTF("Boots");
        p.out.write(new byte[] { 1, 2, 1, 0, 0 });
        Harness.receive(104, p.get());
        // The packet 104 answer puts key 601 in the bag with addStats[0] of 2, shown in detail as
        // the five bonuses and a multiplier.
        final GlassPart boots = BagScreen.instance.findItem(601);
        assertEquals("Boots", boots.name);
        assertEquals(2, boots.addStats[0]);
        assertEquals("+2 +0 +0 +0 +0 *1", boots.detail);

        // With waitingForLevel set, packet 99 opens the upgrade screen and sets levelText and
        // stats[0].
        Game.waitingForLevel = true;
        Harness.receive(99, new byte[] { 5, 40, 0, 3, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 120, 0, 0, 1, 44, 0, 0, 0, 7 });
        assertSame(UpgradeScreen.instance, GameEngine.state);
        assertEquals("5 (40%)", TerrainMidlet.player.levelText);
        assertEquals(15, TerrainMidlet.player.stats[0]);
    }
}
