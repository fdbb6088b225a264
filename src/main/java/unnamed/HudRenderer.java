package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * The match's HUD in screen coordinates: the local fighter's line on top, the wind under it (the
 * corner's badge is CounterHud), "your turn", the power bar, the touch buttons (items, walk left and right, fire) or the items softkey,
 * and the round's banner (GameScreen.statusText).
 */
public final class HudRenderer
{
    public static Image unitImage;
    /** The local fighter's name and HP, made again by GameScreen.refresh. */
    static String line = "";

    public static void draw(final Graphics g) {
        final int w = GameEngine.width;
        final int h = GameEngine.height;
        g.setColor(0x102040);
        g.fillRect(0, 0, w, 16);
        Fonts.normal.drawString(g, line, 2, 1, 0);
        final int wind = GameScreen.windX;
        Fonts.normal.drawString(g, GameText.wind() + (wind < 0 ? " << " : " >> ") + Math.abs(wind), 2, 18, 0);
        final Fighter me = GameScreen.localFighter();
        final boolean myTurn = me != null && me.takesInput && PlayerList.isMyTurn();
        if (myTurn && GameScreen.showOverlay) {
            Fonts.gainFont.drawString(g, GameText.yourTurn(), w / 2, 18, 2);
            if (GameEngine.touchMode) {
                final int y = h - 25;
                g.setColor(0x4060A0);
                g.fillRect(2, y - 12, 26, 24);
                // Each is drawn in the middle of the area Fighter.handleInput takes for it.
                final int left = GameScreen.leftButtonX + 30;
                final int right = GameScreen.rightButtonX + 30;
                g.fillTriangle(left + 10, y - 12, left + 10, y + 12, left - 10, y);
                g.fillTriangle(right - 10, y - 12, right - 10, y + 12, right + 10, y);
                g.setColor(0xE04020);
                g.fillArc(GameScreen.fireButtonX - 5, y - 15, 30, 30, 0, 360);
                Fonts.normal.drawString(g, "+", 15, y - 7, 2);
            }
            else {
                Fonts.normal.drawString(g, GameText.items(), 3, h - 18, 0);
            }
        }
        GameScreen.powerBar.draw(g, me);
        if (!GameScreen.statusText.equals("")) {
            Fonts.title.drawString(g, GameScreen.statusText, w / 2, h / 2 - 10, 2);
        }
    }
}
