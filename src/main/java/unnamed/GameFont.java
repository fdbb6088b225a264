package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One of the game's fonts: a device font in a colour. Align 0 is left, 1 right, any other value
 * centred on x.
 */
public final class GameFont
{
    private final Font font;
    private final int color;

    public GameFont(final int style, final int size, final int color) {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public final void drawString(final Graphics g, final String text, final int x, final int y, final int align) {
        g.setFont(this.font);
        g.setColor(this.color);
        g.drawString(text, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }

    public final int width(final String text) {
        return this.font.stringWidth(text);
    }

    /** Breaks the text into lines no wider than width, at spaces where it can. */
    public final String[] wrap(final String text, final int width) {
        final Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            final String word = text.substring(start, end);
            final String joined = line.length() == 0 ? word : line + " " + word;
            if (this.width(joined) > width && line.length() > 0) {
                lines.addElement(line);
                line = word;
            }
            else {
                line = joined;
            }
            start = end + 1;
        }
        lines.addElement(line);
        final String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
