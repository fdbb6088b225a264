package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The match's particles, in world coordinates, updated and drawn by GameScreen each frame. Each
 * is {x, y, vx, vy, kind, age, x2, y2}: kind 5 a smoke puff rising from a dead body, kind 20 a
 * spark thrown up and falling, and a line kind (1, the trail of a queued hit) from x,y to x2,y2.
 */
public final class Particles
{
    private final Vector all = new Vector();

    public final void spawn(final int x, final int y, final byte kind) {
        this.spawnMoving(x, y, 0, -1, kind);
    }

    public final void spawn(final int x1, final int y1, final int x2, final int y2, final int kind) {
        this.all.addElement(new int[] { x1, y1, 0, 0, kind, 0, x2, y2 });
    }

    public final void spawnMoving(final int x, final int y, final int vx, final int vy, final byte kind) {
        this.all.addElement(new int[] { x, y, vx, vy, kind, 0, x, y });
    }

    public final void update() {
        for (int i = this.all.size() - 1; i >= 0; --i) {
            final int[] p = (int[]) this.all.elementAt(i);
            p[0] += p[2];
            p[1] += p[3];
            if (p[4] == 20) {
                ++p[3];
            }
            if (++p[5] > (p[4] == 5 ? 30 : 12)) {
                this.all.removeElementAt(i);
            }
        }
    }

    public final void draw(final Graphics g) {
        for (int i = 0; i < this.all.size(); ++i) {
            final int[] p = (int[]) this.all.elementAt(i);
            if (p[4] == 5) {
                g.setColor(0x909090);
                g.fillArc(p[0] - 3, p[1] - 3, 6 + p[5] / 5, 6 + p[5] / 5, 0, 360);
            }
            else if (p[4] == 20) {
                g.setColor(0xFFE000);
                g.fillRect(p[0] - 1, p[1] - 1, 2, 2);
            }
            else {
                g.setColor(0xFFFFC0);
                g.drawLine(p[0], p[1], p[6], p[7]);
            }
        }
    }
}
