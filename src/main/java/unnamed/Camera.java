package unnamed;

/**
 * The view on the terrain: x and y are the world point at the screen's top left.
 */
public final class Camera
{
    public static int x;
    public static int y;

    public final void focus(final int px, final int py) {
    }

    public final void focusOn(final int index) {
    }

    public final void follow(final Shot shot) {
    }

    public final void followBurst(final Shot shot) {
    }

    public final void followStrike(final Shot shot) {
    }

    public final void followSwarm(final Shot shot) {
    }

    public final void moveTo(final int px, final int py) {
    }
}
