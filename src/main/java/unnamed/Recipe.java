package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One crafting formula: the result, its materials with owned and needed counts, the needed item and a description.
 */
public final class Recipe
{
    public GlassPart result;
    public byte level;
    public byte formula;
    public Image[] images;
    public String[] counts;
    public String[] names;
    public int[] ids;
    public String[] details;
    public int detailHeight;
    public boolean have;
    public GlassPart need;
    public boolean finished;
}
