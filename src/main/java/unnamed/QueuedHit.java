package unnamed;

/**
 * A delayed hit: a trail from the start to the end point, then explosions near the end.
 */
public final class QueuedHit
{
    public int startX;
    public int startY;
    public int endX;
    public int endY;
}
