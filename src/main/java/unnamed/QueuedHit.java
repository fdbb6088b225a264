package unnamed;

/**
 * A delayed hit of a type-48 bullet: a trail from where the bullet was to its hit point, then
 * explosions near the hit point (ShotController.update runs one every third frame).
 */
public final class QueuedHit
{
    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public QueuedHit(final int startX, final int startY, final int endX, final int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
