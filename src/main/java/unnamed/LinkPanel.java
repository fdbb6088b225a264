package unnamed;

/**
 * Shows a link from the server (packet 122 type 2).
 */
public final class LinkPanel extends Screen
{
}
