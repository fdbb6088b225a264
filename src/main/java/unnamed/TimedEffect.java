package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ground effect that lasts a number of turns: a flicker standing on the ground at column x.
 * ShotController takes a turn off it at each turn's end; it leaves ShotController.effects when
 * none is left.
 */
public final class TimedEffect
{
    public int turnsLeft;
    private final int x;
    private int ground;
    private int tick;

    public TimedEffect(final int x, final int turns) {
        this.x = x;
        this.turnsLeft = turns;
        while (this.ground < WorldMap.height && !WorldMap.isSolid(x, this.ground)) {
            ++this.ground;
        }
    }

    public final void update() {
        ++this.tick;
        if (this.turnsLeft <= 0) {
            ShotController.effects.removeElement(this);
        }
    }

    public final void draw(final Graphics g) {
        g.setColor(this.tick % 2 == 0 ? 0xFF8000 : 0xFFC000);
        g.fillTriangle(this.x - 6, this.ground, this.x + 6, this.ground, this.x, this.ground - 10 - this.tick % 4);
    }
}
