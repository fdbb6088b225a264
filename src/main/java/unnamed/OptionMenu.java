package unnamed;

import java.util.Vector;

/**
 * The room categories (packets 6 and -19).
 */
public final class OptionMenu extends Screen
{
    public static OptionMenu instance;
    public static String[] labels;

    public final void addEntry(final int id, final String name) {
    }

    public final void setOptions(final Vector cells) {
    }
}
