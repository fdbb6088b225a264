/*
 * Covers the lobby path from category list to board list to room, built on MenuTest's setup with
 * local player key 1001. The helpers board and player each write one record in the order the
 * handler reads its fields, so the tests only choose the values that matter. The first test checks
 * that a board is requested even when it is locked and full. The second drives one room through
 * ready changes, an owner change, a kick, item slots and a bet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** Categories, boards, joining, and the room. */
public class LobbyTest
{
    @BeforeClass
    public static void start() throws Exception {
        MenuTest.start();
    }

    /**
     * Fields in order: id, player count, a fixed 4, locked flag, int 1000, false, name, then a
     * closing 0.
     */
    private static void board(final DataOutputStream out, final int id, final int players, final boolean locked, final String name) throws Exception {
        out.writeByte(id);
        out.writeByte(players);
        out.writeByte(4);
        out.writeBoolean(locked);
        out.writeInt(1000);
        out.writeBoolean(false);
        out.writeUTF(name);
        out.writeByte(0);
    }

    /**
     * Fields in order: key, short 0, name, int 3000, bytes 5 and 0, five shorts of 1, and the
     * ready flag.
     */
    private static void player(final DataOutputStream out, final int key, final String name, final boolean ready) throws Exception {
        out.writeInt(key);
        out.writeShort(0);
        out.writeUTF(name);
        out.writeInt(3000);
        out.writeByte(5);
        out.writeByte(0);
        for (int k = 0; k < 5; ++k) {
            out.writeShort(1);
        }
        out.writeBoolean(ready);
    }

    @Test
    public void categoriesThenBoardsWhereEvenAFullOneIsAskedOfTheServer() throws Exception {
        Harness.clear();
        Harness.Payload p = new Harness.Payload();
        // The raw payload is judged only by its effect: OptionMenu opens and the client replies
        // with a 6 frame.
        p.out.write(new byte[] { 1, 12, 0, 0, 2, 3, 0, 1 });
        Harness.receive(6, p.get());
        assertSame(OptionMenu.instance, GameEngine.state);
        Harness.sent(6);
        p = new Harness.Payload();
        p.out.writeByte(1);
        p.out.writeByte(10);
        p.out.writeUTF("Clan");
        p.out.writeByte(0);
        // Adds a category row named "Clan", listed third at index 2; choosing it asks for boards
        // with 11.
        Harness.receive(-19, p.get());
        assertEquals("Clan", OptionMenu.instance.rowName(2));
        OptionMenu.instance.selectedIndex = 2;
        OptionMenu.instance.execute();
        assertEquals(11, Harness.sent(7).readByte());

        p = new Harness.Payload();
        p.out.writeByte(11);
        board(p.out, 1, 2, false, "Open");
        // Board 2 is locked, and its player count equals the fixed 4 written after it.
        board(p.out, 2, 4, true, "Full");
        Harness.receive(7, p.get());
        assertSame(BoardScreen.instance, GameEngine.state);
        BoardScreen.instance.selectedIndex = 1;
        BoardScreen.instance.execute();
        // The join request still goes out with mode 11 and board 2, and the chosen mode and board
        // name are kept.
        final DataInputStream in = Harness.sent(8);
        assertEquals(11, in.readByte());
        assertEquals(2, in.readByte());
        assertEquals(11, GameContext.mode);
        assertEquals("Full", BoardScreen.boardName);
    }

    /** The room follows ready, the owner's leave, the bet, the item slots through the fire popup and a kick. */
    @Test
    public void theRoomFollowsReadyLeaveBetSlotsAndKick() throws Exception {
        Harness.clear();
        // When this test runs first, there would otherwise be no board screen for the final kick
        // to return to.
        if (BoardScreen.instance == null) {
            BoardScreen.instance = new BoardScreen();
        }
        Harness.Payload p = new Harness.Payload();
        // Room packet: owner key 1002 (Bob), 1000, short 0, three players, then -1 for five empty
        // slots; as a non-owner, the local player gets the ready label.
        p.out.writeInt(1002);
        p.out.writeInt(1000);
        p.out.writeShort(0);
        player(p.out, 1002, "Bob", true);
        player(p.out, 1001, "Ann", false);
        player(p.out, 1003, "Cat", false);
        for (int i = 0; i < 5; ++i) {
            p.out.writeInt(-1);
        }
        Harness.receive(8, p.get());
        final GameContext room = GameContext.instance;
        assertSame(room, GameEngine.state);
        assertEquals(GameText.ready(), room.leftMenu.label);

        p = new Harness.Payload();
        p.out.writeInt(1001);
        p.out.writeBoolean(true);
        Harness.receive(16, p.get());
        assertTrue(room.rowText(1).endsWith(GameText.ready()));
        // Row 2 (Cat, key 1003) is selected now so that the kick below targets 1003.
        room.selectedIndex = 2;

        p = new Harness.Payload();
        p.out.writeInt(1002);
        p.out.writeInt(1001);
        // Type 14 with leaver 1002 and new owner 1001 empties row 0 and switches the local
        // player's left menu to start.
        Harness.receive(14, p.get());
        assertEquals("1. -", room.rowName(0));
        assertEquals(GameText.start(), room.leftMenu.label);
        new LobbyAction(LobbyAction.KICK).execute();
        assertEquals(1003, Harness.sent(11).readInt());

        final java.util.Vector items = new java.util.Vector();
        // Thirty-six items, where only ids 3 and 5 have count 1.
        InventoryItem.slotNames = new String[36];
        for (int i = 0; i < 36; ++i) {
            items.addElement(new InventoryItem((byte) i, (byte) (i == 3 || i == 5 ? 1 : 0), 0, 0));
        }
        Inventory.setItems(items);
        room.execute();
        // These presses in the opened item popup are expected to put items 3 and 5 into slots, as
        // the 98 frame confirms.
        MissionTest.press(8);
        MissionTest.press(8);
        MissionTest.press(5);
        MissionTest.press(5);
        MissionTest.press(8);
        MissionTest.press(5);
        MissionTest.press(5);
        GameEngine.popup = null;
        // The empty 94 packet makes the client send its slots as a 98 frame: 3, then 5.
        Harness.receive(94, new byte[0]);
        final DataInputStream slots = Harness.sent(98);
        assertEquals(3, slots.readShort());
        assertEquals(5, slots.readShort());
        p = new Harness.Payload();
        // Bet packet: short 0, then 2000, which the footer must show.
        p.out.writeShort(0);
        p.out.writeInt(2000);
        Harness.receive(19, p.get());
        assertTrue(room.footText().indexOf("2000") > 0);

        p = new Harness.Payload();
        // Type 11 names the local key 1001, so its text is shown; OK returns to the board screen,
        // which asks for boards again with a 7 frame.
        p.out.writeShort(0);
        p.out.writeInt(1001);
        p.out.writeUTF("Kicked");
        Harness.receive(11, p.get());
        assertEquals("Kicked", GameEngine.currentDialog.text);
        MenuTest.pressOk();
        assertSame(BoardScreen.instance, GameEngine.state);
        Harness.sent(7);
        GameEngine.closeDialog();
    }
}
