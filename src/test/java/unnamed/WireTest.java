package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.TerrainMidlet;

/** The framing of DESIGN.md through the real Connection, both ways. */
public class WireTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void sentPacketArrivesAsOneFrameWithItsFields() throws Exception {
        Harness.clear();
        MessageSender.getInstance().sendLogin("ann", "secret", "dev");
        final DataInputStream in = Harness.sent(1);
        assertEquals("ann", in.readUTF());
        assertEquals("secret", in.readUTF());
        assertEquals("dev", in.readUTF());
    }

    @Test
    public void receivedFrameReachesTheHandler() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeUTF("agent");
        p.out.writeByte(3);
        Harness.send(-26, p.get());
        for (int i = 0; i < 100 && TerrainMidlet.provider != 3; ++i) {
            Thread.sleep(20);
        }
        assertEquals(3, TerrainMidlet.provider);
    }
}
