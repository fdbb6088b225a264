package unnamed;

/**
 * The gift screen: twelve slots and the turn that picks one.
 */
public final class GiftScreen extends Screen
{
    public static GiftScreen instance;
    public static String[] giftText;
    public static TurnManager turnManager;
    public GiftSlot[] slots = new GiftSlot[12];
    public int[] slotIds = new int[12];
    public boolean dirty;

    public final void init() {
    }

    public final GiftSlot getSlot(final int index) {
        return this.slots[index];
    }
}
