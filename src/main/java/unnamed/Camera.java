package unnamed;

import coreLG.GameEngine;

/**
 * The view on the terrain: x and y are the world point at the screen's top left. It follows a
 * bullet or a fighter, or pans to a point; focus jumps there at once.
 */
public final class Camera
{
    public static int x;
    public static int y;
    private Shot shot;
    private int fighter = -1;
    private int goalX;
    private int goalY;

    /** Centres on a world point at once (a fighter's HP, exp or power change). */
    public final void focus(final int px, final int py) {
        this.moveTo(px, py);
        x = this.goalX;
        y = this.goalY;
        this.clamp();
    }

    /** Follows a fighter by its slot (a turn, a flight). */
    public final void focusOn(final int index) {
        this.shot = null;
        this.fighter = index;
    }

    public final void follow(final Shot shot) {
        this.shot = shot;
        this.fighter = -1;
    }

    /** Pans to centre on a world point and stays there. */
    public final void moveTo(final int px, final int py) {
        this.shot = null;
        this.fighter = -1;
        this.goalX = px - GameEngine.width / 2;
        this.goalY = py - GameEngine.height / 2;
    }

    /** Each frame: a quarter of the way toward what it follows, within the map's sides. */
    public final void update() {
        if (this.shot != null) {
            this.goalX = this.shot.x - GameEngine.width / 2;
            this.goalY = this.shot.y - GameEngine.height / 2;
        }
        else if (this.fighter >= 0 && this.fighter < PlayerList.fighters.length && PlayerList.fighters[this.fighter] != null) {
            this.goalX = PlayerList.fighters[this.fighter].posX - GameEngine.width / 2;
            this.goalY = PlayerList.fighters[this.fighter].posY - GameEngine.height / 2;
        }
        x += (this.goalX - x) / 4;
        y += (this.goalY - y) / 4;
        this.clamp();
    }

    /** Bullets may fly a screen above the map; the view never shows past its sides or bottom. */
    private void clamp() {
        x = Math.max(0, Math.min(x, WorldMap.width - GameEngine.width));
        y = Math.max(-GameEngine.height, Math.min(y, WorldMap.height - GameEngine.height));
    }
}
