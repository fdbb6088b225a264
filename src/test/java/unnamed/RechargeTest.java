/*
 * Checks the recharge screen built from a type 122 frame and the SMS prompt from type 63, steering
 * the dialogs through the key arrays. enter types into GameEngine.inputDialog and sets key 12. It
 * waits for the game loop to clear the key and then 100 ms more, so the next dialog is up. The
 * first card row asks for a code and then a serial, and it sends its first string, the code and
 * the serial with type 77. The second row sends its own first string, the code and an empty third
 * string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import coreLG.GameEngine;

/** Recharge by card (two fields, the gift code in one) and by SMS. */
public class RechargeTest
{
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    /** Types the text into the open input dialog and presses its OK (the left softkey). */
    static void enter(final String text) throws Exception {
        assertSame(GameEngine.inputDialog, GameEngine.currentDialog);
        GameEngine.inputDialog.textField.setText(text);
        GameEngine.keyReleased[12] = true;
        // The poll runs in 20 ms steps and gives up after 100 tries, so a key that is never
        // consumed cannot hang the test.
        for (int i = 0; i < 100 && GameEngine.keyReleased[12]; ++i) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
    }

    @Test
    public void cardAsksCodeThenSerialAndGiftCodeOnlyItsCode() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeByte(0);
        p.out.writeUTF("VT");
        p.out.writeUTF("Viettel card");
        p.out.writeUTF("");
        p.out.writeUTF(" giftcode");
        p.out.writeUTF("Gift code");
        p.out.writeUTF("");
        GameEngine.closeDialog();
        Harness.receive(122, p.get());
        assertSame(RechargeScreen.instance, GameEngine.state);
        Harness.clear();
        GameEngine.keyPressed[5] = true;
        Thread.sleep(200);
        assertEquals(GameText.cardCodePrompt(), GameEngine.inputDialog.text);
        // An empty first field is expected to stop at an error dialog instead of moving on to the
        // serial.
        enter("");
        assertEquals(GameText.emptyFirstField(), GameEngine.currentDialog.text);
        // Dismisses the error dialog. The next enter asserts that the input dialog is back.
        GameEngine.keyReleased[12] = true;
        Thread.sleep(200);
        enter("1234");
        assertEquals(GameText.serialPrompt(), GameEngine.inputDialog.text);
        enter("5678");
        DataInputStream in = Harness.sent(77);
        assertEquals("VT", in.readUTF());
        assertEquals("1234", in.readUTF());
        assertEquals("5678", in.readUTF());
        assertEquals(GameText.waiting(), GameEngine.currentDialog.text);

        GameEngine.closeDialog();
        // Key 8 moves to the second row, whose code is sent with an empty serial.
        GameEngine.keyPressed[8] = true;
        Thread.sleep(200);
        GameEngine.keyPressed[5] = true;
        Thread.sleep(200);
        enter("GIFT");
        in = Harness.sent(77);
        assertEquals(" giftcode", in.readUTF());
        assertEquals("GIFT", in.readUTF());
        assertEquals("", in.readUTF());
        GameEngine.closeDialog();
    }

    @Test
    public void smsPromptSendsTheTextThroughTheDeviceAndSaysSent() throws Exception {
        final Harness.Payload p = new Harness.Payload();
        p.out.writeUTF("Send SMS?");
        p.out.writeUTF("NAP 1001");
        p.out.writeUTF("8785");
        Harness.receive(63, p.get());
        assertEquals("Send SMS?", GameEngine.currentDialog.text);
        // Confirming the prompt is expected to replace it with the sent notice.
        GameEngine.keyReleased[12] = true;
        Thread.sleep(300);
        assertEquals(GameText.smsSentText(), GameEngine.currentDialog.text);
        GameEngine.closeDialog();
    }
}
