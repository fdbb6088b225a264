package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** The mission list (-23); only a completed mission offers confirm, which sends its id. */
public class MissionTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    static void press(final int key) throws Exception {
        GameEngine.keyPressed[key] = true;
        for (int i = 0; i < 100 && GameEngine.keyPressed[key]; ++i) {
            Thread.sleep(20);
        }
    }

    /** A tap at x, y without a drag, given between two frames. */
    private static void tap(final int x, final int y) throws Exception {
        final int tick = GameEngine.tick;
        while (GameEngine.tick == tick) {
            Thread.sleep(1);
        }
        Thread.sleep(10);
        GameEngine.pointerX = x;
        GameEngine.pointerY = y;
        GameEngine.pressY = y;
        GameEngine.pointerReleased = true;
        while (GameEngine.pointerReleased) {
            Thread.sleep(5);
        }
    }

    /** A list of the missions 4 to last; the last one is completed. */
    private static void missions(final int last) throws Exception {
        final Harness.Payload p = new Harness.Payload();
        for (int id = 4; id <= last; ++id) {
            p.out.writeByte(id);
            p.out.writeByte(1);
            p.out.writeUTF("Mission " + id);
            p.out.writeUTF("Reward");
            p.out.writeInt(3);
            p.out.writeInt(id == last ? 3 : 1);
            p.out.writeBoolean(id == last);
        }
        Harness.receive(-23, p.get());
    }

    /** The claim of the last row is answered by a shorter list: the choice moves onto its last row. */
    @Test
    public void onlyCompletedMissionConfirmsAndSendsItsId() throws Exception {
        missions(5);
        assertSame(MissionScreen.instance, GameEngine.state);
        assertNull(MissionScreen.instance.centerMenu);
        press(8);
        assertEquals(5, MissionScreen.instance.selectedMission().id);
        Harness.clear();
        press(5);
        final DataInputStream in = Harness.sent(-23);
        assertEquals(1, in.readByte());
        assertEquals(5, in.readByte());
        assertEquals(GameText.waiting(), GameEngine.currentDialog.text);
        missions(4);
        assertEquals(4, MissionScreen.instance.selectedMission().id);
        assertSame(MissionScreen.instance, GameEngine.state);
    }

    /** A tap in the middle of another row chooses it and its confirm; a second tap there confirms. */
    @Test
    public void tapOnTheCompletedRowThenAgainSendsItsId() throws Exception {
        missions(5);
        Harness.clear();
        final int y = 2 * Screen.barHeight + 65 + 10;
        tap(GameEngine.width / 2, y);
        assertEquals(5, MissionScreen.instance.selectedMission().id);
        tap(GameEngine.width / 2, y);
        final DataInputStream in = Harness.sent(-23);
        assertEquals(1, in.readByte());
        assertEquals(5, in.readByte());
        missions(4);
    }
}
