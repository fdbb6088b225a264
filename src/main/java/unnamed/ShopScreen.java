package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The item shop (packet -3): each item with its icon, the count owned and its prices in xu and
 * luong. Fire buys one with xu (packet 72, answered by Inventory.buyItems); the left softkey asks
 * for the formulas that use the chosen item (packet -18, shown by RecipeCatalog).
 */
public final class ShopScreen extends ItemListScreen implements Action
{
    public static ShopScreen instance;

    public ShopScreen() {
        this.centerMenu = new Menu(GameText.buyText(), this);
        this.leftMenu = new Menu(GameText.recipesText(), new RecipeRequestAction(this));
    }

    public final void setItems(final Vector items) {
        this.fill(items);
    }

    /** An icon that arrived (packet 126) for the items of that type. */
    public final void setIcon(final int iconId, final Image icon) {
        for (int i = 0; i < this.items.size(); ++i) {
            final GlassPart part = (GlassPart) this.items.elementAt(i);
            if (part.typeId == iconId) {
                part.icon = icon;
            }
        }
    }

    protected final String rowText(final int row) {
        final GlassPart part = (GlassPart) this.items.elementAt(row);
        return "x" + Inventory.getSlot(part.typeId).count + "  " + part.xuPrice + GameText.xuUnit() + " / " + part.luongPrice + GameText.luongUnit();
    }

    protected final String title() {
        return money();
    }

    /** Buys one of the chosen item with xu: item type, currency 0 (xu), count 1. */
    public final void execute() {
        final GlassPart part = (GlassPart) this.selected();
        if (part != null) {
            MessageSender.getInstance().sendBuyItem(part.typeId, (byte) 0, (byte) 1);
        }
    }
}
