/*
 * Plays a watched round through the handler. startRound feeds constants, the room, the map and the
 * round start; each test then sends one kind of match packet and checks the fighters, the terrain
 * or the frames sent back. Fighters are read from PlayerList.fighters by slot, with Ann, the local
 * player, at slot 0. Timeouts bound handlers that wait for animations, and after the class an
 * empty 83 packet is handed over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/** The match as watched: a round of Ann (slot 0, the local player) and Bob (slot 1) on map 0. */
public class MatchTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @AfterClass
    public static void leave() {
        Harness.receive(83, new byte[0]);
    }

    /** Constants (64), the room (8), map 0 (75), the round start (20) with Ann at annX, Bob at 620. */
    static void startRound(final int annX) throws Exception {
        // The player is set only when missing, so the round also works after other classes have
        // created one.
        if (TerrainMidlet.player == null) {
            TerrainMidlet.player = new PlayerInfo();
            TerrainMidlet.player.dbKey = 1001;
        }
        if (GlassSprite.glassTypes == null) {
            GlassSprite.setGlassTypes(new java.util.Vector());
        }
        Harness.Payload p = new Harness.Payload();
        // Constants packet: count 60, sixty 12s, another 12, 24 zero bytes and five more bytes.
        p.out.writeByte(60);
        for (int i = 0; i < 60; ++i) {
            p.out.writeByte(12);
        }
        p.out.writeByte(12);
        p.out.write(new byte[24]);
        p.out.write(new byte[] { 0, 0, 2, 0, 0 });
        Harness.receive(64, p.get());
        p = new Harness.Payload();
        // Room with owner 1001, 0, short 0, Ann and Bob, and -1 for the six other slots.
        p.out.writeInt(1001);
        p.out.writeInt(0);
        p.out.writeShort(0);
        player(p, 1001, "Ann");
        player(p, 2002, "Bob");
        for (int i = 2; i < 8; ++i) {
            p.out.writeInt(-1);
        }
        Harness.receive(8, p.get());
        Harness.receive(75, new byte[] { 0 });
        p = new Harness.Payload();
        // Round start: two zero bytes, short 7, then eight x values (annX for Ann, 620 for Bob, -1
        // for empty slots); only the two filled slots are followed by 230 and 1000.
        p.out.write(new byte[] { 0, 0 });
        p.out.writeShort(7);
        for (int i = 0; i < 8; ++i) {
            p.out.writeShort(i == 0 ? annX : i == 1 ? 620 : -1);
            if (i < 2) {
                p.out.writeShort(230);
                p.out.writeShort(1000);
            }
        }
        Harness.receive(20, p.get());
    }

    /**
     * Record fields: key, short 0, name, 100, bytes 3 and 0, ten zero bytes, ready.
     */
    private static void player(final Harness.Payload p, final int dbKey, final String name) throws Exception {
        p.out.writeInt(dbKey);
        p.out.writeShort(0);
        p.out.writeUTF(name);
        p.out.writeInt(100);
        p.out.write(new byte[] { 3, 0 });
        p.out.write(new byte[10]);
        p.out.writeBoolean(true);
    }

    static Fighter fighter(final int slot) {
        return PlayerList.fighters[slot];
    }

    @Test(timeout = 20000)
    public void roundStartPlacesTheRoomOnTheTerrainAndHpUpdatesReachIt() throws Exception {
        startRound(100);
        assertTrue(GameEngine.state == GameScreen.instance);
        assertEquals("Bob", fighter(1).name);
        assertEquals(2002, fighter(1).dbKey);
        assertEquals(0, GameScreen.activePlayer);
        // With Ann placed at x 100, y 230, the cell just below her at y 231 is solid ground.
        assertTrue(WorldMap.isSolid(100, 231));
        // The two 51 packets are expected to leave Ann at 700 of 1000 HP, shown in the HUD line,
        // and Bob in state 5.
        Harness.receive(51, new byte[] { 0, 2, -68, 17 });
        assertEquals(700, fighter(0).hp);
        assertTrue(HudRenderer.line.indexOf("700/1000") > 0);
        Harness.receive(51, new byte[] { 1, 0, 0, 0 });
        assertEquals(5, fighter(1).state);
    }

    /** Bob's turn, right after the round start: his walk and his shot are played out before the handler goes on. */
    @Test(timeout = 30000)
    public void aWatchedTurnWalksThenFlyesTheShotAndReportsItsImpact() throws Exception {
        startRound(100);
        // Type 24 with slot 1 gives the turn to Bob, so the local fighter stops taking input; type
        // 21 then walks him to x 600.
        Harness.receive(24, new byte[] { 1 });
        assertFalse(fighter(0).takesInput);
        Harness.receive(21, new byte[] { 1, 2, 88, 0, -26 });
        assertEquals(600, fighter(1).posX);
        final Harness.Payload p = new Harness.Payload();
        // Shot from (600, 230) with short 135, then 41 path points.
        p.out.write(new byte[] { 1, 0, 1, 0 });
        p.out.writeShort(600);
        p.out.writeShort(230);
        p.out.writeShort(135);
        p.out.write(new byte[] { 1, 1 });
        p.out.writeShort(41);
        // Each point is x = 600 − 12i and y = 218 − 4i + i²/10 + i/8 in integer division: i = 10
        // gives (480, 189), and the last, i = 40, gives (120, 223).
        for (int i = 0; i <= 40; ++i) {
            p.out.writeShort(600 - i * 12);
            p.out.writeShort(218 - 4 * i + i * i / 10 + i / 8);
        }
        p.out.writeByte(0);
        Harness.clear();
        Harness.receive(84, p.get());
        // The client reports the ground removed at the last point (120, 223), after which (120,
        // 232) is no longer solid.
        final DataInputStream removed = Harness.sent(79);
        assertEquals(1, removed.readByte());
        assertEquals(120, removed.readInt());
        assertEquals(223, removed.readInt());
        assertFalse(WorldMap.isSolid(120, 232));
    }

    /** A boss room (89): only the last boss flies in, and only its landing ends the handler's wait. */
    @Test(timeout = 30000)
    public void onlyTheLastBossFliesInAndItsLandingEndsTheWait() throws Exception {
        startRound(100);
        // Room type 7 applies only while this packet is handled and is reset afterwards for later
        // tests.
        GameContext.roomType = 7;
        final Harness.Payload p = new Harness.Payload();
        // Two bosses, k = 2 and 3: key 3000 + k, name, 0, byte 26 − k, x 100k + 200 (400 and 500),
        // y 100 for the first and 230 for the last, and byte k.
        p.out.writeByte(2);
        for (int k = 2; k < 4; ++k) {
            p.out.writeInt(3000 + k);
            p.out.writeUTF("Boss");
            p.out.writeInt(0);
            p.out.writeByte(26 - k);
            p.out.writeShort(100 * k + 200);
            p.out.writeShort(k == 2 ? 100 : 230);
            p.out.writeByte(k);
        }
        Harness.receive(89, p.get());
        GameContext.roomType = 0;
        // The handler returns only after the last boss has landed, so it is no longer moving.
        assertFalse(fighter(3).moving);
    }

    @Test(timeout = 20000)
    public void roundEndShowsTheBannerAndRewardsThenTheRoom() throws Exception {
        startRound(100);
        // Expected to start the status text with the win text and set Ann's state to 7.
        Harness.receive(50, new byte[] { 0, 0, 0, 0, 1, -12 });
        assertTrue(GameScreen.statusText.startsWith(GameText.win()));
        assertEquals(7, fighter(0).state);
        final Harness.Payload p = new Harness.Payload();
        // Reward for 1001: 500 and a new total of 5500, which becomes the player's xu and adds one
        // floating text.
        p.out.writeInt(1001);
        p.out.writeInt(500);
        p.out.writeInt(5500);
        Harness.receive(52, p.get());
        assertEquals(5500, TerrainMidlet.player.xu);
        assertEquals(1, GameScreen.instance.floatingTexts.size());
        // Waits up to 10 s for the screen to go back to the room.
        for (int i = 0; i < 200 && GameEngine.state != GameContext.instance; ++i) {
            Thread.sleep(50);
        }
        assertTrue(GameEngine.state == GameContext.instance);
    }
}
