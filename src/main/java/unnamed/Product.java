package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A product for sale; also an entry of the icon cache (id and icon).
 */
public final class Product
{
    public short id;
    public Image icon;
    public String name;
    public byte rarity;
    public byte kind;
    public String description;
    public int price;
    public int price2;
    public int cup;
    public byte level;
    public byte tier;
    public String extra;
    public String info;
    public int amount1;
    public int amount2;
    public String[] lineTexts;
    public int[] lineValues;
}
