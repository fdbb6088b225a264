package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bullet moving along the path the server computed.
 */
public final class Shot
{
    public static int addX;
    public static int addY;
    public static byte[] pattern;
    public static byte[] gunMessages = new byte[10];
    public byte type;

    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner) {
        this.type = type;
    }

    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner, final int bulletId) {
        this.type = type;
    }

    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner, final short[] hitXs, final short[] hitYs) {
        this.type = type;
    }

    public static byte bulletTypeOf(final byte gunType) {
        return 0;
    }

    public static boolean isDoubleShot(final byte bulletId) {
        return false;
    }

    public static boolean usesSecondForce(final byte bulletId) {
        return false;
    }

    public static boolean movesShooter(final int type) {
        return false;
    }

    public final void update() {
    }

    public final void draw(final Graphics g) {
    }
}
