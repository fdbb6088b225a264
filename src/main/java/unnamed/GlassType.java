/*
 * Catalogue entry with an id, a Vector of GlassGroup entries searched by GlassSprite, and a level.
 */
package unnamed;

import java.util.Vector;

public final class GlassType
{
    public byte id;
    public Vector groups;
    public short level;
    
    public GlassType(final byte id) {
        this.id = id;
    }
}
