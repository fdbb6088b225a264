/*
 * Plain holder of three strings: a label, a kind and a URL.
 */
package unnamed;

public final class CardInfo
{
    public String label;
    public String kind;
    public String url;
}
