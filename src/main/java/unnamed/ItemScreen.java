package unnamed;

/**
 * The item screen: equipment and materials to upgrade or craft.
 */
public final class ItemScreen extends Screen
{
    public static ItemScreen instance;

    public final void setNotice(final String text) {
    }

    public final void removeItem(final int dbKey, final byte count) {
    }

    public final GlassPart findItem(final int dbKey) {
        return null;
    }

    public final void refresh() {
    }

    public final void showResult(final String text) {
    }
}
