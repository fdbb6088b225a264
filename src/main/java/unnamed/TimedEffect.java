package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ground effect that lasts a number of turns.
 */
public final class TimedEffect
{
    public int turnsLeft;

    public TimedEffect(final int x, final int turns) {
        this.turnsLeft = turns;
    }

    public final void update() {
    }

    public final void draw(final Graphics g) {
    }
}
