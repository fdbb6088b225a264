package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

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
    public int xuPrice;
    public int luongPrice;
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
    public short[] baseStats = new short[5];
    public short[] addStats = new short[5];
    public short[] maxStats = new short[5];

    /** The abilities the part adds to its wearer's (PlayerInfo.updateStats) are its addStats. */
    public final void setAbilities(final byte[] abilities) {
        for (int i = 0; i < this.addStats.length; ++i) {
            this.addStats[i] = i < abilities.length ? abilities[i] : 0;
        }
    }

    /** Writes the detail line of an equipment item: its abilities and its stars. */
    public final void refresh() {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < this.addStats.length; ++i) {
            text.append('+').append(this.addStats[i]).append(' ');
        }
        this.detail = text.append('*').append(this.rank).toString();
    }

    /** Takes an upgraded item's data into the worn part; the drawing data stay. */
    public final void copyFrom(final GlassPart part) {
        this.dbKey = part.dbKey;
        this.name = part.name;
        this.detail = part.detail;
        this.rank = part.rank;
        this.category = part.category;
        this.addStats = part.addStats;
    }

    /**
     * Draws the part's region of its character's big image (GlassSprite.frames, packet 120) over the
     * body frame whose bottom centre is (x, y): the part's anchor goes to (dstX, dstY) from there.
     * A mirrored body mirrors the place and the region; a mirrored part is mirrored once more.
     */
    public final void draw(final Graphics g, final int transform, final int frame, final int x, final int y) {
        final boolean flip = transform == Sprite.TRANS_MIRROR;
        final int left = flip ? x - this.dstX - (this.srcWidth - this.anchorX) : x + this.dstX - this.anchorX;
        g.drawRegion(GlassSprite.frames[this.typeId], this.srcX, this.srcY, this.srcWidth, this.srcHeight,
                flip != this.mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, left, y + this.dstY - this.anchorY, Graphics.TOP | Graphics.LEFT);
    }
}
