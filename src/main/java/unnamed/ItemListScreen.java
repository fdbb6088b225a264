package unnamed;

import java.util.Vector;

/**
 * A list of chosen items in 40-pixel rows, with the popup of ShopMenuBuilder.
 */
public final class ItemListScreen extends Screen
{
    public Vector items = new Vector();
    public int selectedIndex = -1;
    public int maxScroll;
    public Screen previousScreen;
}
