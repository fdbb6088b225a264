package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * A player's detail (packet 34, asked with the player's key): level and percent, xu and luong, the
 * description, and the clan icon. Outside the room it is this screen over the menus' sky; back
 * returns to the screen it was opened from.
 */
public final class RoomDetail extends Screen implements Action
{
    public static RoomDetail instance = new RoomDetail();
    public byte mode;
    public byte levelMin;
    public int minBet;
    public int maxBet;
    public int minXu;
    public int maxXu;
    public int cap;
    public String description;
    public Image icon;
    private Screen back;

    public RoomDetail() {
        this.rightMenu = new Menu(GameText.back(), this);
    }

    public final void show() {
        if (GameEngine.state != this) {
            this.back = GameEngine.state;
        }
        super.show();
    }

    public final void execute() {
        this.back.show();
    }

    public final void update() {
        Background.update();
    }

    public final void paint(final Graphics g) {
        Scenery.paint(g);
        Background.paint(g);
        Fonts.title.drawString(g, GameText.info(), GameEngine.width / 2, 5, 2);
        final String[] lines = Fonts.normal.wrap(this.description, GameEngine.width - 20);
        g.setColor(1120295);
        g.fillRoundRect(4, 26, GameEngine.width - 8, 50 + lines.length * 18, 8, 8);
        if (this.icon != null) {
            g.drawImage(this.icon, 10, 30, 0);
        }
        Fonts.normal.drawString(g, GameText.levelText() + this.mode + " + " + this.levelMin + "%", 50, 30, 0);
        Fonts.normal.drawString(g, this.minBet + GameText.xuUnit() + "  " + this.maxBet + GameText.luongUnit(), 50, 48, 0);
        for (int i = 0; i < lines.length; ++i) {
            Fonts.normal.drawString(g, lines[i], 10, 72 + i * 18, 0);
        }
        super.paint(g);
    }
}
