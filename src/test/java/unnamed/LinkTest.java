/*
 * Confirms a link panel opened by a 122 packet and checks the outcome: the emulator reports the
 * URL as a message, the client's socket reaches end of stream, and the game tick stops. Runs in
 * its own JVM because ending the MIDlet would break every later test sharing the harness.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import coreLG.GameEngine;

/** In a JVM of its own (it ends the MIDlet): a link on its panel, and its confirm. */
public class LinkTest
{
    private static String shown = "";

    @Test
    public void confirmReleasesTheGameAsksThePlatformForTheLinkAndEndsTheMidlet() throws Exception {
        Harness.start();
        // MicroEmulator routes its messages through Message, and the listener keeps the latest
        // text for polling.
        Message.addListener(new MessageListener() {
            public void showMessage(final int level, final String title, final String text, final Throwable thrown) {
                shown = text;
            }
        });
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(2);
        p.out.writeUTF("New version");
        p.out.writeUTF("http://127.0.0.1/x");
        Harness.receive(122, p.get());
        assertSame(LinkPanel.instance, GameEngine.state);
        LinkPanel.instance.centerMenu.action.execute();
        for (int i = 0; i < 100 && shown.indexOf("http://127.0.0.1/x") < 0; ++i) {
            Thread.sleep(20);
        }
        assertTrue(shown.endsWith("http://127.0.0.1/x"));
        // Once the client has closed its connection, any read must hit end of stream; receiving a
        // frame means the connection stayed open.
        try {
            Harness.sent(0);
            fail("the connection is still open");
        }
        catch (EOFException ex) {
        }
        // An unchanged tick over 200 ms shows the game loop has stopped.
        final int tick = GameEngine.tick;
        Thread.sleep(200);
        assertTrue(tick == GameEngine.tick);
    }
}
