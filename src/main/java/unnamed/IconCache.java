/*
 * Maps short ids to downloaded icons in a Hashtable, boxing each id as a Short so that lookups
 * match by value.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Icons downloaded by id (packet 115), kept for the session.
 */
public final class IconCache
{
    private final Hashtable icons = new Hashtable();

    public final boolean contains(final short id) {
        return this.icons.containsKey(new Short(id));
    }

    public final Image get(final short id) {
        return (Image) this.icons.get(new Short(id));
    }

    /**
     * A later product with the same id replaces the stored icon.
     */
    public final void put(final Product product) {
        this.icons.put(new Short(product.id), product.icon);
    }
}
