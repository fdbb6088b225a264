/*
 * Lists rows that are either RankEntry or PlayerInfo objects, with a highlighted selection moved
 * by up and down and a scroll offset that keeps the selection inside the visible window.
 * setPlayers replaces the rows and resets selection and scroll; setRanks is its pageless case.
 * When page is 0 or more, right asks the server for the next page and left for the previous one,
 * except on page 0. The request changes neither page nor rows here.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * The ranking list (packet -12) and the player lists of Game's callbacks (-14, 29, 36, 118):
 * one row per entry, up and down choose; a -14 list turns its pages with left and right.
 */
public final class RankList extends Screen
{
    public static RankList instance = new RankList();
    String title = "";
    Vector rows = new Vector();
    private int selectedIndex;
    private int scrollOffset;
    /** The -14 list's type and page; page -1 for a list without pages. */
    private byte kind;
    byte page = -1;

    public RankList() {
        this.rightMenu = new Menu(GameText.back(), Game.instance);
    }

    public final void setRanks(final Vector ranks) {
        this.setPlayers(GameText.rankTitle(), ranks, (byte) 0, (byte) -1);
    }

    /** The rows are RankEntry or PlayerInfo objects. */
    public final void setPlayers(final String title, final Vector players, final byte kind, final byte page) {
        this.title = title;
        this.rows = players;
        this.kind = kind;
        this.page = page;
        this.selectedIndex = 0;
        this.scrollOffset = 0;
    }

    public final void update() {
        Background.update();
    }

    public final void handleInput() {
        super.handleInput();
        if (GameEngine.keyPressed[8] && this.selectedIndex < this.rows.size() - 1) {
            ++this.selectedIndex;
        }
        else if (GameEngine.keyPressed[2] && this.selectedIndex > 0) {
            --this.selectedIndex;
        }
        else if (this.page >= 0 && (GameEngine.keyPressed[6] || GameEngine.keyPressed[4] && this.page > 0)) {
            // The handler passed the type negated; the request takes it as the server sent it.
            MessageSender.getInstance().requestListPageWithType((byte) -this.kind, this.page + (GameEngine.keyPressed[6] ? 1 : -1));
        }
        // Clears the direction keys so a press is acted on once; otherwise the next frame would
        // step again.
        GameEngine.keyPressed[2] = GameEngine.keyPressed[4] = GameEngine.keyPressed[6] = GameEngine.keyPressed[8] = false;
        // Rows fitting between the title band and the bottom bar, 20 pixels each: height 320 with
        // a 20-pixel bar gives (320 - 45 - 20) / 20 = 12.
        final int visible = (GameEngine.height - 45 - Screen.bottomBarHeight) / 20;
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
        else if (this.selectedIndex >= this.scrollOffset + visible) {
            // With 12 visible and offset 0, selecting row 12 moves the offset to 1, making the
            // selection the last visible row.
            this.scrollOffset = this.selectedIndex - visible + 1;
        }
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        // The page is shown counted from 1.
        Fonts.title.drawString(g, this.page < 0 ? this.title : this.title + " " + (this.page + 1), GameEngine.width / 2, 3, 2);
        // The loop runs to the last row, not the last visible one; this clip keeps rows past the
        // window from drawing over the title or the bottom bar.
        g.setClip(0, 25, GameEngine.width, GameEngine.height - 25 - Screen.bottomBarHeight);
        for (int i = this.scrollOffset; i < this.rows.size(); ++i) {
            final int y = 25 + (i - this.scrollOffset) * 20;
            if (i == this.selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, y, GameEngine.width, 20);
            }
            final Object row = this.rows.elementAt(i);
            if (row instanceof RankEntry) {
                final RankEntry rank = (RankEntry) row;
                Fonts.normal.drawString(g, rank.rank + ". " + rank.name + " Lv" + rank.level, 5, y + 3, 0);
                Fonts.normal.drawString(g, rank.score + " / " + rank.points, GameEngine.width - 5, y + 3, 1);
            }
            else {
                // Any row that is not a RankEntry is taken as a PlayerInfo.
                final PlayerInfo player = (PlayerInfo) row;
                // Online players get a green dot left of the name.
                if (player.online) {
                    g.setColor(65280);
                    g.fillArc(5, y + 6, 8, 8, 0, 360);
                }
                Fonts.normal.drawString(g, player.name, 18, y + 3, 0);
                // Board users (36) come with names only.
                if (player.level > 0) {
                    Fonts.normal.drawString(g, "Lv" + player.level, GameEngine.width - 5, y + 3, 1);
                }
            }
        }
        // Called after the rows, so what Screen paints lies over them.
        super.paint(g);
    }
}
