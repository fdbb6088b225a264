/*
 * Checks the game loop's pause and resume, the login answer and what it triggers, the account
 * packet, and a refused login. The login result is read from the client's static player, flag and
 * price fields and from the frames it sends afterwards. The refused case presses softkeys by
 * setting GameEngine.keyReleased and lets the game loop act on them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The start (pause and resume of the game loop) and the login. */
public class LoginTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void pauseStopsTheGameLoopAndResumeRunsItAgain() throws Exception {
        // The 150 ms lets any running frame end; then the tick must hold for 200 ms and move again
        // after resume.
        ServerMessageHandler.getInstance().pauseGame();
        Thread.sleep(150);
        final int tick = GameEngine.tick;
        Thread.sleep(200);
        assertEquals(tick, GameEngine.tick);
        ServerMessageHandler.getInstance().resumeGame();
        Thread.sleep(200);
        assertTrue(GameEngine.tick > tick);
    }

    @Test
    public void loginAnswerFillsTheAccountAndStartsTheDownload() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        final DataOutputStream out = p.out;
        // Login answer: key 77, ints 500 and 9, byte 1, short 0, byte 0, ten equipment groups, 36
        // item records, seven price records for k = 3 to 9, then name, password and token.
        out.writeInt(77);
        out.writeInt(500);
        out.writeInt(9);
        out.writeByte(1);
        out.writeShort(0);
        out.writeByte(0);
        // Group i has a flag, true only for group 1, followed by shorts equal to i: ten for group
        // 1 and five otherwise, so equipIds[1][4] is 1 and vipFlags[1] is set.
        for (int i = 0; i < 10; ++i) {
            out.writeBoolean(i == 1);
            for (int j = i == 1 ? 10 : 5; j > 0; --j) {
                out.writeShort(i);
            }
        }
        for (int i = 0; i < 36; ++i) {
            out.writeByte(i);
            out.writeInt(100);
            out.writeInt(1);
        }
        for (int k = 3; k < 10; ++k) {
            out.writeByte(0);
            out.writeShort(2);
            out.writeShort(30);
        }
        out.writeUTF("ann");
        out.writeUTF("pw");
        out.writeUTF("tok");
        // Clearing loaded is expected to lead to the 90 data request checked below.
        Loader.loaded = false;
        Harness.clear();
        Harness.receive(3, p.get());
        assertEquals(77, TerrainMidlet.player.dbKey);
        assertEquals(1, TerrainMidlet.player.equipIds[1][4]);
        assertTrue(TerrainMidlet.vipFlags[1]);
        assertEquals(2000, ItemShop.xuPrices[3]);
        assertEquals("ann", Game.playerNames[Game.selectedIndex]);
        // Because sent() skips other types, these reads need 114, -14, 42 and 90 to arrive in this
        // order.
        Harness.sent(114);
        final DataInputStream list = Harness.sent(-14);
        assertEquals(-1, list.readByte());
        assertEquals(0, Harness.sent(42).readInt());
        final DataInputStream data = Harness.sent(90);
        assertEquals(2, data.readByte());
        assertEquals(GameEngine.valuesVersion, data.readByte());
        assertTrue(GameEngine.state instanceof Loader);
    }

    @Test
    public void accountPacketShowsAndKeepsItsTexts() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeUTF("bob");
        p.out.writeUTF("first");
        p.out.writeUTF("second");
        Harness.receive(-100, p.get());
        // The name comes back upper-cased in slot 1.
        assertEquals("BOB", Game.playerNames[1]);
        assertTrue(GameEngine.state == AccountScreen.instance);
        assertEquals("second", AccountScreen.secondText);
    }

    /**
     * A refused login (4 before any 3): the form's OK released on the canvas does not close the
     * message; closed by the right softkey, it brings the login form back, connected again, and a
     * second try is sent.
     */
    @Test
    public void refusedLoginShowsTheTextThenTheLoginForm() throws Exception {
        // With no player yet, the 4 packet counts as a refusal before any login answer;
        // commandAction submits the login form.
        TerrainMidlet.player = null;
        TerrainMidlet.instance.commandAction(null, null);
        final Harness.Payload p = new Harness.Payload();
        p.out.writeUTF("Wrong password");
        Harness.receive(4, p.get());
        // A release right away must leave the message open.
        GameEngine.keyReleased[13] = true;
        Thread.sleep(200);
        assertEquals("Wrong password", GameEngine.currentDialog.text);
        Thread.sleep(400);
        // After 400 ms a second release closes it; the client then reconnects, and accept takes
        // that socket before the form check.
        GameEngine.keyReleased[13] = true;
        Harness.accept();
        Thread.sleep(200);
        assertTrue(Display.getDisplay(TerrainMidlet.instance).getCurrent() instanceof Form);
        TerrainMidlet.instance.commandAction(null, null);
        assertEquals("", Harness.sent(1).readUTF());
    }
}
