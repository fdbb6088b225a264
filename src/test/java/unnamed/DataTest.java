/*
 * Drives packet 90's download chain: each sub-case arrives with a version one above the client's,
 * is applied, stored under a record name, and answered with a request for the next sub-case.
 * Sub-case 5 leads to ten requests of packet 120, and after the ten images come, to the menu.
 * Other tests cover using stored images when the version matches, a restart after an incomplete
 * download and a refused length. All tests share the engine's static state and record store.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** The data download of packet 90 and the big images (120), kept in the record store. */
public class DataTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    private static byte[] png(final int w, final int h) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank ARGB image encoded as PNG, so only its width and height matter.
        ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", bytes);
        return bytes.toByteArray();
    }

    /** Sends 90 sub-case k with a version one above the client's and the data behind a length. */
    private static void download(final int k, final byte version, final byte[] data, final boolean intLength) throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(k);
        // version + 1 is an int written as a byte, so a version of 127 goes out as -128.
        p.out.writeByte(version + 1);
        // Only sub-case 4 is sent with an int length; the others use a short.
        if (intLength) {
            p.out.writeInt(data.length);
        }
        else {
            p.out.writeShort(data.length);
        }
        p.out.write(data);
        Harness.receive(90, p.get());
    }

    /** The client's next request of packet 90: sub-case and version. */
    private static void assertAsked(final int k, final byte version) throws Exception {
        final DataInputStream in = Harness.sent(90);
        assertEquals(k, in.readByte());
        assertEquals(version, in.readByte());
    }

    @Test
    public void eachTableIsAppliedAndStoredThenTheBigImagesOpenTheMenu() throws Exception {
        Harness.clear();
        Harness.Payload d = new Harness.Payload();
        d.out.writeByte(2);
        d.out.writeUTF("Bomb");
        d.out.writeUTF("Heal");
        // A count of 2 and two names: "Heal" lands in slotNames[1], and the client then asks for
        // sub-case 1 with mapIconVersion.
        download(2, GameEngine.valuesVersion, d.get(), false);
        assertEquals("Heal", InventoryItem.slotNames[1]);
        assertAsked(1, GameEngine.mapIconVersion);

        d = new Harness.Payload();
        d.out.writeShort(1);
        d.out.writeUTF("robot.png");
        final byte[] sheet = png(35, 400);
        d.out.writeInt(sheet.length);
        d.out.write(sheet);
        // One file of a 35 by 400 sheet ends up as Fighter.sprites[5], and the whole payload is
        // stored unchanged as playerdata2.
        download(3, GameEngine.playerVersion, d.get(), false);
        assertEquals(400, Fighter.sprites[5].getHeight());
        assertArrayEquals(d.get(), GameEngine.loadBytes("playerdata2"));
        assertAsked(4, GameEngine.equipVersion);

        d = new Harness.Payload();
        final DataOutputStream out = d.out;
        out.writeByte(1);
        out.writeByte(4);
        out.writeByte(1);
        out.writeByte(2);
        out.writeByte(1);
        out.writeShort(9);
        // 2 + 26 + 1 + 12 gives 41 zero bytes.
        for (int i = 0; i < 2 + 13 * 2 + 1 + 6 * 2; ++i) {
            out.writeByte(0);
        }
        out.writeByte(3);
        out.writeByte(5);
        // Fifteen shorts, 0 to 14.
        for (int i = 0; i < 15; ++i) {
            out.writeShort(i);
        }
        download(4, GameEngine.equipVersion, d.get(), true);
        // The part looked up with (4, 2, 9) has slot 2 and addStats[4] of 9, and the raw table is
        // stored as equipdata2.
        final GlassPart part = GlassSprite.findPart((byte) 4, (byte) 2, (short) 9);
        assertEquals(2, part.slot);
        assertEquals(9, part.addStats[4]);
        assertArrayEquals(d.get(), GameEngine.loadBytes("equipdata2"));
        assertAsked(5, GameEngine.levelVersion);

        d = new Harness.Payload();
        d.out.writeByte(1);
        d.out.writeByte(4);
        d.out.writeShort(12);
        download(5, GameEngine.levelVersion, d.get(), false);
        // The client asks for all ten big images, in order 0 to 9, before any has come.
        for (int i = 0; i < 10; ++i) {
            assertEquals(i, Harness.sent(120).readByte());
        }
        for (int i = 0; i < 10; ++i) {
            final Harness.Payload image = new Harness.Payload();
            image.out.writeByte(i);
            final byte[] frame = png(8, 8);
            image.out.writeShort(frame.length);
            image.out.write(frame);
            Harness.receive(120, image.get());
        }
        // After the tenth image it asks for sub-case 6 with version 0, sets Loader.loaded and
        // shows the menu.
        assertAsked(6, (byte) 0);
        assertTrue(Loader.loaded);
        assertTrue(GameEngine.state == Game.menu);
    }

    @Test
    public void sameLevelVersionLoadsTheStoredBigImagesAndRequestsNone() throws Exception {
        for (int i = 0; i < 10; ++i) {
            GameEngine.storeBytes("bigImage" + i, png(8, 8));
        }
        // Frame 9 and the state are cleared so the checks below prove they were set again from the
        // stored images.
        GlassSprite.frames[9] = null;
        GameEngine.state = null;
        Harness.clear();
        // Sub-case 5 with the client's own level version carries no data.
        Harness.receive(90, new byte[] { 5, GameEngine.levelVersion });
        assertAsked(6, (byte) 0);
        assertEquals(8, GlassSprite.frames[9].getWidth());
        assertTrue(GameEngine.state == Game.menu);
    }

    /** A start after a download that ended before the last big image asks for the level data again. */
    @Test
    public void levelDataWithoutItsLastBigImageIsAskedAgainAtTheNextStart() throws Exception {
        final GameEngine engine = GameEngine.instance;
        final byte version = GameEngine.levelVersion;
        // Level version 1 is stored, then bigImage9's store is deleted, so a new engine finds the
        // level data without its last image and sets levelVersion to -1.
        GameEngine.storeByte("levelCVersion2", (byte) 1);
        GameEngine.storeBytes("bigImage9", png(8, 8));
        javax.microedition.rms.RecordStore.deleteRecordStore("bigImage9");
        new GameEngine();
        // Puts back the engine and level version kept above for the other tests.
        GameEngine.instance = engine;
        assertEquals(-1, GameEngine.levelVersion);
        GameEngine.levelVersion = version;
    }

    @Test
    public void refusedEquipLengthIsDroppedAndTheStoreKept() throws Exception {
        final byte[] before = GameEngine.loadBytes("equipdata2");
        // Set to 0 first, so any progress made by the packet would show.
        Loader.progressFrom = 0;
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(4);
        p.out.writeByte(GameEngine.equipVersion + 1);
        // A length of 1000 is declared but only a short of 0 follows; the stored table and
        // progressFrom stay as they were.
        p.out.writeInt(1000);
        p.out.writeShort(0);
        Harness.receive(90, p.get());
        assertArrayEquals(before, GameEngine.loadBytes("equipdata2"));
        assertEquals(0, Loader.progressFrom);
    }
}
