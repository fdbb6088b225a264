package unnamed;

/**
 * A bomb on the terrain.
 */
public final class Overlay
{
    public Overlay(final int id, final int x, final int y) {
    }
}
