package unnamed;

import java.util.Vector;

/**
 * The ranking list (packet -12).
 */
public final class RankList extends Screen
{
    public static RankList instance;

    public final void setRanks(final Vector ranks) {
    }
}
