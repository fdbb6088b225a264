package unnamed;

/**
 * An account or character record: the local player (TerrainMidlet.player) or one of a list.
 */
public final class PlayerInfo
{
    public int cup;
    public int dbKey;
    public String name;
    public byte slot;
    public short clanId;
    public int level;
    public int percent;
    public int points;
    public short point;
    public String tag;
    public String note;
    public String note2;
    public int stamp;
    public boolean flag;
    public byte bossIndex;
    public boolean online;
    public int xu;
    public int luong;
    public int expGain;
    public int expNeed;
    public short[] abilities = new short[5];
    public int[] dbKeys = new int[5];
    public short[][] equipIds = new short[10][5];
    public short[][] vipIds = new short[10][5];
    public GlassSprite inventory = new GlassSprite();

    public final void recalcStats() {
    }

    public final void updateStats() {
    }

    public final void refreshLook() {
    }

    public final void refreshVip() {
    }

    public final void refreshInventory() {
    }
}
