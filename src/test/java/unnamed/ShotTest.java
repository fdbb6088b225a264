package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shots replayed (22/84): Bob (slot 1, at 600) fires; each shot's paths are straight
 * lines of five points, and the handler goes on once the shot is over.
 */
public class ShotTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        MatchTest.startRound(100);
        Harness.receive(24, new byte[] { 1 });
    }

    @AfterClass
    public static void leave() {
        Harness.receive(83, new byte[0]);
    }

    /** A shot of Bob's in absolute paths; extra holds the bytes some types add (force2, angles). */
    private static void shoot(final int bullet, final int gunMode, final byte[] extra, final int[][] ends) throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.write(new byte[] { 1, (byte) gunMode, 1, (byte) bullet });
        p.out.writeShort(600);
        p.out.writeShort(230);
        p.out.writeShort(135);
        p.out.write(extra);
        p.out.write(new byte[] { 1, (byte) ends.length });
        for (int b = 0; b < ends.length; ++b) {
            p.out.writeShort(5);
            for (int i = 0; i < 5; ++i) {
                p.out.writeShort(ends[b][0] + (ends[b][2] - ends[b][0]) * i / 4);
                p.out.writeShort(ends[b][1] + (ends[b][3] - ends[b][1]) * i / 4);
            }
        }
        p.out.writeByte(0);
        Harness.receive(84, p.get());
    }

    /** From the sky straight down onto the ground at x. */
    private static int[] drop(final int x) {
        return new int[] { x, -100, x, 231 };
    }

    private static void assertImpacts(final int count, final int sumX) throws Exception {
        final DataInputStream removed = Harness.sent(79);
        assertEquals(count, removed.readByte());
        int sum = 0;
        for (int i = 0; i < count; ++i) {
            sum += removed.readInt();
            assertEquals(231, removed.readInt());
        }
        assertEquals(sumX, sum);
    }

    /**
     * A carrier's own landing is not an impact: it calls the bullets that follow (the plane's
     * drop, the rain, the seven of type 24), and only theirs are reported; the beam (14) reports
     * both; a 19 fires its 20 on landing, counted before the 19 goes.
     */
    @Test(timeout = 60000)
    public void carriersCallTheirBulletsAndTheShotEndsWithTheirImpacts() throws Exception {
        Harness.clear();
        shoot(4, 0, new byte[0], new int[][] { { 600, 218, 300, 231 }, drop(300) });
        assertImpacts(1, 300);
        final int[][] rain = { { 600, 218, 300, 231 }, drop(250), drop(270), drop(290), drop(310), drop(330), drop(350) };
        shoot(16, 0, new byte[0], rain);
        assertImpacts(6, 1800);
        final int[][] swarm = new int[8][];
        swarm[0] = new int[] { 600, 218, 300, 231 };
        for (int i = 1; i < 8; ++i) {
            swarm[i] = drop(200 + 20 * i);
        }
        shoot(23, 0, new byte[0], swarm);
        assertImpacts(7, 7 * 280);
        shoot(14, 0, new byte[] { 30, 0 }, new int[][] { { 600, 218, 400, 231 }, drop(400) });
        assertImpacts(2, 800);
        shoot(19, 0, new byte[] { 12 }, new int[][] { { 600, 218, 450, 231 }, { 450, 200, 500, 231 } });
        assertImpacts(2, 950);
    }

    /**
     * A burst reports each bullet, one that leaves the map reports -1; the teleport (30) carries
     * Bob where it lands and reports nothing.
     */
    @Test(timeout = 30000)
    public void burstMissAndTeleport() throws Exception {
        Harness.clear();
        shoot(1, 0, new byte[0], new int[][] { { 600, 218, 500, 231 }, { 600, 218, -20, 100 } });
        final DataInputStream removed = Harness.sent(79);
        assertEquals(2, removed.readByte());
        assertEquals(500, removed.readInt());
        assertEquals(231, removed.readInt());
        assertEquals(-1, removed.readInt());
        assertEquals(-1, removed.readInt());
        shoot(30, 0, new byte[0], new int[][] { { 600, 218, 520, 231 } });
        assertEquals(0, Harness.sent(79).readByte());
        assertEquals(520, MatchTest.fighter(1).posX);
    }

    /**
     * Each shot ends once all the bullets it fired are gone: in a gun mode other than 0 or 1 the
     * spread (2) fires seven and type 10 one; a 37 fires one.
     */
    @Test(timeout = 30000)
    public void eachShotEndsWithTheImpactsOfAllItsBullets() throws Exception {
        Harness.clear();
        final int[][] spread = new int[7][];
        for (int i = 0; i < 7; ++i) {
            spread[i] = new int[] { 600, 218, 300 + 10 * i, 231 };
        }
        shoot(2, 2, new byte[0], spread);
        assertImpacts(7, 7 * 330);
        shoot(10, 2, new byte[0], new int[][] { { 600, 218, 450, 231 } });
        assertImpacts(1, 450);
        shoot(37, 0, new byte[0], new int[][] { { 600, 218, 420, 231 } });
        assertImpacts(1, 420);
    }

    /** A type the ShotController does not know ends the turn without a report; the next shot works. */
    @Test(timeout = 30000)
    public void unknownTypeEndsTheTurnWithoutImpacts() throws Exception {
        Harness.clear();
        shoot(99, 0, new byte[0], new int[][] { { 600, 218, 500, 231 } });
        shoot(0, 0, new byte[0], new int[][] { { 600, 218, 480, 231 } });
        assertImpacts(1, 480);
    }
}
