package unnamed;

import java.util.Vector;

/**
 * The equipment shop (packet 103).
 */
public final class EquipShopScreen extends Screen
{
    public static EquipShopScreen instance;

    public final void setItems(final Vector items) {
    }
}
