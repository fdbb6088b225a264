package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The packed sprite images downloaded as one bundle.
 */
public final class ResourceLoader
{
    public ResourceLoader(final byte[] bundle) {
    }

    public final Image loadImage(final String name) {
        return null;
    }
}
