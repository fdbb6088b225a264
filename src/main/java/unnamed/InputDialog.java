package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * A titled text field over the current screen: fire or a tap on the field edits it in the device's
 * text box; the left softkey runs the ok action and the right softkey the cancel action.
 */
public final class InputDialog extends Dialog implements CommandListener
{
    public final InputField textField = new InputField();
    private TextBox box;

    /** The last argument is the number of fields; one field is all that is asked for. */
    public final void open(final String title, final Action ok, final Action cancel, final int fields) {
        this.text = title;
        this.ok = ok;
        this.cancel = cancel;
        this.closable = true;
        this.isShowing = true;
        this.textField.setText("");
    }

    public final void paint(final Graphics g) {
        final int y = GameEngine.height / 2 - 35;
        g.setColor(4682453);
        g.fillRoundRect(10, y, GameEngine.width - 20, 70, 8, 8);
        Fonts.normal.drawString(g, this.text, GameEngine.width / 2, y + 5, 2);
        g.setColor(16777215);
        g.fillRect(20, y + 25, GameEngine.width - 40, 18);
        g.setColor(0);
        g.drawString(this.textField.getText(), 23, y + 27, Graphics.TOP | Graphics.LEFT);
        Fonts.normal.drawString(g, "OK", 20, y + 50, 0);
        Fonts.normal.drawString(g, GameText.back(), GameEngine.width - 20, y + 50, 1);
    }

    public final void handleInput() {
        if (GameEngine.keyPressed[5] || GameEngine.pointerReleased && GameEngine.pointerY < GameEngine.height / 2 + 10) {
            Screen.resetInput();
            this.box = new TextBox(this.text, this.textField.getText(), 40, TextField.ANY);
            this.box.addCommand(new Command("OK", Command.OK, 1));
            this.box.setCommandListener(this);
            Display.getDisplay(TerrainMidlet.instance).setCurrent(this.box);
            return;
        }
        super.handleInput();
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        this.textField.setText(this.box.getString());
        GameEngine.returnTick = GameEngine.tick;
        Display.getDisplay(TerrainMidlet.instance).setCurrent(GameEngine.instance);
    }
}
