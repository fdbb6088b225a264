/*
 * Holds the interface's fixed texts as static methods that return string literals, so screens call
 * them whenever they draw or build a label; menuEntries builds the main menu from play() and its
 * own literals.
 */
package unnamed;

/**
 * The interface texts.
 */
public final class GameText
{
    public static String back() {
        return "Tr\u1edf v\u1ec1";
    }

    public static String confirm() {
        return "X\u00e1c nh\u1eadn";
    }

    public static String closeText() {
        return "\u0110\u00f3ng";
    }

    public static String removeItemText() {
        return "B\u1ecf ch\u1ecdn";
    }

    public static String clearItemsText() {
        return "B\u1ecf h\u1ebft";
    }

    public static String waiting() {
        return "Vui l\u00f2ng ch\u1edd...";
    }

    public static String emptyFirstField() {
        return "Ch\u01b0a nh\u1eadp m\u00e3 th\u1ebb";
    }

    public static String emptySecondField() {
        return "Ch\u01b0a nh\u1eadp s\u1ed1 seri";
    }

    public static String defaultStatus() {
        return "";
    }

    public static String updatingText() {
        return "\u0110ang c\u1eadp nh\u1eadt d\u1eef li\u1ec7u...";
    }

    public static String nameLabel() {
        return "T\u00ean";
    }

    public static String betLabel() {
        return "C\u01b0\u1ee3c";
    }

    /**
     * Begins with a space so it can follow a number directly: GameScreen's banner with money 50
     * ends in "+50 xu".
     */
    public static String xuUnit() {
        return " xu";
    }

    /**
     * Also opens with a space, for the same use after a number as xuUnit.
     */
    public static String luongUnit() {
        return " l\u01b0\u1ee3ng";
    }

    public static String noInfoText() {
        return "Kh\u00f4ng c\u00f3 th\u00f4ng tin";
    }

    public static String teamSuffix() {
        return "(\u0111\u1ed9i)";
    }

    public static String smsSentText() {
        return "\u0110\u00e3 g\u1eedi tin nh\u1eafn";
    }

    public static String smsFailedText() {
        return "G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i";
    }

    public static String select() {
        return "Ch\u1ecdn";
    }

    public static String join() {
        return "V\u00e0o b\u00e0n";
    }

    public static String ready() {
        return "S\u1eb5n s\u00e0ng";
    }

    public static String start() {
        return "B\u1eaft \u0111\u1ea7u";
    }

    public static String leave() {
        return "R\u1eddi b\u00e0n";
    }

    public static String kick() {
        return "\u0110u\u1ed5i";
    }

    public static String info() {
        return "Th\u00f4ng tin";
    }

    public static String logout() {
        return "Tho\u00e1t";
    }

    public static String owner() {
        return "Ch\u1ee7 b\u00e0n";
    }

    /**
     * Ends with a space because callers such as ImageList append the level number straight after
     * it.
     */
    public static String levelText() {
        return "C\u1ea5p ";
    }

    /**
     * Ends with a colon and a space so the round type's name can be appended directly.
     */
    public static String roundType() {
        return "Ki\u1ec3u tr\u1eadn: ";
    }

    /**
     * Also the first main-menu entry, so changing it changes both the play label and menu entry 0.
     */
    public static String play() {
        return "Ch\u01a1i";
    }

    /** The main menu's entries, in the order of MenuScreen.execute. */
    public static String[] menuEntries() {
        // A new array is built on each call, so a caller may change its entries without affecting
        // later calls; entries 3 and 12 repeat the literals of equipText and characterText instead
        // of calling them, so a change must be made in both places to keep them equal.
        return new String[] { play(), "Nhi\u1ec7m v\u1ee5", "C\u1eeda h\u00e0ng", "Trang b\u1ecb", "H\u00e0nh trang", "N\u00e2ng c\u1ea5p", "S\u1ea3n ph\u1ea9m", "X\u1ebfp h\u1ea1ng", "Qu\u00e0 t\u1eb7ng", "V\u00f2ng quay", "N\u1ea1p th\u1ebb", "Li\u00ean k\u1ebft", "Nh\u00e2n v\u1eadt", "L\u00f2 r\u00e8n" };
    }

    public static String giftTitle() {
        return "QU\u00c0 T\u1eb6NG";
    }

    public static String wheelTitle() {
        return "V\u00d2NG QUAY";
    }

    public static String rankTitle() {
        return "X\u1ebeP H\u1ea0NG";
    }

    public static String friendsTitle() {
        return "B\u1ea0N B\u00c8";
    }

    public static String playersTitle() {
        return "NG\u01af\u1edcI CH\u01a0I";
    }

    public static String rechargeTitle() {
        return "N\u1ea0P TH\u1eba";
    }

    public static String cardCodePrompt() {
        return "Nh\u1eadp m\u00e3 th\u1ebb";
    }

    public static String serialPrompt() {
        return "Nh\u1eadp s\u1ed1 seri";
    }

    public static String webLabel() {
        return "Web";
    }

    public static String menuText() {
        return "Menu";
    }

    public static String buyText() {
        return "Mua";
    }

    public static String recipesText() {
        return "C\u00f4ng th\u1ee9c";
    }

    public static String makeText() {
        return "Ch\u1ebf t\u1ea1o";
    }

    public static String equipText() {
        return "Trang b\u1ecb";
    }

    public static String saveText() {
        return "L\u01b0u";
    }

    public static String characterText() {
        return "Nh\u00e2n v\u1eadt";
    }

    public static String usingText() {
        return "\u0110ang d\u00f9ng";
    }

    public static String abilityLabel() {
        return "Ch\u1ec9 s\u1ed1";
    }

    public static String pointLabel() {
        return "\u0110i\u1ec3m";
    }

    public static String cupLabel() {
        return "C\u00fap";
    }

    /**
     * HudRenderer draws this as the items softkey label when touch mode is off.
     */
    public static String items() {
        return "V\u1eadt ph\u1ea9m";
    }

    /**
     * HudRenderer shows this only on the local fighter's turn while the overlay is on.
     */
    public static String yourTurn() {
        return "L\u01b0\u1ee3t c\u1ee7a b\u1ea1n";
    }

    /**
     * GameScreen.showResultBanner appends the money and xuUnit to this; lose() is shown alone.
     */
    public static String win() {
        return "Th\u1eafng";
    }

    public static String lose() {
        return "Thua";
    }

    /**
     * HudRenderer follows this with a spaced arrow and the wind's absolute value, so it needs no
     * trailing space.
     */
    public static String wind() {
        return "Gi\u00f3";
    }
}
