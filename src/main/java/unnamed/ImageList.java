package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The character list, and the icons that arrive for it.
 */
public final class ImageList
{
    /** The character list (packet 78), shown as one message: each name with its level. */
    public static void setItems(final Vector players) {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < players.size(); ++i) {
            final PlayerInfo player = (PlayerInfo) players.elementAt(i);
            text.append(player.name).append(" (").append(GameText.levelText()).append(player.level).append(") ");
        }
        coreLG.GameEngine.showMessage(text.toString().trim());
    }

    /** An icon that arrived (packet 115) or was in the cache: the products with its id take it. */
    public static void addImage(final short id, final Image image) {
        final Vector products = ProductScreens.listScreen.items;
        for (int i = 0; i < products.size(); ++i) {
            final Product product = (Product) products.elementAt(i);
            if (product.id == id) {
                product.icon = image;
            }
        }
    }
}
