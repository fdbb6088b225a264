package unnamed;

/**
 * One row of the ranking list.
 */
public final class RankEntry
{
    public byte type;
    public String name;
    public int score;
    public int points;
    public byte rank;
    public byte level;
}
