/*
 * A single test feeds three chat packets (86, 123 and 5) and a packet 32 into Game and checks that
 * Game.instance.lines holds only the last three lines. It then checks that packets 9 and 48 put
 * their text in GameEngine.currentDialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** Chat lines and notices through Game's callbacks. */
public class ChatTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void chatAndNoticesKeepTheLastThreeLinesAndTextsComeAsMessages() throws Exception {
        Harness.Payload p = new Harness.Payload();
        p.out.writeUTF("Bob");
        p.out.writeUTF("Hello");
        p.out.writeByte(0);
        Harness.receive(86, p.get());
        p = new Harness.Payload();
        p.out.writeUTF("Cat");
        p.out.writeUTF("Left side");
        Harness.receive(123, p.get());
        p = new Harness.Payload();
        p.out.writeInt(1002);
        p.out.writeUTF("Bob");
        p.out.writeUTF("Again?");
        Harness.receive(5, p.get());
        Harness.receive(32, new byte[] { 2 });
        // Four lines arrive, so the first, "Bob: Hello" from packet 86, is the one dropped.
        assertEquals(3, Game.instance.lines.size());
        // The packet 123 line carries the team suffix after the name.
        assertEquals("Cat " + GameText.teamSuffix() + ": Left side", Game.instance.lines.elementAt(0));
        assertEquals("Bob: Again?", Game.instance.lines.elementAt(1));
        assertEquals(GameText.roundType() + 2, Game.instance.lines.elementAt(2));

        p = new Harness.Payload();
        p.out.writeInt(1);
        p.out.writeUTF("Bet raised");
        Harness.receive(9, p.get());
        assertEquals("Bet raised", GameEngine.currentDialog.text);
        p = new Harness.Payload();
        p.out.writeUTF("Closes Sunday");
        p.out.writeUTF("Ranking");
        Harness.receive(48, p.get());
        // Packet 48 shows its second string, a colon, then its first.
        assertEquals("Ranking: Closes Sunday", GameEngine.currentDialog.text);
        // Leaves no dialog open in the engine that the other tests share.
        GameEngine.closeDialog();
    }
}
