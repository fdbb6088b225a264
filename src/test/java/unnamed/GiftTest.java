/*
 * Checks the gift-slot screen and the lucky wheel through the shared harness. Server packets reach
 * the handler either directly with Harness.receive or over the socket with Harness.send.
 * Harness.sent reads the client's replies, so each check pairs a packet with the state or frame it
 * should produce. Animated results change on the game loop rather than during the handler call, so
 * they are awaited by polling static turn or dialog fields with short sleeps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** The gift slots and their turn (-17, icons by 126), and the lucky wheel (110). */
public class GiftTest
{
    /**
     * Harness.start returns at once when a connection already exists, so every class in one JVM
     * shares one running MIDlet.
     */
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    /**
     * Encodes a blank 4×4 ARGB image as PNG with ImageIO, giving the icon packet bytes that decode
     * as a real image.
     */
    static byte[] png() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** The menu's request is answered by the slots alone: they open the screen, an empty one drops an earlier visit's. */
    @Test
    public void slotsGetTheirIconsAndTheTurnStopsOnTheWonSlot() throws Exception {
        Harness.Payload p = new Harness.Payload();
        p.out.writeByte(-2);
        // Twelve slot records: slot 1 carries only -1, slot 7 carries 2 and 9 with a name, and the
        // others carry 0 and 1 with the name "Gift i".
        for (int i = 0; i < 12; ++i) {
            p.out.writeByte(i == 1 ? -1 : i == 7 ? 2 : 0);
            if (i != 1) {
                p.out.writeByte(i == 7 ? 9 : 1);
                p.out.writeUTF("Gift " + i);
            }
        }
        // Occupying slot 1 first lets the check below show that a -1 record empties an existing
        // slot.
        GiftScreen.instance.slots[1] = new GiftSlot();
        Game.menu.show();
        // Earlier frames are dropped so that sent(126) reads the icon request this packet causes.
        Harness.clear();
        Harness.receive(-17, p.get());
        assertSame(GiftScreen.instance, GameEngine.state);
        assertNull(GiftScreen.instance.getSlot(1));
        final DataInputStream in = Harness.sent(126);
        // The request is expected as 3, 9, 7, where 9 and 7 are slot 7's second byte and its index
        // as written above.
        assertEquals(3, in.readByte());
        assertEquals(9, in.readByte());
        assertEquals(7, in.readByte());
        final byte[] image = png();
        // The answer repeats the request's layout, with a short length and the PNG bytes between
        // the 9 and the slot index.
        p = new Harness.Payload();
        p.out.writeByte(3);
        p.out.writeByte(9);
        p.out.writeShort(image.length);
        p.out.write(image);
        p.out.writeByte(7);
        Harness.receive(126, p.get());
        assertNotNull(GiftScreen.instance.getSlot(7).icon);

        p = new Harness.Payload();
        // A -1 lead byte with 10 and a text starts the turn, which is expected to stop on slot 10
        // and keep the text as giftText[0].
        p.out.writeByte(-1);
        p.out.writeByte(10);
        p.out.writeUTF("You won Gift 10");
        Harness.receive(-17, p.get());
        assertSame(GiftScreen.instance, GameEngine.state);
        // The turn runs on the game loop, so this waits up to 400 × 20 ms = 8 s for it to finish.
        for (int i = 0; i < 400 && !GiftScreen.turnManager.finished; ++i) {
            Thread.sleep(20);
        }
        assertEquals(10, GiftScreen.turnManager.current);
        assertEquals("You won Gift 10", GiftScreen.giftText[0]);
    }

    @Test
    public void handlerWaitsUntilTheWheelStopsOnThePrize() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        for (int i = 0; i < 10; ++i) {
            p.out.writeByte(i % 2);
            p.out.writeByte(0);
            p.out.writeInt(100 * i);
        }
        p.out.writeByte(8);
        // Sent over the socket so the handler runs on the client's network thread, where its wait
        // for the wheel does not hold up this test.
        Harness.send(110, p.get());
        final Harness.Payload text = new Harness.Payload();
        text.out.writeUTF("Won 800 luong");
        // A type 4 text follows at once, but it must not appear until the wheel has stopped on
        // entry 8.
        Harness.send(4, text.get());
        for (int i = 0; i < 100 && GameEngine.state != LuckyWheel.instance; ++i) {
            Thread.sleep(20);
        }
        // While the wheel spins it has no right menu, and no dialog has opened yet.
        assertNull(LuckyWheel.instance.rightMenu);
        assertNull(GameEngine.currentDialog);
        for (int i = 0; i < 400 && GameEngine.currentDialog == null; ++i) {
            Thread.sleep(20);
        }
        assertTrue(LuckyWheel.instance.turn.finished);
        assertEquals(8, LuckyWheel.instance.turn.current);
        assertEquals("Won 800 luong", GameEngine.currentDialog.text);
        // Closing the dialog keeps it out of later tests that share this MIDlet.
        GameEngine.closeDialog();
    }
}
