package unnamed;

/**
 * The progress screen while the data downloads.
 */
public final class Loader extends Screen
{
    public static boolean loaded;
    public static boolean waiting;
    public static int progressFrom;
    public static int progressTo;

    public static void start() {
    }
}
