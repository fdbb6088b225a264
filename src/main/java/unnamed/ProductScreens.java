package unnamed;

import java.util.Vector;

/**
 * The product list and product detail screens.
 */
public final class ProductScreens extends Screen
{
    public static ProductScreens listScreen = new ProductScreens();
    public static ProductScreens detailScreen = new ProductScreens();
    public Product product;

    public final void showFor(final Screen previous) {
    }

    public final void setProducts(final byte type, final Vector products) {
    }
}
