package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * A list of items in 40-pixel rows between a 40-pixel header and a 60-pixel foot (the text of the
 * chosen row and the softkeys): up and down or a tap choose a row. As the forge's list of chosen
 * items it has the popup of ShopMenuBuilder and ReleaseAction as its back; the shop, bag and other
 * item screens are lists of this kind with softkeys of their own.
 */
public class ItemListScreen extends Screen
{
    public Vector items = new Vector();
    /** The chosen row; -1 while none is chosen. */
    public int selectedIndex = -1;
    /** How far the rows may scroll: their height less the 100 pixels of header and foot. */
    public int maxScroll;
    public Screen previousScreen;
    protected int scroll;

    protected ItemListScreen() {
    }

    /** The forge's list of chosen items, opened from the given screen. */
    ItemListScreen(final Screen previous) {
        this.previousScreen = previous;
        this.leftMenu = new Menu(GameText.menuText(), new ShopMenuBuilder(this));
        this.rightMenu = new Menu(GameText.back(), new ReleaseAction(this));
    }

    /** Opens the list with the main menu as the screen to go back to, and this list as the one the menu closes back to. */
    public final void attachMenu(final MenuScreen menu) {
        this.previousScreen = menu;
        menu.previousScreen = this;
        if (this.rightMenu == null) {
            this.rightMenu = new Menu(GameText.back(), new ReleaseAction(this));
        }
        this.show();
    }

    /** Takes new rows, the first one chosen. */
    protected final void fill(final Vector rows) {
        this.items = rows;
        this.selectedIndex = rows.size() > 0 ? 0 : -1;
        this.scroll = 0;
        this.layout();
    }

    /** Recomputes the scroll limit after the rows changed and keeps the choice inside them. */
    public final void layout() {
        this.maxScroll = this.rowCount() * 40 - (GameEngine.height - 100);
        if (this.selectedIndex >= this.rowCount()) {
            this.selectedIndex = this.rowCount() - 1;
        }
    }

    /** The chosen item, or null. */
    protected final Object selected() {
        return this.selectedIndex >= 0 && this.selectedIndex < this.items.size() ? this.items.elementAt(this.selectedIndex) : null;
    }

    protected int rowCount() {
        return this.items.size();
    }

    protected Image rowIcon(final int row) {
        return ((GlassPart) this.items.elementAt(row)).icon;
    }

    protected String rowName(final int row) {
        return ((GlassPart) this.items.elementAt(row)).name;
    }

    /** The second line of a row: an item's count when it has one. */
    protected String rowText(final int row) {
        final GlassPart part = (GlassPart) this.items.elementAt(row);
        return part.count > 0 ? "x" + part.count : part.detail;
    }

    /** The header line. */
    protected String title() {
        return null;
    }

    /** The player's xu and luong, the header of the shops. */
    protected static String money() {
        return TerrainMidlet.player.xu + GameText.xuUnit() + "  " + TerrainMidlet.player.luong + GameText.luongUnit();
    }

    /** The text under the rows: the chosen item's detail. */
    protected String footText() {
        final Object item = this.selected();
        return item instanceof GlassPart ? ((GlassPart) item).detail : null;
    }

    public void paint(final Graphics g) {
        final int w = GameEngine.width;
        final int bottom = GameEngine.height - 60;
        g.setColor(1120295);
        g.fillRect(0, 0, w, GameEngine.height);
        if (this.title() != null) {
            Fonts.title.drawString(g, this.title(), w / 2, 10, 2);
        }
        g.setClip(0, 40, w, bottom - 40);
        for (int i = 0; i < this.rowCount(); ++i) {
            final int y = 40 + i * 40 - this.scroll;
            if (y + 40 < 40 || y > bottom) {
                continue;
            }
            if (i == this.selectedIndex) {
                g.setColor(4682453);
                g.fillRect(0, y, w, 40);
            }
            final Image icon = this.rowIcon(i);
            if (icon != null) {
                g.drawImage(icon, 20, y + 20, Graphics.HCENTER | Graphics.VCENTER);
            }
            Fonts.normal.drawString(g, this.rowName(i), 44, y + 4, 0);
            final String text = this.rowText(i);
            if (text != null) {
                Fonts.blue.drawString(g, text, 44, y + 21, 0);
            }
        }
        g.setClip(0, 0, w, GameEngine.height);
        final String foot = this.footText();
        if (foot != null) {
            final String[] lines = Fonts.normal.wrap(foot, w - 8);
            for (int i = 0; i < lines.length && i < 2; ++i) {
                Fonts.normal.drawString(g, lines[i], 4, bottom + 2 + i * 18, 0);
            }
        }
        super.paint(g);
    }

    public void handleInput() {
        int row = this.selectedIndex;
        if (GameEngine.keyPressed[2]) {
            GameEngine.keyPressed[2] = false;
            --row;
        }
        else if (GameEngine.keyPressed[8]) {
            GameEngine.keyPressed[8] = false;
            ++row;
        }
        else if (GameEngine.pointerReleased && GameEngine.pointerY >= 40 && GameEngine.pointerY < GameEngine.height - 60) {
            GameEngine.pointerReleased = false;
            row = (GameEngine.pointerY - 40 + this.scroll) / 40;
        }
        if (row != this.selectedIndex && row >= 0 && row < this.rowCount()) {
            this.selectedIndex = row;
            final int view = GameEngine.height - 100;
            if (row * 40 < this.scroll) {
                this.scroll = row * 40;
            }
            else if (row * 40 + 40 > this.scroll + view) {
                this.scroll = row * 40 + 40 - view;
            }
            if (this.scroll > this.maxScroll) {
                this.scroll = this.maxScroll;
            }
            if (this.scroll < 0) {
                this.scroll = 0;
            }
        }
        super.handleInput();
    }
}
