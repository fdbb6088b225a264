package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Images of the match's HUD.
 */
public final class HudRenderer
{
    public static Image unitImage;
}
