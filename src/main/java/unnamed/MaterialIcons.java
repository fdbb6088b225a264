/*
 * Icons live in one shared list searched linearly by id, so contains and get stay in step and an
 * added id with the same value as an earlier one is never found.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The material icons received so far (packet 126).
 */
public final class MaterialIcons
{
    private static Vector icons = new Vector();

    public static void add(final MaterialIcon icon) {
        icons.addElement(icon);
    }

    public static boolean contains(final byte id) {
        return get(id) != null;
    }

    public static Image get(final byte id) {
        for (int i = 0; i < icons.size(); ++i) {
            final MaterialIcon icon = (MaterialIcon) icons.elementAt(i);
            if (icon.id == id) {
                return icon.image;
            }
        }
        // Null when no icon has the id yet, which is how contains answers false.
        return null;
    }
}
