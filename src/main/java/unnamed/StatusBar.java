package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of frames stacked from top to bottom, drawn one frame at a time.
 */
public final class StatusBar
{
    private final Image sheet;
    private final int frameWidth;
    private final int frameHeight;

    public StatusBar(final Image sheet, final int frameWidth, final int frameHeight) {
        this.sheet = sheet;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public final void draw(final int frame, final int x, final int y, final int transform, final int anchor, final Graphics g) {
        g.drawRegion(this.sheet, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
    }
}
