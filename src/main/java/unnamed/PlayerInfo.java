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

    /** The level as shown: "level (percent%)". */
    public String levelText = "";
    /** Each of the five abilities with the bonus of the worn parts added (updateStats). */
    public short[] stats = new short[5];

    /** Formats the level after the level or the percent changed. */
    public final void updateLevelText() {
        this.levelText = this.level + " (" + this.percent + "%)";
    }

    /** Adds the abilities of the worn parts to the player's own. */
    public final void updateStats() {
        for (int i = 0; i < 5; ++i) {
            this.stats[i] = this.abilities[i];
            for (int k = 0; k < 5; ++k) {
                final GlassPart part = this.inventory.parts[k];
                if (part != null) {
                    this.stats[i] += part.addStats[i];
                }
            }
        }
    }

    /** Builds the look from the equipment of the chosen character. */
    public final void refreshLook() {
        this.inventory = look(this.slot, this.equipIds[this.slot]);
        for (int k = 0; k < 5; ++k) {
            if (this.inventory.parts[k] != null) {
                this.inventory.parts[k].dbKey = this.dbKeys[k];
            }
        }
    }

    /** Builds the look from the VIP equipment of the chosen character. */
    public final void refreshVip() {
        this.inventory = look(this.slot, this.vipIds[this.slot]);
    }

    /** A look of five parts: row k is {character, k (the part's place), the part's id}. */
    private static GlassSprite look(final byte character, final short[] ids) {
        final short[][] rows = new short[5][];
        for (int k = 0; k < 5; ++k) {
            rows[k] = new short[] { character, (short) k, ids[k] };
        }
        return new GlassSprite(rows);
    }
}
