package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The terrain of the match, and the choice of map in the room.
 */
public final class WorldMap
{
    public static int width;
    public static int height;
    public static boolean zonesEnabled;
    public static Vector routes = new Vector();
    public static short[] levels;

    public static boolean isSolid(final int x, final int y) {
        return false;
    }

    public static boolean checkZone(final int x, final int y, final byte mode) {
        return false;
    }

    public final void selectMap(final byte mapId) {
    }

    public final void setMapIcon(final int id, final Image icon) {
    }
}
