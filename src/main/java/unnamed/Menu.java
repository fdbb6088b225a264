package unnamed;

/**
 * A labelled softkey or popup entry with the action it runs.
 */
public final class Menu
{
    public String label;
    public Action action;

    public Menu(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }
}
