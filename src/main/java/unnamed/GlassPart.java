package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One equipment part or material: which region of which sheet is drawn where, its stats and its
 * shop and bag data.
 */
public final class GlassPart
{
    public byte typeId;
    public short partId;
    public byte kind;
    public int bulletId;
    public short anchorX;
    public short anchorY;
    public short srcX;
    public short srcY;
    public short srcWidth;
    public short srcHeight;
    public short dstX;
    public short dstY;
    public boolean mirrored;
    public short angle;
    public short minX;
    public short minY;
    public short count;
    public short speed;
    public String name;
    public String detail;
    public int value1;
    public int value2;
    public byte rank;
    public boolean visible;
    public Image icon;
    public boolean free;
    public byte category;
    public int slot;
    public int dbKey;
    public short statC;
    public short statD;
    public short statE;
    public short statF;
    public short statG;
    public short statH;
    public byte statI;
    public byte tier;
    public int level;
    public byte vipLevel;
    public byte glassType;
    public boolean selected;
    public int listIndex;
    public byte[] abilities;
    public short[] baseStats = new short[5];
    public short[] addStats = new short[5];
    public short[] maxStats = new short[5];

    public final void setAbilities(final byte[] abilities) {
        this.abilities = abilities;
    }

    public final void refresh() {
    }

    public final void copyFrom(final GlassPart part) {
    }

    public final void draw(final Graphics g, final int transform, final int frame, final int x, final int y) {
    }
}
