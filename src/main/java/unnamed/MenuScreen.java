package unnamed;

import javax.microedition.lcdui.Image;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * The main menu (Game.menu). Each entry sends the request whose answer opens its screen; the left
 * softkey logs out, the right one (when the menu was opened from a screen) goes back to that screen.
 */
public final class MenuScreen extends ItemListScreen implements Action
{
    private final String[] entries = GameText.menuEntries();
    private final Menu close = new Menu(GameText.closeText(), new CloseMenuAction(ServerMessageHandler.getInstance()));

    public MenuScreen() {
        this.selectedIndex = 0;
        this.leftMenu = new Menu(GameText.logout(), new CoreResetAction(this));
        this.centerMenu = new Menu(GameText.select(), this);
    }

    public final void show() {
        this.refresh();
        this.rightMenu = this.previousScreen == null ? null : this.close;
        super.show();
    }

    public final void refresh() {
        this.layout();
    }

    protected final int rowCount() {
        return this.entries.length;
    }

    protected final String rowName(final int row) {
        return this.entries[row];
    }

    protected final String rowText(final int row) {
        return null;
    }

    protected final Image rowIcon(final int row) {
        return null;
    }

    /** The player's money as it is now (packets 3, 71, 105 and the shops change it). */
    protected final String title() {
        return TerrainMidlet.player == null ? null : TerrainMidlet.player.name + ": " + money();
    }

    protected final String footText() {
        return null;
    }

    /** Sends the chosen entry's request; its answer opens the screen. */
    public final void execute() {
        final MessageSender sender = MessageSender.getInstance();
        switch (this.selectedIndex) {
            case 0: // play: the room categories (6)
                GameEngine.showWaiting(GameText.waiting());
                sender.requestCategories();
                break;
            case 1: // missions (-23)
                sender.sendMission((byte) 0, (byte) 0);
                break;
            case 2: // item shop (-3)
                sender.sendItemShop((byte) 0, (byte) 0, (byte) 0, (byte) 0);
                break;
            case 3: // equipment shop (103)
                sender.requestEquipShop();
                break;
            case 4: // bag: its items (101) and the list (102)
                sender.sendBag(new int[0]);
                break;
            case 5: // upgrade (99), which closes the waiting message
                Game.waitingForLevel = true;
                GameEngine.showWaiting(GameText.waiting());
                sender.requestUpgrade();
                break;
            case 6: // products (116)
                sender.requestProducts((byte) 0);
                break;
            case 7: // rankings: the -12 ranking and the types named at login (-14)
                OptionMenu.showRanks();
                break;
            case 8: // gifts: all twelve slots (-17 kind -2)
                sender.requestGifts((byte) -2);
                break;
            case 9: // lucky wheel (110)
                sender.requestLuckyWheel((byte) 0);
                break;
            case 10: // recharge by card (122 type 0)
                sender.sendOptionalText((byte) 0, null);
                break;
            case 11: // links (122 type 2)
                sender.sendOptionalText((byte) 2, null);
                break;
            case 12: // characters: their slots came with the login (3) and the constants (64)
                if (ItemShop.instance != null) {
                    ItemShop.instance.attachMenu(this);
                }
                break;
            case 13: // forge: the bag's request, whose items (101) open it
                ItemScreen.waiting = true;
                sender.sendBag(new int[0]);
                break;
        }
    }
}
