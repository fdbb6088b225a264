package unnamed;

import java.util.Vector;

/**
 * Sends the forge the chosen items (packet 17: each item's key, one of each) and goes back to the
 * forge, where the answer's notice shows.
 */
final class ConfirmItemsAction implements Action {

    private ShopMenuBuilder host;

    ConfirmItemsAction(ShopMenuBuilder host) {
        this.host = host;
    }

    public final void execute() {
        Vector items = this.host.host.items;
        int[] ids = new int[items.size()];
        byte[] counts = new byte[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((GlassPart) items.elementAt(i)).dbKey;
            counts[i] = 1;
        }
        MessageSender.getInstance().sendForgeItems((byte) 0, (byte) ids.length, ids, counts);
        this.host.host.previousScreen.show();
    }
}
