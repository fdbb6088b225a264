package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The item shop (packet -3).
 */
public final class ShopScreen extends Screen
{
    public static ShopScreen instance;

    public final void setItems(final Vector items) {
    }

    public final void attachMenu(final MenuScreen menu) {
    }

    public final void setIcon(final int iconId, final Image icon) {
    }
}
