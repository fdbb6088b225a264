/*
 * Drives the local player's turn through the key arrays and checks the frames the client sends
 * through the Harness. Each test starts a fresh round with myTurn, which puts Ann (fighter 0) at
 * x, turns off touch mode, delivers type 24 with a 0 byte and then clears the sent log. hold sets
 * a key for a number of milliseconds and lets the game loop poll it. start gives the inventory 36
 * items, each with a slot name. leave restores touch mode and delivers type 83 with an empty
 * payload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** The local player's own turn: the keys drive Ann's fighter and the sends follow. */
public class MyTurnTest
{
    private static boolean touchMode;

    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        // Saved so that leave can restore the shared engine setting, which myTurn overwrites for
        // every test.
        touchMode = GameEngine.touchMode;
        final Vector items = new Vector();
        InventoryItem.slotNames = new String[36];
        for (int i = 0; i < 36; ++i) {
            items.addElement(new InventoryItem((byte) i, (byte) 2, 0, 0));
            InventoryItem.slotNames[i] = "Item " + i;
        }
        Inventory.setItems(items);
    }

    @AfterClass
    public static void leave() {
        GameEngine.touchMode = touchMode;
        Harness.receive(83, new byte[0]);
    }

    /** A new round with Ann at x, on a keypad, and her turn (24). */
    private static Fighter myTurn(final int x) throws Exception {
        MatchTest.startRound(x);
        GameEngine.touchMode = false;
        Harness.receive(24, new byte[] { 0 });
        // Cleared after the turn messages, so Harness.sent later reads only the frames that this
        // test's keys cause.
        Harness.clear();
        return MatchTest.fighter(0);
    }

    private static void hold(final int key, final int ms) throws Exception {
        GameEngine.keyPressed[key] = true;
        // The hold is timed, so the charge or distance depends on how many game frames run during
        // ms.
        Thread.sleep(ms);
        GameEngine.keyPressed[key] = false;
    }

    @Test(timeout = 30000)
    public void fireSendsTheChargeAndAFullChargeFiresByItself() throws Exception {
        myTurn(100);
        hold(5, 600);
        DataInputStream shot = Harness.sent(84);
        assertEquals(0, shot.readByte());
        assertEquals(100, shot.readShort());
        // The shot starts at Ann's position, x 100 and y 230.
        assertEquals(230, shot.readShort());
        // This short is read but not checked.
        shot.readShort();
        final int charge = shot.readByte();
        // A 600 ms hold is expected to give only a partial charge, strictly between 1 and
        // CHARGE_MAX.
        assertTrue(charge > 1 && charge < Fighter.CHARGE_MAX);
        assertEquals(1, shot.readByte());
        assertTrue(GameScreen.powerBar.charging);
        // The frame that fired clears the keys after the send: the next turn comes after it.
        Thread.sleep(200);
        Harness.receive(24, new byte[] { 0 });
        // Held for 2500 ms, the charge is expected to reach CHARGE_MAX and the shot to go out with
        // that value.
        hold(5, 2500);
        shot = Harness.sent(84);
        // Skips the seven bytes before the charge, the fighter byte and three shorts, as they were
        // read in the first shot.
        shot.skip(7);
        assertEquals(Fighter.CHARGE_MAX, shot.readByte());
        assertTrue(Fighter.inputLocked);
    }

    @Test(timeout = 30000)
    public void walkSendsTheMoveAndStopsAfter61Steps() throws Exception {
        myTurn(100);
        hold(6, 4500);
        final DataInputStream move = Harness.sent(21);
        // The expected x is 100 + 61: walking is expected to stop after 61 steps, even though the
        // key is held for 4500 ms.
        assertEquals(161, move.readShort());
        assertEquals(230, move.readShort());
    }

    @Test(timeout = 30000)
    public void anItemOfTheBarIsAskedForOnceATurn() throws Exception {
        final Fighter me = myTurn(100);
        // Of the eight entries, only the second is not -1, and the test expects that 4 to be the
        // item sent with type 26.
        Harness.receive(-10, new byte[] { -1, 4, -1, -1, -1, -1, -1, -1 });
        GameEngine.keyReleased[12] = true;
        while (GameEngine.popup == null) {
            Thread.sleep(20);
        }
        GameEngine.keyPressed[5] = true;
        assertEquals(4, Harness.sent(26).readByte());
        Thread.sleep(200);
        assertTrue(me.itemUsed);
        // A second request in the same turn: once itemUsed is set, the popup is expected not to
        // open again.
        GameEngine.keyReleased[12] = true;
        Thread.sleep(300);
        assertNull(GameEngine.popup);
    }

    @Test(timeout = 30000)
    public void walkingOffTheMapFallsOutAndSendsThePosition() throws Exception {
        myTurn(100);
        Harness.receive(53, new byte[] { 0, 0, 3, 0, -26 });
        hold(4, 1500);
        final DataInputStream position = Harness.sent(53);
        // Walking off the left edge is expected to report a negative x and a y more than 200 below
        // the map height.
        assertTrue(position.readShort() < 0);
        assertTrue(position.readShort() > WorldMap.height + 200);
    }
}
