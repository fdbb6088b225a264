package unnamed;

/**
 * The match's particles.
 */
public final class Particles
{
    public final void spawn(final int x, final int y, final byte kind) {
    }

    public final void spawn(final int x1, final int y1, final int x2, final int y2, final int kind) {
    }

    public final void spawnMoving(final int x, final int y, final int vx, final int vy, final byte kind) {
    }
}
