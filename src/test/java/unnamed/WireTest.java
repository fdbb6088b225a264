package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    /** A login written by MessageSender reaches the server as the same fields, in one frame. */
    @Test
    public void loginFieldsArriveInOrder() throws Exception {
        MessageSender.getInstance().sendLogin("ann", "secret", "dev");
        final DataInputStream in = Harness.sent(1);
        assertEquals("ann", in.readUTF());
        assertEquals("secret", in.readUTF());
        assertEquals("dev", in.readUTF());
    }
}
