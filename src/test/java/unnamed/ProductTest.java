/*
 * Checks the product list (type 116) with its icon requests (115), the product detail (117) with a
 * price update (-22), and the formula catalogue (-18), which is shown over the shop and sends an
 * icon request (126). Payloads are built with Harness.Payload. product writes the id, the name and
 * a fixed 16-byte block that the list and detail frames share. start gives TerrainMidlet a new
 * PlayerInfo and builds BagTest's equip table before any test runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The product list and detail with their icons, and the formulas. */
public class ProductTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        TerrainMidlet.player = new PlayerInfo();
        BagTest.equipTable();
    }

    private static void product(final DataOutputStream out, final int id, final String name) throws Exception {
        out.writeShort(id);
        out.writeUTF(name);
        out.write(new byte[] { 1, 2, 0, 0, 0, 0, 0, 100, 0, 0, 0, 1, 0, 0, 0, 0 });
    }

    @Test
    public void listAsksIconsButForIdZeroAndDetailTakesNewPrices() throws Exception {
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        p.out.writeByte(0);
        // Two products, ids 0 and 11. The test expects an icon request for 11 only and none for id
        // 0.
        for (int id = 0; id < 12; id += 11) {
            product(p.out, id, "P" + id);
            p.out.write(new byte[] { 1, 0 });
            p.out.writeUTF("");
        }
        Harness.receive(116, p.get());
        final ProductScreens list = ProductScreens.listScreen;
        assertSame(list, GameEngine.state);
        assertEquals(11, Harness.sent(115).readShort());
        p = new Harness.Payload();
        p.out.writeShort(11);
        final byte[] png = GiftTest.png();
        // The icon comes back as a 16-bit length followed by the PNG bytes, and row 1 is then
        // expected to draw it at a width of 4.
        p.out.writeShort(png.length);
        p.out.write(png);
        Harness.receive(115, p.get());
        assertEquals(4, list.rowIcon(1).getWidth());

        // Row 1 is the product with id 11, so executing it asks for the detail of that id with
        // type 117.
        list.selectedIndex = 1;
        list.execute();
        assertEquals(11, Harness.sent(117).readShort());
        p = new Harness.Payload();
        product(p.out, 11, "P11");
        p.out.write(new byte[] { 0, 0, 0, 5, 0, 0, 0, 6, 1, 0, 0, 0, 0, 0, 1 });
        p.out.writeUTF("Attack");
        p.out.writeInt(30);
        Harness.receive(117, p.get());
        assertSame(ProductScreens.detailScreen, GameEngine.state);
        assertEquals("Attack", ProductScreens.detailScreen.rowName(0));
        // The test expects this eight-byte frame to set the shown detail's price to 90.
        Harness.receive(-22, new byte[] { 0, 0, 0, 90, 0, 0, 0, 2 });
        assertEquals(90, ProductScreens.detailScreen.product.price);
    }

    @Test
    public void formulasShowOverTheShopTakeTheirIconsAndTheChosenOneIsMade() throws Exception {
        ShopScreen.instance = new ShopScreen();
        ShopScreen.instance.show();
        Harness.clear();
        final Harness.Payload p = new Harness.Payload();
        p.out.write(new byte[] { 1, 3, 1, 1 });
        p.out.writeUTF("Gun+");
        p.out.write(new byte[] { 2, 0, 0, 1, 7 });
        p.out.writeUTF("Ruby");
        p.out.write(new byte[] { 3, 5, 1 });
        p.out.writeUTF("Gun");
        p.out.write(new byte[] { 0, 1, 0, 1 });
        p.out.writeUTF("Better");
        Harness.receive(-18, p.get());
        final RecipeCatalog catalog = RecipeCatalog.instance;
        assertSame(catalog, GameEngine.state);
        assertEquals("Ruby 5/3  ", catalog.rowText(0));
        final DataInputStream icon = Harness.sent(126);
        assertEquals(4, icon.readByte());
        assertEquals(7, icon.readByte());
        assertEquals(0, icon.readByte());

        // Executing the catalogue's selected formula is expected to send -18 with 3, 2, 0.
        catalog.execute();
        final DataInputStream in = Harness.sent(-18);
        assertEquals(3, in.readByte());
        assertEquals(2, in.readByte());
        assertEquals(0, in.readByte());
    }
}
