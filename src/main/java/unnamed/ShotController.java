/*
 * Runs the projectiles of a turn. startShot stores the path tables and the shot type. Each frame,
 * update spawns bullets from those tables, steps them, fires bursts on a timer, and plays scripted
 * sequences that the static trigger methods arm. Each removed bullet is passed to removeBullet,
 * which records its impact, moves the origin for types that carry the shooter, and counts down;
 * when no bullets and no rounds remain, it ends the turn through reset and sends the recorded
 * points. Most flags, the hit arrays and the effect lists are static, so every instance shares
 * them. draw paints the bullets, the plane and beam sequences, and the timed effects.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShotController {

    /**
     * Copied from the game screen when the class is initialized, so it keeps the image that field
     * held at that moment.
     */
    private static Image planeImage = GameScreen.planeImage;
    /**
     * Live Shot objects; update and draw walk this list in order, and removeBullet takes entries
     * out of it.
     */
    public Vector bullets = new Vector();
    /**
     * Rounds still to spawn. update starts a round only while this is positive and the previous
     * round has fully cleared.
     */
    private byte shotsLeft = 0;

    /**
     * Origin of the shot. startShot saves it into originX/originY, removeBullet moves it to the
     * impact point for types that carry the shooter, and startRain sets it directly.
     */
    private int startX;
    private int startY;

    public static int extraAngle;

    private byte shotType;
    private byte playerIndex;
    /**
     * Frames left until the next burst bullet; update counts it down only while a timed burst is
     * running.
     */
    private byte fireTimer = -1;
    /**
     * Frames between burst bullets, set for each type at round start; it stays -1 for types that
     * have no burst.
     */
    private byte fireInterval = -1;
    /**
     * Bullets the round may still spawn, counting the first one. A burst stops once this falls to
     * 1.
     */
    private int burstLeft = 1;

    private int smokeTimer = 0;
    private int smokeFlagTimer = 0;

    /**
     * True when no burst is running; update can start a new round only while this is true.
     */
    private boolean idle = true;
    public static boolean shooting = false;
    private static boolean flashActive;
    private static boolean flashLanded;
    private static boolean smokeActive;
    public static boolean hasEffects;
    private static boolean aimPending;
    private static boolean blastPending;
    private static boolean smokeFlag;
    private static boolean flashFlag;
    private static boolean hitFlag;

    /**
     * Bullets of the current round not yet removed. removeBullet decrements it, and the turn ends
     * when it reaches zero with no rounds left.
     */
    public int activeBulletCount;

    /**
     * Size of the four hit arrays, and so the most impact slots one round can record.
     */
    private static int maxBullets = 20;
    /**
     * Impact slots filled this round; removeBullet uses it as the next array index and sends it
     * along with the last positions.
     */
    public static int boomCount = 0;
    /**
     * Impact point of each removed bullet, or -1 when it hit nothing; cleared at the start of
     * every round.
     */
    private static int[] hitXs;
    private static int[] hitYs;
    /**
     * Last position of each removed bullet, or -1 on a miss; these two arrays go to
     * sendRemoveBullets.
     */
    private static int[] lastXs;
    private static int[] lastYs;

    /**
     * Pixels the plane moves per frame; the static block sets it to 20.
     */
    private static int flashSpeed;
    public static int flashX;
    public static int flashY;
    private static int smokeX;
    private static int smokeY;

    /**
     * Timed effects: update steps them, draw paints them and reset takes one turn off each.
     */
    public static Vector effects;
    /**
     * Set when the active player's last bullet is removed; while set, update starts no new round,
     * and startShot clears it.
     */
    public static boolean pendingFire;

    private static int blastX;
    private static int blastY;

    private int shotCounter;

    /**
     * Origin saved by startShot; for type 19, startX/startY return to it after each removal.
     */
    private static int originX;
    private static int originY;

    public static int pathCount;

    public static boolean hasQueuedShots;
    public static Vector queuedShots;

    /**
     * Path tables with one row of x and one row of y coordinates per bullet; bulletIndex picks the
     * next row for the types that walk through them.
     */
    private short[][] trajX;
    private short[][] trajY;
    /**
     * Second pair of path tables, read only by type 48.
     */
    private short[][] altX;
    private short[][] altY;

    /**
     * Next path row to use; startShot sets it back to 0.
     */
    private int bulletIndex = 0;

    public byte force2;

    /**
     * Set only for type 43, which fires its burst by the shooter's position instead of by timer,
     * and which never moves the camera at round start.
     */
    private static boolean trackTarget;

    public byte gunMode;

    private int bulletId;
    /**
     * Set by reset; while set, a type 18 spawn adds nothing.
     */
    private boolean cleared;

    public ShotController() {
        ShotController.shooting = false;
        this.activeBulletCount = 0;
    }

    /**
     * Arms a new turn. It stores the paths, type, counts and ids, saves the origin, restarts the
     * counters, and clears pendingFire so that update can start the first round once bullets is
     * empty and no burst is running. The paths are also handed to an AsyncLoader on a new thread,
     * which runs alongside the game loop.
     */
    public final void startShot(byte gunMode, byte playerIndex, byte shotType, short[][] trajX, short[][] trajY,
                                byte shotCount, byte force2, short[][] altX, short[][] altY, int bulletId) {
        this.shotType = shotType;
        this.trajX = trajX;
        this.trajY = trajY;
        this.altX = altX;
        this.altY = altY;
        this.gunMode = gunMode;
        this.playerIndex = playerIndex;
        this.bulletId = bulletId;
        this.shotsLeft = shotCount;
        this.force2 = force2;
        originX = this.startX;
        originY = this.startY;
        ShotController.shooting = true;
        this.shotCounter = 1;
        this.bulletIndex = 0;
        ShotController.pendingFire = false;
        this.cleared = false;
        trackTarget = false;
        if (shotType == 43) {
            trackTarget = true;
        }

        (new Thread(new AsyncLoader(this, trajX, trajY))).start();
    }

    /**
     * Adds the bullets of one spawn of the given type to bullets. Types that walk the tables take
     * the row at bulletIndex and move it forward; others use fixed rows, such as row 0, row 1 or
     * rows 1 to 6. Types with no case add nothing. Every row used must exist, because an index
     * past the tables throws; inside update that exception is caught and the turn is reset.
     */
    private void fireBullet(byte type) {
        switch (type) {
            case 0:
            case 49:
            case 59:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 1:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 2:
                // Three paths in gun mode 0 and seven in any other mode.
                byte count = (byte) (this.gunMode != 0 ? 7 : 3);

                for (int index = 0; index < count; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index + this.bulletIndex],
                                                     this.trajY[index + this.bulletIndex], this.playerIndex, this.bulletId));
                }

                // The index moves by 3 in either mode; for example, gun mode 1 from row 0 uses
                // rows 0 to 6 and leaves bulletIndex at 3.
                this.bulletIndex += 3;
                return;
            case 3:
                this.bullets.addElement(new Shot(type, this.trajX[1], this.trajY[1], this.playerIndex));
                // Type 3 is spawned by the plane sequence in update, and spawning it also hides
                // the screen overlay.
                GameScreen.showOverlay = false;
                return;
            case 4:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 5:
            case 36:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 6:
                for (int index = 0; index < 3; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index], this.trajY[index], this.playerIndex,
                                                     this.bulletId));
                }

                return;
            case 7:
            case 31:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 8:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 9:
                for (int index = 0; index < 4; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index + this.bulletIndex],
                                                     this.trajY[index + this.bulletIndex], this.playerIndex, this.bulletId));
                }

                this.bulletIndex += 4;
                return;
            case 10:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 11:
                System.out.println("[o] ID BULLET= " + this.bulletId);
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 12:
                // Six bullets from rows 1 to 6, whatever bulletIndex is; startRain uses this type.
                for (int index = 1; index <= 6; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index], this.trajY[index], this.playerIndex));
                }

                return;
            case 13:
            case 17:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 14:
            case 40:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 15:
                this.bullets.addElement(new Shot(type, this.trajX[1], this.trajY[1], this.playerIndex));
                return;
            case 16:
                this.bullets.addElement(new Shot((byte) 16, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 18:
                // Once reset has set cleared, a late type 18 trigger spawns nothing until the next
                // startShot.
                if (!this.cleared) {
                    for (int index = 0; index < 3; ++index) {
                        this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                         this.playerIndex, this.bulletId));
                        ++this.bulletIndex;
                    }

                    return;
                }
                break;
            case 19:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 20:
                // Type 20 adds to activeBulletCount so that removal accounting covers it.
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex));
                ++this.activeBulletCount;
                ++this.bulletIndex;
                return;
            case 21:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.bulletId));
                ++this.bulletIndex;
                return;
            case 22:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex));
                // Uses the current row without moving bulletIndex forward.
                return;
            case 23:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 24:
                // Seven bullets from rows 1 to 7; the delayed smoke-flag trigger spawns this type.
                for (int index = 1; index <= 7; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index], this.trajY[index], this.playerIndex));
                }

                return;
            case 25:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 26:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 27:
                // Four bullets from rows 1 to 4; triggerFlashFlag leads to this type.
                for (int index = 1; index <= 4; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index], this.trajY[index], this.playerIndex));
                }

                return;
            case 28:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 29:
                // Thirteen bullets from rows 1 to 13; triggerHitFlag leads to this type.
                for (int index = 1; index <= 13; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index], this.trajY[index], this.playerIndex));
                }

                return;
            case 30:
                this.bullets.addElement(new Shot(type, this.trajX[0], this.trajY[0], this.playerIndex));
                return;
            case 32:
            case 34:
            case 35:
            case 37:
            case 41:
            case 42:
            case 45:
            case 50:
            case 51:
            case 52:
            case 54:
            case 55:
            case 57:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex));
                ++this.bulletIndex;
                return;
            case 33:
            case 44:
            case 47:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex));
                ++this.bulletIndex;
                return;
            case 43:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex));
                ++this.bulletIndex;
                return;
            case 48:
                this.bullets.addElement(new Shot(type, this.trajX[this.bulletIndex], this.trajY[this.bulletIndex],
                                                 this.playerIndex, this.altX[this.bulletIndex], this.altY[this.bulletIndex]));
                ++this.bulletIndex;
                return;
            case 56:
                for (int index = 0; index < 3; ++index) {
                    this.bullets.addElement(new Shot(type, this.trajX[index + this.bulletIndex],
                                                     this.trajY[index + this.bulletIndex], this.playerIndex));
                }

                this.bulletIndex += 3;
                return;
            default:
                return;
        }
    }

    /**
     * Runs one frame. It steps every bullet, moves on a running burst, starts the next round when
     * the field is clear, plays the plane, beam, effect and trigger sequences, and plays one
     * queued hit every third tick. Any exception in the frame is printed and the turn is ended
     * through reset.
     */
    public final void update() {
        try {
            for (int index = 0; index < this.bullets.size(); ++index) {
                ((Shot) this.bullets.elementAt(index)).update();
            }

            // A burst is running, so more bullets of the same round are spawned before it ends.
            if (!this.idle) {
                if (!trackTarget) {
                    // Timed burst: with fireInterval 5, a bullet is spawned every fifth frame
                    // until burstLeft falls to 1.
                    --this.fireTimer;
                    if (this.fireTimer == 0 && this.burstLeft > 0) {
                        this.fireBullet(this.shotType);
                        this.fireTimer = this.fireInterval;
                        --this.burstLeft;

                        if (this.burstLeft <= 1) {
                            this.idle = true;
                        }
                    }
                } else {
                    // Type 43 tests the next row's first x against the shooter on every frame, so
                    // the bullets follow the shooter's position and not a timer.
                    Fighter shooter = PlayerList.fighters[this.playerIndex];

                    // fire once the trajectory start is within 10 pixels of the shooter
                    if (this.trajX[this.bulletIndex][0] <= shooter.posX + 10
                            && this.trajX[this.bulletIndex][0] >= shooter.posX - 10) {
                        this.fireBullet(this.shotType);
                        --this.burstLeft;

                        if (this.burstLeft <= 1) {
                            this.idle = true;
                        }
                    }
                }
            } else if (this.bullets.size() == 0 && this.activeBulletCount <= 0 && this.shotsLeft > 0 && !pendingFire) {
                // This branch runs only when no burst is running, no bullet is alive or waiting to
                // be removed, rounds remain, and pendingFire is clear.
                System.out.println((new StringBuffer()).append("[co] CReateBullet nShoot: ").append(this.shotsLeft)
                                           .toString());
                // Back to idle; the burst types below set it false again.
                this.idle = true;
                boomCount = 0;

                int index;
                // The impact slots are wiped, so the points sent at turn end hold only this
                // round's removals.
                for (index = 0; index < maxBullets; ++index) {
                    hitXs[index] = -1;
                    hitYs[index] = -1;
                    lastXs[index] = -1;
                    lastYs[index] = -1;
                }

                // The first spawn of the round; burst types add the rest later, on the timer or by
                // position.
                this.fireBullet(this.shotType);
                // Index of the bullet the camera follows: 0, unless a case below picks 1.
                index = 0;

                // Sets how many removals end the round and, for burst types, the frame interval.
                // For example, type 1 in gun mode 0 spawns one bullet now and one five frames
                // later, and the round ends after 2 removals.
                switch (this.shotType) {
                    case 0:
                    case 32:
                    case 40:
                    case 41:
                    case 48:
                    case 49:
                    case 59:
                        this.activeBulletCount = 1;
                        break;
                    case 1:
                        this.fireInterval = 5;
                        this.idle = false;
                        this.activeBulletCount = this.gunMode != 0 ? 6 : 2;
                        break;
                    case 2:
                        index = 1;
                        if (this.gunMode == 0) {
                            this.activeBulletCount = 3;
                        }

                        if (this.gunMode != 0) {
                            this.activeBulletCount = 7;
                        }
                        break;
                    case 4:
                        // Type 4 places the plane at x 400, with y equal to flashSpeed;
                        // flashActive is set false here, and in this code only startFlash sets it
                        // true.
                        flashActive = false;
                        flashLanded = false;
                        flashX = 400;
                        flashY = flashSpeed;
                        this.activeBulletCount = 2;
                        break;
                    case 5:
                    case 36:
                        this.activeBulletCount = 1;
                        break;
                    case 6:
                        index = 1;
                        this.activeBulletCount = 3;
                        break;
                    case 7:
                    case 31:
                        this.activeBulletCount = 1;
                        break;
                    case 8:
                        this.activeBulletCount = 1;
                        break;
                    case 9:
                        this.activeBulletCount = 4;
                        break;
                    case 10:
                        // In gun modes other than 0 or 1, type 10 fires its one bullet alone.
                        if (this.gunMode != 0 && this.gunMode != 1) {
                            this.activeBulletCount = 1;
                            break;
                        }
                        this.fireInterval = 3;
                        this.idle = false;
                        this.activeBulletCount = 3;
                        break;
                    case 11:
                        this.fireInterval = 5;
                        this.idle = false;
                        this.activeBulletCount = 5;
                        break;
                    case 13:
                        this.activeBulletCount = 1;
                        break;
                    case 14:
                        this.activeBulletCount = 2;
                        break;
                    case 16:
                        this.activeBulletCount = 7;
                        break;
                    case 17:
                        this.activeBulletCount = 1;
                        break;
                    case 19:
                        this.activeBulletCount = 1;
                        break;
                    case 21:
                        this.activeBulletCount = 1;
                        break;
                    case 22:
                        this.activeBulletCount = 1;
                        break;
                    case 23:
                        this.activeBulletCount = 8;
                        break;
                    case 25:
                        this.activeBulletCount = 1;
                        break;
                    case 26:
                        this.activeBulletCount = 5;
                        break;
                    case 28:
                        this.activeBulletCount = 14;
                        break;
                    case 30:
                        this.activeBulletCount = 1;
                        break;
                    case 33:
                        this.fireInterval = 5;
                        this.idle = false;
                        this.activeBulletCount = 5;
                        break;
                    case 34:
                    case 35:
                    case 37:
                    case 42:
                    case 50:
                    case 51:
                    case 52:
                    case 54:
                    case 55:
                    case 57:
                        this.activeBulletCount = 1;
                        break;
                    case 43:
                        // Up to 10 bullets; fireInterval is set, but the position branch above
                        // never reads the timer.
                        this.fireInterval = 11;
                        this.idle = false;
                        this.activeBulletCount = 10;
                        break;
                    case 44:
                        this.fireInterval = 3;
                        this.idle = false;
                        this.activeBulletCount = 15;
                        break;
                    case 45:
                        this.activeBulletCount = 1;
                        break;
                    case 47:
                        this.fireInterval = 2;
                        this.idle = false;
                        this.activeBulletCount = 5;
                        break;
                    case 56:
                        this.activeBulletCount = 3;
                        break;
                    default:
                        break;
                }

                // Type 43 leaves the camera where it is.
                if (this.shotType != 43) {
                    GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(index));
                }

                // burstLeft includes the bullet just spawned, so a burst of N adds N - 1 more.
                this.burstLeft = this.activeBulletCount;
                this.fireTimer = this.fireInterval;
                // The round is used up even while its burst still runs.
                --this.shotsLeft;
                ++this.shotCounter;

                if (this.shotCounter == this.shotsLeft) {
                    this.shotCounter = 0;
                }
            }

            // Plane sequence from startFlash: the plane moves flashSpeed pixels per frame, drops
            // one type 3 bullet once it reaches 165 pixels left of startX, and stops past the map
            // width. For example, startFlash at x 1000 with startX 900 starts at 600 and drops on
            // the seventh frame, at 740.
            if (flashActive) {
                flashX += flashSpeed;
                if (!flashLanded && flashX >= this.startX - 165) {
                    this.fireBullet((byte) 3);
                    GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
                    flashLanded = true;
                }

                if (flashX >= WorldMap.width) {
                    flashActive = false;
                }
            }

            // Beam sequence from startSmoke: on frame 10 the camera moves to the beam's x at
            // height 100, and on frame 20 one type 15 bullet spawns and the sequence ends.
            if (smokeActive) {
                ++this.smokeTimer;
                if (this.smokeTimer == 10) {
                    GameScreen.camera.moveTo(smokeX, 100);
                }

                if (this.smokeTimer == 20) {
                    this.smokeTimer = 0;
                    smokeActive = false;
                    this.fireBullet((byte) 15);
                    GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
                }
            }

            // hasEffects tracks whether any effect exists, and draw and reset check it before
            // touching the list.
            if (effects.size() != 0) {
                hasEffects = true;

                for (int effectIndex = 0; effectIndex < effects.size(); ++effectIndex) {
                    ((TimedEffect) effects.elementAt(effectIndex)).update();
                }
            } else {
                hasEffects = false;
            }

            // One-shot trigger: the flag set by showAim spawns type 18 on the next frame and
            // points the camera at the first bullet.
            if (aimPending) {
                aimPending = false;
                this.fireBullet((byte) 18);
                GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
            }

            if (blastPending) {
                blastPending = false;
                this.fireBullet((byte) 20);
                // The new blast bullet is the last element; the camera follows it only when both
                // stored coordinates are above -500.
                if (blastX > -500 && blastY > -500) {
                    int lastIndex = this.bullets.size() - 1;
                    GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(lastIndex));
                }
            }

            // Delayed trigger: 20 frames after triggerSmokeFlag, the seven-bullet type 24 spawns.
            if (smokeFlag) {
                ++this.smokeFlagTimer;
                if (this.smokeFlagTimer == 20) {
                    this.smokeFlagTimer = 0;
                    smokeFlag = false;
                    this.fireBullet((byte) 24);
                    GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
                }
            }

            // The flash and hit flags each spawn their type on the next frame and point the camera
            // at the first bullet.
            if (flashFlag) {
                flashFlag = false;
                this.fireBullet((byte) 27);
                GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
            }

            if (hitFlag) {
                hitFlag = false;
                this.fireBullet((byte) 29);
                GameScreen.camera.follow((Shot) ShotController.this.bullets.elementAt(0));
            }

            // Every third engine tick, one queued hit is played: particles from its start to its
            // end, then three type 9 effects, one at the end and two at offsets that add up (up to
            // 35 and then 30 more pixels in x, 10 and 10 more in y). An empty queue clears the
            // flag.
            if (hasQueuedShots && coreLG.GameEngine.tick % 3 == 0) {
                if (queuedShots.size() != 0) {
                    QueuedHit queued = (QueuedHit) queuedShots.elementAt(0);
                    GameScreen.particles.spawn(queued.startX, queued.startY, queued.endX, queued.endY, 1);
                    int offsetX = queued.endX + MathUtil.randomRange(-35, 35);
                    int offsetY = queued.endY + MathUtil.randomRange(-10, 10);
                    new Effect(queued.endX, queued.endY, (byte) 9);
                    new Effect(offsetX, offsetY, (byte) 9);
                    new Effect(offsetX + MathUtil.randomRange(-30, 30), offsetY + MathUtil.randomRange(-10, 10), (byte) 9);
                    queuedShots.removeElement(queued);
                } else {
                    hasQueuedShots = false;
                }
            }
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
            this.reset();
        }
    }

    /**
     * Paints the bullets, then the plane centered on flashX/flashY and bobbing by tick % 3, then
     * the beam column (4 wide, from y -100 down to smokeY, on frames 6 to 19), then the effects;
     * later layers are drawn on top.
     */
    public final void draw(Graphics graphics) {
        for (int index = 0; index < this.bullets.size(); ++index) {
            ((Shot) this.bullets.elementAt(index)).draw(graphics);
        }

        if (flashActive) {
            graphics.drawImage(planeImage, flashX, flashY + coreLG.GameEngine.tick % 3, 3);
        }

        if (smokeActive && this.smokeTimer > 5 && this.smokeTimer < 20) {
            graphics.setColor(16771821);
            graphics.fillRect(smokeX - 2, -100, 4, smokeY + 100);
        }

        if (hasEffects) {
            for (int index = 0; index < effects.size(); ++index) {
                ((TimedEffect) effects.elementAt(index)).draw(graphics);
            }
        }
    }

    /**
     * Called when a bullet ends, with whether it hit and where. It drops the bullet, moves the
     * camera on, records an impact slot, moves the origin for shooter-carrying types, and counts
     * down; when both the count and the remaining rounds are zero it resets and sends the recorded
     * last positions. Type 45 skips all of this and resets at once.
     */
    public final void removeBullet(Shot bullet, boolean hit, int hitX, int hitY, int lastX, int lastY, byte playerId) {
        this.bullets.removeElement(bullet);
        if (bullet.type == 45) {
            this.reset();
        } else {
            Shot first;
            // The camera moves to the new first bullet unless that bullet is type 19 or 43.
            if (this.bullets.size() > 0) {
                first = (Shot) this.bullets.elementAt(0);
                if (first.type != 19 && first.type != 43) {
                    if (first.type == 29) {
                        GameScreen.camera.follow(first);
                    } else {
                        GameScreen.camera.follow(first);
                    }
                }
            }

            // Each removal takes the next slot, except shooter-moving types, which are recorded
            // only in a type 14 shot. A hit stores both points and a miss stores -1s; slots run
            // from 0 to 19.
            if (!Shot.movesShooter((int) bullet.type) || this.shotType == 14) {
                int slot = ++boomCount - 1;
                if (hit) {
                    hitXs[slot] = hitX;
                    hitYs[slot] = hitY;
                    lastXs[slot] = lastX;
                    lastYs[slot] = lastY;
                } else {
                    hitXs[slot] = -1;
                    hitYs[slot] = -1;
                    lastXs[slot] = -1;
                    lastYs[slot] = -1;
                }
            }

            // When a shooter-moving type hits, the impact becomes the new origin; when it misses,
            // the count is set to 1 so the decrement below ends the round.
            if (Shot.movesShooter((int) bullet.type)) {
                if (hit) {
                    this.startX = hitX;
                    this.startY = hitY;
                } else {
                    this.activeBulletCount = 1;
                }
            }

            // Type 19 returns to the origin saved by startShot after each removal.
            if (this.shotType == 19) {
                this.startX = originX;
                this.startY = originY;
            }

            --this.activeBulletCount;
            // For example, a type 9 round with no rounds left takes the count from 4 to 0 over
            // four removals, and the fourth one ends the turn.
            if (this.activeBulletCount == 0 && this.shotsLeft == 0) {
                // Only the active player's removal sets pendingFire, which keeps update from
                // starting another round.
                if (playerId == GameScreen.activePlayer) {
                    pendingFire = true;
                }

                if (this.shotsLeft == 0) {
                    this.reset();
                }

                // Sends the slot count with the last-position arrays; slots past boomCount still
                // hold the -1 set at round start.
                MessageSender.getInstance().sendRemoveBullets((byte) boomCount, lastXs, lastYs);
            }

            System.out.println((new StringBuffer()).append("[o] REMOVE ").append(this.bullets.size()).append(" nBull= ")
                                       .append(this.activeBulletCount).append(" nBoom= ").append(boomCount).append(" X= ").append(hitX)
                                       .append(" Y= ").append(hitY).append(" lastX= ").append(lastX).append(" lastY= ").append(lastY)
                                       .toString());
        }
    }

    /**
     * Drops every timed effect without the aging that reset applies.
     */
    public static void clearEffects() {
        effects.removeAllElements();
    }

    /**
     * Ends the turn. Each timed effect loses a turn, and when a shot was running the canvas is told
     * it is over (the step the packet handler waits on); the reset at a round start ends none.
     */
    void reset() {
        // The |= never clears a flag that is already set; it only adds this controller's running
        // state.
        coreLG.GameEngine.turnFinished |= shooting;
        shooting = false;
        this.activeBulletCount = 0;
        this.shotsLeft = 0;
        // Stops type 18 spawns until the next startShot.
        this.cleared = true;
        Fighter.anyShotFired = false;
        if (hasEffects) {
            for (int index = 0; index < effects.size(); ++index) {
                TimedEffect effect = (TimedEffect) effects.elementAt(index);
                --effect.turnsLeft;
            }
        }

        coreLG.GameEngine.turnFinishTimer = 0;
        Fighter.shakeActive = true;
    }

    /**
     * Places the plane 400 pixels left of and 320 pixels above the target, with the camera 180
     * pixels left of it; for example, target (1000, 500) puts the plane at (600, 180).
     */
    public static void startFlash(int x, int y) {
        flashActive = true;
        flashX = x - 400;
        flashY = y - 320;
        GameScreen.camera.moveTo(x - 180, y - 320);
        GameScreen.showOverlay = false;
    }

    /**
     * Starts the beam sequence at the target and moves the camera there; update spawns the bullet
     * 20 frames later.
     */
    public static void startSmoke(int x, int y) {
        smokeActive = true;
        smokeX = x;
        smokeY = y;
        GameScreen.camera.moveTo(x, y);
    }

    /**
     * Adds a timed effect built from x and 3; y is not used.
     */
    public static void addEffect(int x, int y) {
        effects.addElement(new TimedEffect(x, 3));
    }

    /**
     * Arms the type 18 spawn for the next frame; x and y are used only to print the angle from the
     * target to the origin.
     */
    public final void showAim(int x, int y) {
        aimPending = true;
        System.out.println((new StringBuffer()).append("Apa arg=")
                                   .append(MathUtil.angle(this.startX - x, this.startY - y)).toString());
    }

    /**
     * Arms the type 20 spawn for the next frame; the stored point only decides whether the camera
     * follows it.
     */
    public static void showBlast(int x, int y) {
        blastPending = true;
        blastX = x;
        blastY = y;
    }

    /**
     * Moves the origin 500 pixels above the point and spawns type 12 right away, not on the next
     * frame.
     */
    public final void startRain(int x, int y) {
        this.startX = x;
        this.startY = y - 500;
        this.fireBullet((byte) 12);
    }

    /**
     * Arms the four-bullet type 27 spawn for the next frame.
     */
    public static void triggerFlashFlag() {
        flashFlag = true;
    }

    /**
     * Starts the 20-frame delay before the seven-bullet type 24 spawn.
     */
    public static void triggerSmokeFlag() {
        smokeFlag = true;
    }

    /**
     * Arms the thirteen-bullet type 29 spawn for the next frame.
     */
    public static void triggerHitFlag() {
        hitFlag = true;
    }

    /**
     * Prints diagnostics for each path: the current player's gun message, the wind and aim values,
     * the distance and angle from a point 12 pixels above the shooter to the path start, every x
     * and y with its step, and where the path first turns downward.
     */
    static void logTrajectory(ShotController controller, short[][] pathsX, short[][] pathsY) {
        System.out.println((new StringBuffer()).append("New bull: ").append(controller.shotType).toString());
        Fighter shooter;
        // Gun types below 10 look up Shot.gunMessages; any other type prints 0.
        byte message = (shooter = PlayerList.current()).gunType < 10 ? Shot.gunMessages[shooter.gunType] : (byte) 0;

        for (int path = 0; path < pathsX.length; ++path) {
            short[] xs = pathsX[path];
            short[] ys = pathsY[path];
            int shooterX = shooter.posX;
            int shooterY = shooter.posY - 12;
            int dx = xs[0] - shooterX;
            int dy = shooterY - ys[0];
            int angle = MathUtil.normalizeAngle(MathUtil.angle(dx, dy));
            int power = MathUtil.sqrt(dx * dx + dy * dy);
            boolean foundMaxY = false;
            short maxY = 0;
            short maxYX = 0;
            System.out.println((new StringBuffer()).append("MSG: ").append(message)
                                       .append(" winX=").append(GameScreen.windX)
                                       .append(" winY=").append(GameScreen.windY)
                                       .append(" arg=").append(shooter.aimAngle)
                                       .append(" power: ").append(power)
                                       .append(" arg:").append(angle)
                                       .toString());
            System.out.println((new StringBuffer()).append("X: ").append(shooterX).append(" Y: ").append(shooterY).toString());

            for (int step = 0; step < xs.length; ++step) {
                System.out.print((new StringBuffer()).append("[i: ").append(step).append(" x: ").append(xs[step]).append(" vx: ")
                                         .append(step < xs.length - 1 ? xs[step + 1] - xs[step] : 0).append("], ").toString());
            }

            System.out.println();

            for (int step = 0; step < ys.length; ++step) {
                System.out.print((new StringBuffer()).append("[i: ").append(step).append(" y: ").append(ys[step]).append(" vy: ")
                                         .append(step < ys.length - 1 ? ys[step + 1] - ys[step] : 0).append("], ").toString());
                // remember the first point where the path starts going down again
                if (step < ys.length - 1 && !foundMaxY && ys[step + 1] - ys[step] > 0) {
                    foundMaxY = true;
                    maxY = ys[step];
                    maxYX = xs[step];
                }
            }

            System.out.println();
            // Reports the drop from the turning point to the last y, the x distance from it, and
            // the total x span; when the path never turns, the turning point stays at 0.
            System.out.println((new StringBuffer()).append("SC: isMaxY=").append(foundMaxY).append(" Y-YMin=")
                                       .append(ys[ys.length - 1] - maxY).append(" X-X_YMin=").append(xs[xs.length - 1] - maxYX)
                                       .append(" X-X[0]=").append(Math.abs(xs[xs.length - 1] - xs[0])).toString());
        }
    }

    static {
        // maxBullets is set again before the arrays are created, so all four arrays have 20 slots.
        maxBullets = 20;
        hitXs = new int[maxBullets];
        hitYs = new int[maxBullets];
        lastXs = new int[maxBullets];
        lastYs = new int[maxBullets];
        flashSpeed = 20;
        effects = new Vector();
        ShotController.pendingFire = false;
        queuedShots = new Vector();
    }
}
