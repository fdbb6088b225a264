package unnamed;

import java.util.Vector;

/**
 * The equipment shop (packet 103): each part with its prices in xu and luong. Fire buys the chosen
 * one with xu (packet 104: its place in the list, currency 0); the bought item comes into the bag.
 */
public final class EquipShopScreen extends ItemListScreen implements Action
{
    public static EquipShopScreen instance;

    public EquipShopScreen() {
        this.centerMenu = new Menu(GameText.buyText(), this);
    }

    /** Shows the parts on sale, with the main menu to go back to. */
    public final void setItems(final Vector items) {
        this.fill(items);
        this.attachMenu(Game.menu);
    }

    protected final String rowText(final int row) {
        final GlassPart part = (GlassPart) this.items.elementAt(row);
        return part.xuPrice + GameText.xuUnit() + " / " + part.luongPrice + GameText.luongUnit() + "  *" + part.rank;
    }

    protected final String title() {
        return money();
    }

    public final void execute() {
        final GlassPart part = (GlassPart) this.selected();
        if (part != null) {
            MessageSender.getInstance().sendEquipShop((byte) 0, null, (short) part.listIndex, (byte) 0);
        }
    }
}
