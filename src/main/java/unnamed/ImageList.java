package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The character list, and the icons that arrive for it.
 */
public final class ImageList
{
    public static void setItems(final Vector players) {
    }

    public static void addImage(final short id, final Image image) {
    }
}
