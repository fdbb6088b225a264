package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * The ten characters: the free and bought ones can be chosen (packet 69), the others are bought
 * with xu (packet 74); the chosen character's look is drawn in the header.
 */
public final class ItemShop extends ItemListScreen implements Action
{
    public static ItemShop instance;
    public static byte[] unlocked = new byte[10];
    public static int[] xuPrices = new int[10];
    public static short[] luongPrices = new short[10];
    public static byte[] bonusIds;
    public static byte[] bonusCounts;
    /** The first character that is bought (0 to 2 are free); the server numbers the bought ones from it. */
    public static int slotOffset = 3;

    public ItemShop() {
        this.centerMenu = new Menu(GameText.select(), this);
        this.selectedIndex = 0;
        this.layout();
    }

    /** The chosen character changed (packet 69): its look is built again. */
    public final void refresh() {
        TerrainMidlet.player.refreshLook();
    }

    protected final int rowCount() {
        return 10;
    }

    protected final Image rowIcon(final int row) {
        return null;
    }

    protected final String rowName(final int row) {
        return GameText.characterText() + " " + (row + 1);
    }

    protected final String rowText(final int row) {
        if (unlocked[row] != 0) {
            return row == TerrainMidlet.player.slot ? GameText.usingText() : null;
        }
        return xuPrices[row] + GameText.xuUnit() + " / " + luongPrices[row] + GameText.luongUnit();
    }

    protected final String title() {
        return money();
    }

    public final void paint(final Graphics g) {
        super.paint(g);
        TerrainMidlet.player.inventory.draw(g, 0, 0, GameEngine.width - 24, 38);
    }

    /** Chooses an owned character, or buys the chosen one with xu (currency 0). */
    public final void execute() {
        if (unlocked[this.selectedIndex] != 0) {
            MessageSender.getInstance().sendChooseGun((byte) this.selectedIndex);
        }
        else {
            MessageSender.getInstance().sendBuyGun((byte) 0, (byte) (this.selectedIndex - slotOffset));
        }
    }
}
