package unnamed;

/**
 * Spends the level points (packet 99).
 */
public final class UpgradeScreen extends Screen
{
    public static UpgradeScreen instance;

    public final void attachMenu(final MenuScreen menu) {
    }
}
