package unnamed;

/**
 * The second account's screen (packet -100): two texts from the server.
 */
public final class AccountScreen extends Screen
{
    public static AccountScreen instance;
    public static String firstText;
    public static String secondText;

    public final void init() {
    }
}
