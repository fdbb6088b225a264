package unnamed;

/**
 * The main menu (Game.menu; CoreResetAction's host and CloseMenuAction's menu are this one object).
 */
public final class MenuScreen extends Screen
{
    public Screen previousScreen;

    public final void refresh() {
    }
}
