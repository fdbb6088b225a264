package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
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

    /** The terrain's pixels (ARGB, row by row): ground where a pixel is not transparent. */
    private static int[] pixels;
    /** The terrain as drawn, made again from the pixels after each hole. */
    private static Image terrain;

    /**
     * The terrain of a match: the map's image, or none (null) when the match is left. The maps
     * have no zones, so zonesEnabled stays false.
     */
    public static void load(final Image map) {
        pixels = null;
        terrain = null;
        width = 0;
        height = 0;
        if (map != null) {
            width = map.getWidth();
            height = map.getHeight();
            pixels = new int[width * height];
            map.getRGB(pixels, 0, width, 0, 0, width, height);
            terrain = Image.createRGBImage(pixels, width, height, true);
        }
    }

    public static boolean isSolid(final int x, final int y) {
        return x >= 0 && y >= 0 && x < width && y < height && pixels[y * width + x] >>> 24 != 0;
    }

    /** Whether the point lies in a zone of the map; a map without zones has none. */
    public static boolean checkZone(final int x, final int y, final byte mode) {
        return false;
    }

    /** Blows a round hole of the radius out of the ground at x, y (an explosion). */
    public static void makeHole(final int x, final int y, final int radius) {
        if (terrain == null || radius <= 0) {
            return;
        }
        for (int dy = -radius; dy <= radius; ++dy) {
            for (int dx = -radius; dx <= radius; ++dx) {
                if (dx * dx + dy * dy <= radius * radius && isSolid(x + dx, y + dy)) {
                    pixels[(y + dy) * width + x + dx] = 0;
                }
            }
        }
        terrain = Image.createRGBImage(pixels, width, height, true);
    }

    /** Draws the terrain at the world's origin (the caller has translated to the camera). */
    public static void draw(final Graphics g) {
        if (terrain != null) {
            g.drawImage(terrain, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** The map chosen in the room (packets 75, -6) and its icon, null until it has come. */
    public byte selectedMap = -1;
    public Image selectedIcon;
    private final Hashtable mapIcons = new Hashtable();

    /** Chooses the room's map; an icon not downloaded yet is asked for (packet 126, target 2). */
    public final void selectMap(final byte mapId) {
        this.selectedMap = mapId;
        this.selectedIcon = (Image) this.mapIcons.get(new Integer(mapId));
        if (this.selectedIcon == null) {
            MessageSender.getInstance().requestMaterialIcon((byte) 2, mapId, (byte) -1);
        }
    }

    public final void setMapIcon(final int id, final Image icon) {
        this.mapIcons.put(new Integer(id), icon);
        if (id == this.selectedMap) {
            this.selectedIcon = icon;
        }
    }
}
