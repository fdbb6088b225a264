package unnamed;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The second account's screen (packet -100): its name (Game.playerNames of the selected index)
 * over the two texts from the server, and a back softkey.
 */
public final class AccountScreen extends Screen
{
    public static AccountScreen instance;
    public static String firstText;
    public static String secondText;

    public AccountScreen() {
        this.rightMenu = new Menu(GameText.back(), Game.instance);
    }

    public final void init() {
        this.show();
    }

    public final void paint(final Graphics g) {
        Fonts.title.drawString(g, Game.playerNames[Game.selectedIndex], GameEngine.width / 2, 3, 2);
        int y = 30;
        final String[] first = Fonts.normal.wrap(firstText, GameEngine.width - 20);
        final String[] second = Fonts.normal.wrap(secondText, GameEngine.width - 20);
        for (int i = 0; i < first.length + second.length; ++i) {
            Fonts.normal.drawString(g, i < first.length ? first[i] : second[i - first.length], 10, y, 0);
            y += i == first.length - 1 ? 24 : 16;
        }
        super.paint(g);
    }
}
