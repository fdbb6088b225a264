/*
 * Plain data holder for one item's id, name, description and unlocked flag.
 */
package unnamed;

public final class ItemInfo {

    public int id;
    public String name;
    public String description;
    public boolean unlocked;
}
