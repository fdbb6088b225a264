package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A material icon with its id.
 */
public final class MaterialIcon
{
    public int id;
    public Image image;

    public MaterialIcon(final int id, final Image image) {
        this.id = id;
        this.image = image;
    }
}
