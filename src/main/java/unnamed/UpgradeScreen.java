package unnamed;

import javax.microedition.lcdui.Image;

import coreLG.TerrainMidlet;

/**
 * The player's level (packet 99): the five abilities, each with the bonus of the worn parts, the
 * points to spend, the experience and the cups.
 */
public final class UpgradeScreen extends ItemListScreen
{
    public static UpgradeScreen instance;

    protected final int rowCount() {
        return 5;
    }

    protected final Image rowIcon(final int row) {
        return null;
    }

    protected final String rowName(final int row) {
        return GameText.abilityLabel() + " " + (row + 1) + ": " + TerrainMidlet.player.abilities[row];
    }

    protected final String rowText(final int row) {
        return "+" + (TerrainMidlet.player.stats[row] - TerrainMidlet.player.abilities[row]);
    }

    protected final String title() {
        return GameText.levelText() + TerrainMidlet.player.levelText;
    }

    protected final String footText() {
        final PlayerInfo player = TerrainMidlet.player;
        return GameText.pointLabel() + ": " + player.point + "  " + player.expGain + "/" + player.expNeed + "  " + GameText.cupLabel() + ": " + player.cup;
    }
}
