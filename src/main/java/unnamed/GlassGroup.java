package unnamed;

import java.util.Vector;

/**
 * A group of sprite parts inside a glass type.
 */
public final class GlassGroup
{
    public byte id;
    public Vector parts = new Vector();
}
