package unnamed;

/**
 * One room category of packet 6: its id, how many boards it has and its kind.
 */
public final class BoardCell
{
    public byte id;
    public byte count;
    public byte kind;
}
