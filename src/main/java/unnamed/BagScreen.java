package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The bag: owned equipment and materials.
 */
public final class BagScreen extends Screen
{
    public static BagScreen instance;

    public static void setItems(final Vector items) {
    }

    public static void addOwnedItem(final GlassPart part, final boolean stackable) {
    }

    public static void addToBag(final GlassPart part) {
    }

    public final void layoutItems() {
    }

    public final void removeItem(final int dbKey, final byte count) {
    }

    public final GlassPart findItem(final int dbKey) {
        return null;
    }

    public final void refreshItems() {
    }

    public final void clearItems() {
    }

    public final void resetItems() {
    }

    public final void openList() {
    }

    public final void attachMenu(final MenuScreen menu) {
    }

    public final void replaceItem(final GlassPart part) {
    }

    public final void setIcon(final int iconId, final Image icon) {
    }
}
