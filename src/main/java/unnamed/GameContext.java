package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * The room: its players per slot, owner, bet and item slots, and the settings of the match. The
 * screen lists the eight slots with each player's level and ready flag (the owner is always
 * ready) and the chosen map's icon. The left softkey is start for the owner and ready for the
 * others, fire opens info and kick for the chosen player and the item slots of the match, the
 * right softkey leaves the room.
 */
public final class GameContext extends ItemListScreen implements Action
{
    public static GameContext instance;
    public static Image groundImage;
    public static byte mode;
    public static byte roomType;
    public static byte roomId;
    public static byte mapId;
    public static byte[] teamA;
    public static byte[] teamB;
    public int phase;
    public Vector bosses = new Vector();
    /** The item chosen for each slot of the match, -1 for none. */
    public short[] slotItems = { -1, -1, -1, -1, -1, -1, -1, -1 };
    public final PlayerInfo[] players = new PlayerInfo[8];
    private int ownerId;
    private int bet;
    private final Menu startMenu = new Menu(GameText.start(), new LobbyAction(LobbyAction.READY));
    private final Menu readyMenu = new Menu(GameText.ready(), this.startMenu.action);
    private final Vector choices = new Vector();

    public GameContext() {
        this.selectedIndex = 0;
        this.centerMenu = new Menu(GameText.select(), this);
        this.rightMenu = new Menu(GameText.leave(), new LobbyAction(LobbyAction.LEAVE));
        this.choices.addElement(new Menu(GameText.info(), new LobbyAction(LobbyAction.INFO)));
        this.choices.addElement(new Menu(GameText.kick(), new LobbyAction(LobbyAction.KICK)));
        this.choices.addElement(new Menu(GameText.items(), new LobbyAction(LobbyAction.ITEMS)));
    }

    /**
     * The downloaded map icons (packet 90 sub-case 1, stored as "icondata2") for the map choice: a
     * ResourceLoader pack whose names are the map ids.
     */
    public static void setMapIcons(final byte[] data) {
        final ResourceLoader icons = new ResourceLoader(data);
        for (int id = 0; id < 128; ++id) {
            final Image icon = icons.loadImage(String.valueOf(id));
            if (icon != null) {
                GameScreen.worldMap.setMapIcon(id, icon);
            }
        }
    }

    /** The room as joined (packet 8): its owner, its bet and the players by slot (dbKey -1 empty). */
    public final void setPlayers(final int ownerId, final int bet, final Vector players) {
        this.ownerId = ownerId;
        this.bet = bet;
        this.selectedIndex = 0;
        this.scroll = 0;
        for (int i = 0; i < this.players.length; ++i) {
            final PlayerInfo player = i < players.size() ? (PlayerInfo) players.elementAt(i) : null;
            this.players[i] = player == null || player.dbKey == -1 ? null : player;
        }
    }

    /** Start for the owner, ready for the others. */
    public final void refresh() {
        this.leftMenu = this.isOwner() ? this.startMenu : this.readyMenu;
        this.layout();
    }

    /** A new map or the end of a match: only the owner stays ready. */
    public final void reset() {
        for (int i = 0; i < this.players.length; ++i) {
            if (this.players[i] != null && this.players[i].dbKey != this.ownerId) {
                this.players[i].online = false;
            }
        }
    }

    public final void addPlayer(final byte slot, final PlayerInfo player) {
        this.players[slot] = player;
    }

    public final void removePlayer(final int dbKey) {
        final int i = this.indexOf(dbKey);
        if (i >= 0) {
            this.players[i] = null;
        }
    }

    public final void setOwner(final int ownerId) {
        this.ownerId = ownerId;
        this.refresh();
    }

    public final void setBet(final int bet) {
        this.bet = bet;
    }

    /** A player's ready flag (packet 16). */
    public final void setReady(final int dbKey, final boolean ready) {
        final int i = this.indexOf(dbKey);
        if (i >= 0) {
            this.players[i].online = ready;
        }
    }

    private int indexOf(final int dbKey) {
        for (int i = 0; i < this.players.length; ++i) {
            if (this.players[i] != null && this.players[i].dbKey == dbKey) {
                return i;
            }
        }
        return -1;
    }

    private boolean isOwner() {
        return TerrainMidlet.player != null && TerrainMidlet.player.dbKey == this.ownerId;
    }

    /** The owner starts the match; the others switch their ready flag, which the server echoes (16). */
    final void ready() {
        final int me = this.indexOf(TerrainMidlet.player.dbKey);
        if (this.isOwner()) {
            MessageSender.getInstance().sendReady();
        }
        else if (me >= 0) {
            MessageSender.getInstance().sendToggle(!this.players[me].online);
        }
    }

    /** Asks for the chosen player's info (34), shown as a message in the room. */
    final void info() {
        final PlayerInfo player = this.players[this.selectedIndex];
        if (player != null) {
            MessageSender.getInstance().requestPlayerInfo(player.dbKey);
        }
    }

    /** Asks to kick the chosen player; the server decides (packet 11). */
    final void kick() {
        final PlayerInfo player = this.players[this.selectedIndex];
        if (player != null) {
            MessageSender.getInstance().sendKick(player.dbKey);
        }
    }

    /** Back to the boards of the room's category, asked for again (packet 7). */
    final void leave() {
        if (BoardScreen.instance != null) {
            BoardScreen.instance.show();
        }
        else {
            Game.menu.show();
        }
        GameEngine.showWaiting(GameText.waiting());
        MessageSender.getInstance().sendRequestBoardList(mode);
    }

    /** The eight item slots of the match, each with its item; choosing one changes it (nextItem). */
    final void showSlots(final int selected) {
        final Vector entries = new Vector();
        for (int slot = 0; slot < this.slotItems.length; ++slot) {
            final int id = this.slotItems[slot];
            entries.addElement(new Menu((slot + 1) + ". " + (id < 0 ? "-" : InventoryItem.slotNames[id] + " x" + Inventory.getSlot(id).count), new SlotChoice(slot)));
        }
        GameEngine.popupMenu.open(entries, selected);
    }

    /**
     * Puts the next owned item into the slot, or past the last one empties it. Slots 4 to 7 hold
     * items 12 to 15, which the round start spends (packet 20); the others take any owned item.
     * The server reads the slots in its request 94 (packet 98).
     */
    final void nextItem(final int slot) {
        int id = this.slotItems[slot] + 1;
        while (id < InventoryItem.slotNames.length && (Inventory.getSlot(id).count <= 0 || slot >= 4 && id != slot + 8)) {
            ++id;
        }
        this.slotItems[slot] = (short) (id < InventoryItem.slotNames.length ? id : -1);
    }

    /** Fire: info and kick for the chosen player, and the item slots. */
    public final void execute() {
        GameEngine.popupMenu.open(this.choices, 0);
    }

    protected final int rowCount() {
        return this.players.length;
    }

    protected final String rowName(final int row) {
        return (row + 1) + ". " + (this.players[row] == null ? "-" : this.players[row].name);
    }

    protected final String rowText(final int row) {
        final PlayerInfo player = this.players[row];
        if (player == null) {
            return null;
        }
        return GameText.levelText() + player.level + "  " + (player.dbKey == this.ownerId ? GameText.owner() : player.online ? GameText.ready() : "");
    }

    /** The player's clan icon once it arrived (packet 115, asked by packet 12). */
    protected final Image rowIcon(final int row) {
        return this.players[row] == null ? null : GameEngine.imageCache.get(this.players[row].clanId);
    }

    protected final String title() {
        return BoardScreen.boardId + ". " + BoardScreen.boardName;
    }

    protected final String footText() {
        return GameText.betLabel() + ": " + this.bet + GameText.xuUnit();
    }

    /** The list, with the chosen map's icon in the header's corner. */
    public final void paint(final Graphics g) {
        super.paint(g);
        if (GameScreen.worldMap.selectedIcon != null) {
            g.drawImage(GameScreen.worldMap.selectedIcon, GameEngine.width - 4, 4, Graphics.TOP | Graphics.RIGHT);
        }
    }

    /** An entry of the slots' list: the slot takes its next item and the list shows again. */
    private static final class SlotChoice implements Action
    {
        private final int slot;

        SlotChoice(final int slot) {
            this.slot = slot;
        }

        public final void execute() {
            instance.nextItem(this.slot);
            instance.showSlots(this.slot);
        }
    }
}
