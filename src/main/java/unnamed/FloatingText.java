package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * A text, with an optional item icon, rising over the battlefield in screen coordinates and
 * fading; an element of GameScreen.instance.floatingTexts, which GameScreen updates and draws.
 * Texts shown together stand one line apart.
 */
public final class FloatingText
{
    private static final int LIFE = 40;
    private static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final String text;
    private final GlassPart icon;
    private final int row;
    private int age;

    public FloatingText(final String text, final GlassPart icon) {
        this.text = text;
        this.icon = icon;
        this.row = GameScreen.instance.floatingTexts.size();
    }

    /** Rises; leaves the list when its time is up. */
    public final void update() {
        if (++this.age > LIFE) {
            GameScreen.instance.floatingTexts.removeElement(this);
        }
    }

    public final void draw(final Graphics g) {
        final int y = GameEngine.height / 3 + this.row * 16 - this.age;
        // Fades from yellow toward the dark in its last frames.
        final int level = this.age < LIFE - 15 ? 255 : 255 - (this.age - LIFE + 15) * 12;
        g.setColor(level << 16 | level << 8);
        g.setFont(FONT);
        g.drawString(this.text, GameEngine.width / 2, y, Graphics.TOP | Graphics.HCENTER);
        if (this.icon != null && this.icon.icon != null) {
            g.drawImage(this.icon.icon, GameEngine.width / 2 - FONT.stringWidth(this.text) / 2 - 2, y, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
