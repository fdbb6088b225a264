/*
 * Builds a five-part composite sprite from part templates looked up in a shared static catalogue,
 * and draws it in layers. The catalogue is a Vector of GlassType, each holding GlassGroup entries
 * that hold GlassPart templates, so setGlassTypes must be called before any lookup. Each
 * constructor row gives a type id, a group id and a part id, and copyPart returns a new copy of
 * the matching template. draw paints parts 0 and 4, then a frame from Fighter.sprites, then parts
 * 1 to 3 on top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GlassSprite
{
    /**
     * Five slots in the order of the constructor's rows; a slot is null when its lookup found no
     * template.
     */
    public GlassPart[] parts;
    /**
     * Shared by all instances and null until setGlassTypes is called.
     */
    public static Vector glassTypes;
    public static Image[] frames;
    public static Image[] icons;
    
    static {
        // Ten-entry image tables shared by all instances; nothing here fills them.
        GlassSprite.frames = new Image[10];
        GlassSprite.icons = new Image[10];
    }
    
    public GlassSprite() {
        this.parts = new GlassPart[5];
    }
    
    public GlassSprite(final short[][] array) {
        this.parts = new GlassPart[5];
        // Each of rows 0 to 4 needs at least three entries; the first two are narrowed to byte, so
        // values above 127 wrap to negative.
        this.parts[0] = copyPart((byte)array[0][0], (byte)array[0][1], array[0][2]);
        this.parts[1] = copyPart((byte)array[1][0], (byte)array[1][1], array[1][2]);
        this.parts[2] = copyPart((byte)array[2][0], (byte)array[2][1], array[2][2]);
        this.parts[3] = copyPart((byte)array[3][0], (byte)array[3][1], array[3][2]);
        this.parts[4] = copyPart((byte)array[4][0], (byte)array[4][1], array[4][2]);
    }
    
    public static void setGlassTypes(final Vector glassTypes) {
        GlassSprite.glassTypes = glassTypes;
        System.out.println("[c] GLASS SIZE= " + GlassSprite.glassTypes.size());
    }
    
    public static GlassType findGlassType(final byte b) {
        // Linear search that returns the first entry with a matching id, skips null entries and
        // returns null when nothing matches.
        for (int i = 0; i < GlassSprite.glassTypes.size(); ++i) {
            final GlassType glassType;
            if ((glassType = (GlassType) GlassSprite.glassTypes.elementAt(i)) != null && glassType.id == b) {
                return glassType;
            }
        }
        return null;
    }
    
    public static GlassPart findPart(final byte b, final byte b2, final short n) {
        final GlassType glassType;
        if ((glassType = findGlassType(b)) == null) {
            return null;
        }
        // Searches every group with id b2 in order, and within each group it looks for a part with
        // id n; it returns null if the type or the part is missing.
        for (int i = 0; i < glassType.groups.size(); ++i) {
            final GlassGroup glassGroup;
            if ((glassGroup = (GlassGroup) glassType.groups.elementAt(i)) != null && glassGroup.id == b2) {
                for (int j = 0; j < glassGroup.parts.size(); ++j) {
                    final GlassPart glassPart;
                    if ((glassPart = (GlassPart) glassGroup.parts.elementAt(j)) != null && glassPart.partId == n) {
                        // This writes the type id into the catalogue template itself, and copyPart
                        // then copies it from there.
                        glassPart.typeId = b;
                        return glassPart;
                    }
                }
            }
        }
        return null;
    }
    
    public static GlassPart copyPart(final byte b, final byte b2, final short n) {
        // Copying every field lets a sprite change its own part without altering the shared
        // template.
        final GlassPart glassPart = new GlassPart();
        final GlassPart part;
        if ((part = findPart(b, b2, n)) != null) {
            glassPart.typeId = part.typeId;
            glassPart.kind = part.kind;
            glassPart.partId = part.partId;
            glassPart.anchorX = part.anchorX;
            glassPart.anchorY = part.anchorY;
            glassPart.srcX = part.srcX;
            glassPart.srcY = part.srcY;
            glassPart.srcWidth = part.srcWidth;
            glassPart.srcHeight = part.srcHeight;
            glassPart.dstX = part.dstX;
            glassPart.dstY = part.dstY;
            glassPart.mirrored = part.mirrored;
            glassPart.angle = part.angle;
            glassPart.minX = part.minX;
            glassPart.minY = part.minY;
            glassPart.count = part.count;
            glassPart.speed = part.speed;
            glassPart.slot = part.slot;
            glassPart.statC = part.statC;
            glassPart.statD = part.statD;
            glassPart.statE = part.statE;
            glassPart.statF = part.statF;
            glassPart.statG = part.statG;
            glassPart.statH = part.statH;
            glassPart.statI = part.statI;
            glassPart.tier = part.tier;
            return glassPart;
        }
        return null;
    }
    
    public final void draw(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        // Any exception stops drawing at that layer and is swallowed, so layers already drawn stay
        // on screen.
        try {
            if (this.parts[0] != null) {
                this.parts[0].draw(graphics, n, n2, n3, n4);
            }
            if (this.parts[4] != null) {
                this.parts[4].draw(graphics, n, n2, n3, n4);
            }
            final Image image;
            // The image from Fighter.sprites, indexed by part 0's type id, is a vertical strip of
            // ten equal frames, and n2 picks one: a 400-pixel-high image gives 40-pixel frames,
            // and n2 = 3 takes rows 120 to 159.
            final int width = (image = Fighter.sprites[this.parts[0].typeId]).getWidth();
            final int n5;
            // Here n is passed as the transform and (n3, n4) as the destination; anchor 33 is
            // Graphics.BOTTOM | Graphics.HCENTER, so that point is the frame's bottom centre.
            graphics.drawRegion(image, 0, n2 * (n5 = image.getHeight() / 10), width, n5, n, n3, n4, 33);
            if (this.parts[1] != null) {
                this.parts[1].draw(graphics, n, n2, n3, n4);
            }
            if (this.parts[2] != null) {
                this.parts[2].draw(graphics, n, n2, n3, n4);
            }
            if (this.parts[3] == null) {
                return;
            }
            this.parts[3].draw(graphics, n, n2, n3, n4);
        }
        catch (Exception ex) {}
    }
}
