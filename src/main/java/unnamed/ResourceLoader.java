package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The packed sprite images downloaded as one bundle (packet 90 sub-case 3, stored as "playerdata2").
 * The bundle: short count, then per image its name (UTF), int length and that many PNG bytes.
 */
public final class ResourceLoader
{
    private final Hashtable images = new Hashtable();

    public ResourceLoader(final byte[] bundle) {
        try {
            final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bundle));
            for (int n = in.readShort(); n > 0; --n) {
                final String name = in.readUTF();
                final byte[] png = new byte[in.readInt()];
                in.readFully(png);
                this.images.put(name, Image.createImage(png, 0, png.length));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The image packed under the name, or null when the bundle has none. */
    public final Image loadImage(final String name) {
        return (Image) this.images.get(name);
    }
}
