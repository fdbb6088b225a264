package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The detail of a room (packet 34).
 */
public final class RoomDetail extends Screen
{
    public static RoomDetail instance;
    public byte mode;
    public byte levelMin;
    public int minBet;
    public int maxBet;
    public int minXu;
    public int maxXu;
    public int cap;
    public String description;
    public Image icon;
}
