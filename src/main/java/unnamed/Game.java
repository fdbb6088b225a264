package unnamed;

import java.util.Vector;

/**
 * The game: session data, the main menu, and what the packet handler reports (GameCallback).
 */
public final class Game implements GameCallback
{
    public static Game instance;
    public static MenuScreen menu;
    public static String userName;
    public static String password;
    public static String token;
    public static String[] playerNames = new String[2];
    public static int selectedIndex;
    public static String[][] optionTexts = new String[8][];
    public static boolean waitingForLevel;

    public Game() {
        instance = this;
    }

    public static void selectPlayer(final int index) {
        selectedIndex = index;
    }

    public static void startPlayback(final byte type, final short[] xs, final short[] ys, final short[] hps, final short[] extra) {
    }

    public final void goBack() {
    }

    public final void pause() {
    }

    public final void resume() {
    }

    public final void stop() {
    }

    public final void showRecipes(final byte kind, final byte page, final Vector players, final String title) {
    }

    public final void showText(final String text) {
    }

    public final void showChat(final ItemInfo line) {
    }

    public final void showAlert(final String message, final int code) {
    }

    public final void showNotice(final String text) {
    }

    public final void showKick(final int playerId, final String message) {
    }

    public final void setFlag(final int playerId, final boolean ready) {
    }

    public final void updatePlayers(final Vector players) {
    }

    public final void showCode(final byte code) {
    }

    public final void showBoardUsers(final Vector players) {
    }

    public final void showBoardInfo(final String info) {
    }

    public final void showWarning(final String text) {
    }

    public final void showDialog(final String text, final String title) {
    }

    public final void setGold(final int gold, final byte kind) {
    }

    public final void showBoardMessage(final String sender, final String text, final byte channel) {
    }

    public final void onDataLoaded() {
    }

    public final void showPlayers(final byte count, final Vector players) {
    }

    public final void showSms(final String text, final boolean has, final String sms) {
    }

    public final void showCards(final Vector cards) {
    }

    public final void showLink(final String text, final String url) {
    }
}
