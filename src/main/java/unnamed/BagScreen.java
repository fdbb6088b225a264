package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * The bag: the owned equipment (packet 101, 104) and materials (125, 27; these are the visible
 * items), with the player's look in the header. Fire marks the chosen equipment as worn in its
 * place, or unmarks it; the left softkey sends the five marked keys (packet 102), whose answer
 * brings the new look. A material is known by its id, kept as its key.
 */
public final class BagScreen extends ItemListScreen implements Action
{
    public static BagScreen instance;
    /** The owned items, also the rows of the forge (ItemScreen). */
    static final Vector owned = new Vector();
    /** The keys marked as worn, one per place, sent by SaveEquipmentAction. */
    public int[] worn = new int[5];

    public BagScreen() {
        this.items = owned;
        this.centerMenu = new Menu(GameText.equipText(), this);
        this.leftMenu = new Menu(GameText.saveText(), new SaveEquipmentAction(this));
    }

    /** The equipment list arrived (packet 101); it replaces the bag's equipment, the materials stay. */
    public static void setItems(final Vector items) {
        for (int i = owned.size() - 1; i >= 0; --i) {
            if (!((GlassPart) owned.elementAt(i)).visible) {
                owned.removeElementAt(i);
            }
        }
        for (int i = 0; i < items.size(); ++i) {
            owned.insertElementAt(items.elementAt(i), i);
        }
        instance.resetWorn();
        instance.refreshItems();
        instance.layoutItems();
        if (ItemScreen.waiting) {
            ItemScreen.waiting = false;
            ItemScreen.instance.attachMenu(Game.menu);
        }
    }

    /** An item that arrived: a stackable one adds its count to the same material when held. */
    public static void addOwnedItem(final GlassPart part, final boolean stackable) {
        part.dbKey = part.typeId;
        final GlassPart held = instance.findItem(part.dbKey);
        if (stackable && held != null) {
            held.count += part.count;
        }
        else {
            owned.addElement(part);
        }
        if ((part.icon = MaterialIcons.get(part.typeId)) == null) {
            MessageSender.getInstance().requestMaterialIcon((byte) 0, part.typeId, (byte) -1);
        }
        instance.layoutItems();
    }

    /**
     * Lays the rows out again and builds the look: the VIP one while it is on. The worn parts take
     * the data of the worn items, whose abilities the player's stats add.
     */
    public final void layoutItems() {
        final PlayerInfo player = TerrainMidlet.player;
        if (TerrainMidlet.vipFlags[player.slot]) {
            player.refreshVip();
        }
        else {
            player.refreshLook();
        }
        for (int k = 0; k < 5; ++k) {
            final GlassPart item = this.findItem(player.dbKeys[k]);
            if (player.inventory.parts[k] != null && item != null && !item.visible) {
                player.inventory.parts[k].copyFrom(item);
            }
        }
        player.updateStats();
        this.layout();
    }

    /** Takes count away from an item (packet 27); equipment, or a material with none left, leaves. */
    public final void removeItem(final int dbKey, final byte count) {
        final GlassPart part = this.findItem(dbKey);
        if (part != null) {
            part.count -= count;
            if (part.count <= 0) {
                this.items.removeElement(part);
            }
            this.layout();
        }
    }

    public final GlassPart findItem(final int dbKey) {
        for (int i = 0; i < this.items.size(); ++i) {
            final GlassPart part = (GlassPart) this.items.elementAt(i);
            if (part.dbKey == dbKey) {
                return part;
            }
        }
        return null;
    }

    /** An item changed (an upgrade): the detail lines are written again. */
    public final void refreshItems() {
        for (int i = 0; i < this.items.size(); ++i) {
            final GlassPart part = (GlassPart) this.items.elementAt(i);
            if (!part.visible) {
                part.refresh();
            }
        }
    }

    /** The equipment was refused (packet 102, action 0): the bag is emptied until it is sent again. */
    public final void clearItems() {
        this.items.removeAllElements();
        this.layout();
    }

    /** The marks go back to what is worn. */
    public final void resetWorn() {
        for (int k = 0; k < 5; ++k) {
            this.worn[k] = TerrainMidlet.player.dbKeys[k];
        }
    }

    /** The new equipment is worn (packet 102, action 2): the marks become the worn keys, the look follows. */
    public final void wearMarked() {
        for (int k = 0; k < 5; ++k) {
            TerrainMidlet.player.dbKeys[k] = this.worn[k];
        }
        this.refreshItems();
        this.layoutItems();
        this.fill(owned);
    }

    /** A bought or made item (packet 104) takes the place of the one with its key, or is added. */
    public final void replaceItem(final GlassPart part) {
        if (part == null) {
            return;
        }
        final GlassPart held = this.findItem(part.dbKey);
        if (held != null) {
            this.items.setElementAt(part, this.items.indexOf(held));
        }
        else {
            this.items.addElement(part);
        }
        part.refresh();
        this.layout();
    }

    /** A material icon that arrived (packet 126). */
    public final void setIcon(final int iconId, final Image icon) {
        for (int i = 0; i < this.items.size(); ++i) {
            final GlassPart part = (GlassPart) this.items.elementAt(i);
            if (part.visible && part.typeId == iconId) {
                part.icon = icon;
            }
        }
    }

    protected final String rowName(final int row) {
        final GlassPart part = (GlassPart) this.items.elementAt(row);
        return !part.visible && this.worn[part.slot] == part.dbKey ? "[" + part.name + "]" : part.name;
    }

    public final void paint(final Graphics g) {
        super.paint(g);
        TerrainMidlet.player.inventory.draw(g, 0, 0, GameEngine.width - 24, 38);
    }

    /** Marks the chosen equipment as worn in its place, or unmarks it. */
    public final void execute() {
        final GlassPart part = (GlassPart) this.selected();
        if (part != null && !part.visible) {
            this.worn[part.slot] = this.worn[part.slot] == part.dbKey ? 0 : part.dbKey;
        }
    }
}
