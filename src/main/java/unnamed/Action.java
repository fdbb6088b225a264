package unnamed;

/**
 * A no-argument callback run by a softkey, a popup entry or a dialog.
 */
public interface Action
{
    void execute();
}
