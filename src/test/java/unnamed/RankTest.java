/*
 * Feeds ranking frames through Harness.receive and checks what RankList shows and which page
 * requests it sends. The first test runs three frames in order on the shared RankList.instance.
 * The ranking (-12) comes first. Then a player page (-14) with type 2 and page 1, whose
 * neighbouring pages keys 6 and 4 are expected to request. Last comes a player list (118), which
 * sets the title and page -1. The second test loads the ranking types with a -14 frame that starts
 * with -1. It then picks from the option list that main menu row 7 opens. start gives GlassSprite
 * an empty type list if none is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** The ranking (-12), the ranking types of the menu and the player lists (-14 with its pages, 118). */
public class RankTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        if (GlassSprite.glassTypes == null) {
            GlassSprite.setGlassTypes(new java.util.Vector());
        }
    }

    @Test
    public void rankingShowsAndPlayerPagesTurnWithTheServersType() throws Exception {
        Harness.Payload p = new Harness.Payload();
        p.out.writeByte(1);
        p.out.writeByte(0);
        p.out.writeUTF("Bob");
        p.out.writeInt(900);
        p.out.writeInt(10);
        p.out.writeByte(1);
        p.out.writeByte(12);
        GameEngine.closeDialog();
        Harness.receive(-12, p.get());
        assertSame(RankList.instance, GameEngine.state);
        assertEquals("Bob", ((RankEntry) RankList.instance.rows.elementAt(0)).name);

        p = new Harness.Payload();
        p.out.writeByte(2);
        p.out.writeByte(1);
        p.out.writeUTF("Top cup");
        p.out.writeInt(7);
        p.out.writeUTF("Ann");
        p.out.writeByte(0);
        p.out.writeShort(0);
        p.out.write(new byte[] { 9, 20, 3 });
        p.out.write(new byte[10]);
        p.out.writeUTF("");
        Harness.receive(-14, p.get());
        assertEquals("Top cup", RankList.instance.title);
        assertEquals(9, ((PlayerInfo) RankList.instance.rows.elementAt(0)).level);
        Harness.clear();
        // The frame gave page 1 of type 2. Key 6 is expected to ask for page 2 and key 4 for page
        // 0, both of type 2.
        GameEngine.keyPressed[6] = true;
        DataInputStream in = Harness.sent(-14);
        assertEquals(2, in.readByte());
        assertEquals(2, in.readByte());
        GameEngine.keyPressed[4] = true;
        in = Harness.sent(-14);
        assertEquals(2, in.readByte());
        assertEquals(0, in.readByte());

        p = new Harness.Payload();
        p.out.writeByte(1);
        p.out.writeUTF("");
        p.out.writeInt(8);
        p.out.writeUTF("Cid");
        p.out.writeInt(50);
        p.out.write(new byte[] { 0, 1, 4, 0, 0 });
        p.out.writeInt(30);
        p.out.write(new byte[10]);
        p.out.writeUTF("");
        p.out.writeUTF("");
        Harness.receive(118, p.get());
        assertEquals(GameText.playersTitle(), RankList.instance.title);
        // A player list from 118 has no page, which is shown as -1.
        assertEquals(-1, RankList.instance.page);
        assertEquals("Cid", ((PlayerInfo) RankList.instance.rows.elementAt(0)).name);
    }

    @Test
    public void theMenusRankingsAskTheRankingOrTheChosenTypesFirstPage() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(-1);
        p.out.writeByte(2);
        p.out.writeUTF("Top level");
        p.out.writeUTF("Top cup");
        Harness.receive(-14, p.get());
        // Row 7 of the main menu is expected to open the ranking types as an OptionMenu.
        Game.menu.selectedIndex = 7;
        Game.menu.execute();
        final OptionMenu types = (OptionMenu) GameEngine.state;
        // Row 2 holds the second name sent in the -14 frame.
        assertEquals("Top cup", types.rowName(2));
        Harness.clear();
        // Executed before any row is chosen, the menu is expected to send -12 with byte 0.
        types.execute();
        assertEquals(0, Harness.sent(-12).readByte());
        // Row 2 is expected to ask for page 0 of type 1, the index of the second name sent.
        types.selectedIndex = 2;
        types.execute();
        final DataInputStream in = Harness.sent(-14);
        assertEquals(1, in.readByte());
        assertEquals(0, in.readByte());
    }
}
