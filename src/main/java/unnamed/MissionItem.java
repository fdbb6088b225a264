/*
 * Data for one mission row; MissionScreen draws progress and total as a bar and a counter.
 */
package unnamed;

public final class MissionItem
{
    public int id;
    public int level;
    public int total;
    public int progress;
    public String title;
    public String description;
    public boolean completed;
}
