package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One cell of the gift screen.
 */
public final class GiftSlot
{
    public int index;
    public byte type;
    public String name;
    public int iconId;
    public boolean enabled;
    public boolean visible;
    public Image icon;
}
