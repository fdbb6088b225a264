package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The product list (packet 116) and the product detail (117): two screens of one kind. The list
 * shows each product's icon (packet 115, or the icon cache), name and prices; fire asks for the
 * chosen product's detail. The detail shows the product (its prices follow packet -22) and its
 * lines of values.
 */
public final class ProductScreens extends ItemListScreen implements Action
{
    public static ProductScreens listScreen = new ProductScreens();
    public static ProductScreens detailScreen = new ProductScreens();
    /** The product of the detail screen; null on the list. */
    public Product product;

    private ProductScreens() {
        this.rightMenu = new Menu(GameText.back(), new ReleaseAction(this));
    }

    /** Shows the screen; back returns to the given screen (or where it did, when it is this one). */
    public final void showFor(final Screen previous) {
        if (previous != this) {
            this.previousScreen = previous;
        }
        if (this.product != null) {
            this.selectedIndex = -1;
            this.scroll = 0;
            this.layout();
        }
        this.show();
    }

    /** The products of the list; their icons come from the cache or are asked for. */
    public final void setProducts(final byte type, final Vector products) {
        this.fill(products);
        this.centerMenu = new Menu(GameText.info(), this);
        for (int i = 0; i < products.size(); ++i) {
            MessageSender.getInstance().sendItemRequest(((Product) products.elementAt(i)).id);
        }
    }

    protected final int rowCount() {
        return this.product == null ? this.items.size() : this.product.lineTexts.length;
    }

    protected final Image rowIcon(final int row) {
        return this.product == null ? ((Product) this.items.elementAt(row)).icon : null;
    }

    protected final String rowName(final int row) {
        return this.product == null ? ((Product) this.items.elementAt(row)).name : this.product.lineTexts[row];
    }

    protected final String rowText(final int row) {
        return this.product == null ? prices((Product) this.items.elementAt(row)) : "" + this.product.lineValues[row];
    }

    protected final String title() {
        return this.product == null ? money() : this.product.name;
    }

    protected final String footText() {
        final Product item = this.product == null ? (Product) this.selected() : this.product;
        return item == null ? null : (this.product == null ? "" : prices(item) + ". ") + item.description;
    }

    private static String prices(final Product item) {
        return item.price + GameText.xuUnit() + " / " + item.price2 + GameText.luongUnit() + " / " + item.cup + " " + GameText.cupLabel();
    }

    /** Asks for the chosen product's detail (packet 117). */
    public final void execute() {
        final Product item = (Product) this.selected();
        if (item != null) {
            MessageSender.getInstance().requestProductDetail(item.id);
        }
    }
}
