/*
 * Shows one box at a time through GameEngine.currentDialog. show stores the text and both actions
 * and makes this the current dialog, paint wraps and centres the text, and handleInput chooses the
 * action. A box that is not closable ignores all input, so it stays until something else closes
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The message, waiting and yes/no box drawn over the current screen. The left softkey, fire or a
 * tap runs the first action, the right softkey the second; each closes the box first.
 */
public class Dialog
{
    public boolean isShowing;
    public String text;
    protected Action ok;
    protected Action cancel;
    protected boolean closable;

    public final void show(final String text, final Action ok, final Action cancel, final boolean closable) {
        this.text = text;
        this.ok = ok;
        this.cancel = cancel;
        this.closable = closable;
        this.isShowing = true;
        GameEngine.currentDialog = this;
    }

    public void paint(final Graphics g) {
        final String[] lines = Fonts.normal.wrap(this.text, GameEngine.width - 40);
        // Each wrapped line takes 16 pixels, plus 30 for the margins and the softkey row; for
        // example, three lines give 78 pixels, centred vertically.
        final int h = lines.length * 16 + 30;
        final int y = (GameEngine.height - h) / 2;
        g.setColor(4682453);
        g.fillRoundRect(10, y, GameEngine.width - 20, h, 8, 8);
        for (int i = 0; i < lines.length; ++i) {
            Fonts.normal.drawString(g, lines[i], GameEngine.width / 2, y + 6 + i * 16, 2);
        }
        if (this.closable) {
            Fonts.normal.drawString(g, "OK", 20, y + h - 20, 0);
            // The back label shows only when there is a second action, but the right softkey still
            // closes a box that has none.
            if (this.cancel != null) {
                Fonts.normal.drawString(g, GameText.back(), GameEngine.width - 20, y + h - 20, 1);
            }
        }
    }

    public void handleInput() {
        if (!this.closable) {
            return;
        }
        Action action = null;
        boolean answered = false;
        // A tap on the left half counts as OK. Because pointerReleased is tested again below, a
        // tap on the right half falls through to cancel.
        if (GameEngine.keyReleased[12] || GameEngine.keyPressed[5] || GameEngine.pointerReleased && GameEngine.pointerX < GameEngine.width / 2) {
            action = this.ok;
            answered = true;
        }
        else if (GameEngine.keyReleased[13] || GameEngine.pointerReleased) {
            action = this.cancel;
            answered = true;
        }
        // Input is cleared and the box closed before the action runs, so an action that opens
        // another dialog does not have it closed at once or fed the same key.
        if (answered) {
            Screen.resetInput();
            GameEngine.closeDialog();
            if (action != null) {
                action.execute();
            }
        }
    }
}
