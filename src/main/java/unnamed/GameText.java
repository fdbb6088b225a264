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

    public static String xuUnit() {
        return " xu";
    }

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
}
