/*
 * Shared static GameFont instances, each built from an MIDP style, a size and an RGB colour;
 * renderer refers to the same object as normal.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The game's fonts.
 */
public final class Fonts
{
    public static GameFont normal = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 16777215);
    /**
     * Colours are packed 0xRRGGBB values: 16777215 is white, 16776960 yellow and 16711680 red.
     */
    public static GameFont title = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 16776960);
    public static GameFont header = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 16777215);
    public static GameFont renderer = normal;
    public static GameFont gainFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 16776960);
    public static GameFont hpFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 16777215);
    public static GameFont damageFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 16711680);
    public static GameFont blue = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 4491519);
    public static GameFont red = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 16729156);
}
