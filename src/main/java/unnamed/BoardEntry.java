/*
 * Holds one board's fields as packet 7 lists them, for BoardScreen's rows.
 */
package unnamed;

/**
 * One board of packet 7.
 */
public final class BoardEntry
{
    public byte id;
    public byte playerCount;
    public byte maxPlayers;
    public boolean locked;
    public int money;
    public String name;
    public byte mode;
}
