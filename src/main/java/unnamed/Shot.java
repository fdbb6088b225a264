package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bullet moving along the path the server computed, one point a frame. At the path's end it
 * blows its hole (or, for type 48, the holes at its hit points as it passes them) and, one frame
 * later, removes itself through GameScreen.projectiles.removeBullet, then calls the trigger of a
 * carrier type: 4 the flash plane, 14 the beam, 16 the rain, 23, 26 and 28 the bullets that follow.
 * Type 19 calls showBlast on arrival, so that the type 20 it fires is counted before the 19 goes.
 */
public final class Shot
{
    /** The drift per frame of a type-49 bullet after its path, as packet 22/84 gives it. */
    public static int addX;
    public static int addY;
    /** Hole radius by bullet type (packet 64); a type past its end blows no hole. */
    public static byte[] holeRadius;
    public static byte[] gunMessages = new byte[10];
    public byte type;
    /** Where the bullet is now; the camera follows it. */
    public int x;
    public int y;
    private final short[] xs;
    private final short[] ys;
    private final byte owner;
    private short[] hitXs;
    private short[] hitYs;
    private int nextHit;
    private int step;
    private boolean arrived;
    private boolean hit;

    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner) {
        this.type = type;
        this.xs = xs;
        this.ys = ys;
        this.owner = owner;
        this.x = xs[0];
        this.y = ys[0];
    }

    /** bulletId names the skin's bullet graphic; the placeholder art has one look for all. */
    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner, final int bulletId) {
        this(type, xs, ys, owner);
    }

    public Shot(final byte type, final short[] xs, final short[] ys, final byte owner, final short[] hitXs, final short[] hitYs) {
        this(type, xs, ys, owner);
        this.hitXs = hitXs;
        this.hitYs = hitYs;
    }

    /** The bullet of a character's gun: the gun's own type. */
    public static byte bulletTypeOf(final byte gunType) {
        return gunType;
    }

    /** The two-phase weapons: their second force goes on the wire (MessageSender, SMH's FORCE2). */
    public static boolean usesSecondForce(final byte bulletId) {
        return bulletId == 17 || bulletId == 19;
    }

    /**
     * The carriers, whose landing only calls the strike that follows (a miss ends the shot), and
     * type 30, which carries the shooter to where it lands.
     */
    public static boolean movesShooter(final int type) {
        return type == 4 || type == 14 || type == 16 || type == 23 || type == 26 || type == 28 || type == 30;
    }

    public final void update() {
        if (this.arrived) {
            GameScreen.projectiles.removeBullet(this, this.hit, this.x, this.y, this.x, this.y, this.owner);
            if (this.hit) {
                this.trigger();
            }
            return;
        }
        if (this.step < this.xs.length) {
            this.x = this.xs[this.step];
            this.y = this.ys[this.step];
            ++this.step;
            this.passHits();
            if (this.step < this.xs.length) {
                return;
            }
        }
        else {
            this.x += addX;
            this.y += addY;
        }
        // A type-49 bullet drifts on from its path's end until it meets ground or leaves the map.
        if (this.type == 49 && (addX != 0 || addY != 0) && this.inMap() && !WorldMap.isSolid(this.x, this.y)) {
            return;
        }
        this.arrive();
    }

    private boolean inMap() {
        return this.x >= 0 && this.x < WorldMap.width && this.y < WorldMap.height;
    }

    /** Type 48 blows a hole at each of its hit points as it comes within 10 pixels of it. */
    private void passHits() {
        while (this.hitXs != null && this.nextHit < this.hitXs.length
               && (this.step == this.xs.length || Math.abs(this.hitXs[this.nextHit] - this.x) <= 10)) {
            final QueuedHit queued = new QueuedHit(this.x, this.y, this.hitXs[this.nextHit], this.hitYs[this.nextHit]);
            WorldMap.makeHole(queued.endX, queued.endY, radius(this.type));
            ShotController.queuedShots.addElement(queued);
            ShotController.hasQueuedShots = true;
            ++this.nextHit;
        }
    }

    private void arrive() {
        this.arrived = true;
        this.hit = this.inMap();
        if (this.hit && (!movesShooter(this.type) || this.type == 14)) {
            explode(this.x, this.y, radius(this.type));
        }
        // The type-20 bullets of a type-19 shot follow the 19's own path in the list.
        if (this.type == 19 && ShotController.pathCount > 1) {
            ShotController.showBlast(this.x, this.y);
        }
    }

    private void trigger() {
        switch (this.type) {
            case 4:
                ShotController.startFlash(this.x, this.y);
                break;
            case 14:
                ShotController.startSmoke(this.x, this.y);
                break;
            case 16:
                GameScreen.projectiles.startRain(this.x, this.y);
                break;
            case 23:
                ShotController.triggerSmokeFlag();
                break;
            case 26:
                ShotController.triggerFlashFlag();
                break;
            case 28:
                ShotController.triggerHitFlag();
                break;
            case 30:
                // The landing of the carried fighter is reported when the shot is over.
                PlayerList.placePlayer(this.owner, (short) this.x, (short) this.y);
                PlayerList.fighters[this.owner].pendingFall = true;
                break;
        }
    }

    private static int radius(final int type) {
        return holeRadius != null && type < holeRadius.length ? holeRadius[type] : 0;
    }

    /** The hole, the blast, and the fighters near it flinch and fall once the shot is over. */
    private static void explode(final int x, final int y, final int radius) {
        WorldMap.makeHole(x, y, radius);
        new Effect(x, y, (byte) 9);
        SoundManager.play(0);
        final int reach = radius + 12;
        for (int i = 0; i < PlayerList.fighters.length; ++i) {
            final Fighter fighter = PlayerList.fighters[i];
            if (fighter != null) {
                final int dx = fighter.posX - x;
                final int dy = fighter.posY - 12 - y;
                if (dx * dx + dy * dy <= reach * reach) {
                    fighter.startHitPose(fighter.facing);
                    fighter.pendingFall = true;
                }
            }
        }
    }

    public final void draw(final Graphics g) {
        if (!this.arrived) {
            g.setColor(0x202020);
            g.fillArc(this.x - 3, this.y - 3, 7, 7, 0, 360);
            g.setColor(0xFFE040);
            g.fillArc(this.x - 2, this.y - 2, 5, 5, 0, 360);
        }
    }
}
