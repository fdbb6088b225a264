/*
 * Checks the main menu's requests and the dialogs the server opens. Setup gives the client a local
 * player with key 1001 and empty glass types. pressOk answers a dialog by setting the left
 * softkey's release flag and waiting for the game loop to close it. Each test first clears earlier
 * frames so that Harness.sent reads only the frames it causes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The main menu's requests, back and close, and the prompts that answer the server. */
public class MenuTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        TerrainMidlet.player = new PlayerInfo();
        TerrainMidlet.player.dbKey = 1001;
        if (GlassSprite.glassTypes == null) {
            GlassSprite.setGlassTypes(new java.util.Vector());
        }
    }

    /** Runs the open dialog's OK as the left softkey does, in the game loop. */
    static void pressOk() throws Exception {
        // The popup is dropped so the key reaches the dialog, and the wait lasts up to 2 s.
        GameEngine.popup = null;
        GameEngine.keyReleased[12] = true;
        for (int i = 0; i < 100 && GameEngine.currentDialog != null; ++i) {
            Thread.sleep(20);
        }
    }

    @Test
    public void eachEntrySendsTheRequestWhoseAnswerOpensItsScreen() throws Exception {
        Harness.clear();
        // Entry 7, the rankings, lists the ranking types (RankTest) and sends nothing itself.
        final int[] types = { -4, -23, -3, 103, 102, 99, 116, 0, -17, 110, 122, 122 };
        // types[i] is the frame that entry i must send; the two 122 entries are told apart by
        // their first byte, 0 for entry 10 and 2 for entry 11.
        for (int i = 0; i < types.length; ++i) {
            if (types[i] == 0) {
                continue;
            }
            Game.menu.selectedIndex = i;
            Game.menu.execute();
            final DataInputStream in = Harness.sent(types[i]);
            if (types[i] == 122) {
                assertEquals(i == 10 ? 0 : 2, in.readByte());
            }
        }
        // After the loop the client is waiting for a level, and the open dialog is closed.
        assertTrue(Game.waitingForLevel);
        GameEngine.closeDialog();
    }

    @Test
    public void promptAnswersWithItsIdAndFormulaTextClosesBackToTheScreenLeft() throws Exception {
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        // Prompt with id 7 and its text; OK answers with a -25 frame carrying 1 and the id.
        p.out.writeInt(7);
        p.out.writeUTF("Gift?");
        Harness.receive(-25, p.get());
        assertEquals("Gift?", GameEngine.currentDialog.text);
        pressOk();
        final DataInputStream in = Harness.sent(-25);
        assertEquals(1, in.readByte());
        assertEquals(7, in.readInt());

        // A screen shown before going back to the menu is where the OK of the -18 dialog is
        // expected to return.
        final Screen left = new Screen();
        left.show();
        Game.instance.goBack();
        assertSame(Game.menu, GameEngine.state);
        p = new Harness.Payload();
        p.out.writeByte(0);
        p.out.writeUTF("No formula");
        Harness.receive(-18, p.get());
        pressOk();
        assertSame(left, GameEngine.state);
    }

    @Test
    public void invitationJoinsTheBoardAndCharacterListIsShown() throws Exception {
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        // False marks an invitation: text, bytes 2 and 1, and a board name; OK sends an 8 frame
        // starting with the same two bytes and keeps the name.
        p.out.writeBoolean(false);
        p.out.writeUTF("Join Bob?");
        p.out.writeByte(2);
        p.out.writeByte(1);
        p.out.writeUTF("Bob's board");
        Harness.receive(78, p.get());
        pressOk();
        final DataInputStream in = Harness.sent(8);
        assertEquals(2, in.readByte());
        assertEquals(1, in.readByte());
        assertEquals("", in.readUTF());
        assertEquals("Bob's board", BoardScreen.boardName);

        p = new Harness.Payload();
        // True marks a character list with one entry for Ann: key 1001, 0, 5000, level 3, 10 and
        // five shorts; the dialog shows her name and level.
        p.out.writeBoolean(true);
        p.out.writeByte(1);
        p.out.writeUTF("Ann");
        p.out.writeInt(1001);
        p.out.writeByte(0);
        p.out.writeInt(5000);
        p.out.writeByte(3);
        p.out.writeByte(10);
        for (int k = 0; k < 5; ++k) {
            p.out.writeShort(1);
        }
        Harness.receive(78, p.get());
        assertEquals("Ann (" + GameText.levelText() + "3)", GameEngine.currentDialog.text);
        GameEngine.closeDialog();
    }
}
