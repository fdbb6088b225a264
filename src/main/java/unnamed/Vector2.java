package unnamed;

/**
 * A 2-D integer vector.
 */
public final class Vector2
{
    public int x;
    public int y;

    public Vector2(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
