/*
 * Models one combatant on a turn-based battle map. It tracks where the fighter stands, how it
 * aims, charges and fires, how it walks, falls and is grabbed, and its health, item and anger
 * state, and it draws the fighter, with a static image cache and static flags shared by every
 * instance. Each frame the game calls update for timers, remote walking and falling, handleInput
 * for local keys or touch, and draw; a shot flows from chargeShot and releaseCharge into fireGun
 * and sendAction, which report it through MessageSender. Server messages come back through
 * replayShot, takeDamage, useItem with confirmed true, setAnger, startHitPose, startGrab and
 * setTarget. loadImages and Fighter.angleLimits must be ready before any fighter is built, because
 * the constructor indexes the sprite table and, for gun types below 11, the angle limits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fighter
{
    /**
     * True for even team numbers; draw picks the blue or red font from it and shows a hidden
     * fighter to any viewer whose active fighter has the same parity.
     */
    public boolean evenTeam;
    private boolean zoneTouched;
    /**
     * Shared by all fighters; fireGun and replayShot set it when a shot begins, and in this class
     * only handleGround clears it, when a fighter falls more than 200 pixels below the map.
     */
    public static boolean busy;
    public boolean shotFired;
    /**
     * Shared by all fighters and set by fireGun for whichever fighter fires.
     */
    public static boolean anyShotFired = false;
    public boolean locked;
    public boolean visible = true;
    public boolean bControllable = false;
    public boolean specialAttack = false;
    /**
     * While this or grabbing is set, handleGround ends a fall at once unless the fighter is in
     * state 5, and die leaves gun types 17 and 21 where they are.
     */
    public boolean airborne;
    public boolean pendingWin;
    public int ammoCount;
    private int bulletId;
    public boolean moveLocked;
    public int turnSpeed = 0;
    public int aimDelta = 0;
    public int posX;
    public int posY;
    /**
     * Last position passed to syncPosition, which records it only for the fighter of the active
     * player.
     */
    public int syncX;
    public int syncY;
    public boolean falling;
    /**
     * One entry per item slot, eight in all; useItem sets a slot to -1 when it sends an item
     * request outside room type 7.
     */
    public int[] slotCooldowns;
    /**
     * -1 while no item is in use; fireGun maps item codes to fixed action codes, and
     * clampAimForItem gives items 20, 22 and 23 their own aim ranges.
     */
    public int currentItem = -1;
    public boolean itemUsed;
    public boolean isMelee;
    public int savedCharge = 0;
    public int savedHold = 0;
    /**
     * Counts the walk steps of a local fighter; move refuses new steps once it passes 60, and a
     * step blocked by a wall is taken back out of the count.
     */
    public int walkSteps = 0;
    public int dbKey;
    public byte team;
    public byte gunType;
    public boolean landed;
    public boolean pendingLand;
    public boolean pendingFall;
    public boolean grounded;
    private boolean holding = false;
    public boolean twoPhaseShot = false;
    /**
     * chargeCounter climbs toward CHARGE_MAX while fire is held, then holdCounter toward HOLD_MAX
     * in a two-phase shot; both go to the server with the shot.
     */
    public byte chargeCounter = 0;
    public byte holdCounter = 0;
    public static int CHARGE_MAX;
    public static int HOLD_MAX;
    /**
     * Aim in degrees: 0 points toward larger x and 90 points up, since update and draw subtract
     * the sine part from y. clampAim keeps facing 2 between angleLimits[gunType] and 89 and facing
     * 0 between 91 and 180 minus that limit, and move mirrors the angle as 180 minus it when the
     * fighter turns.
     */
    public int aimAngle = 0;
    /**
     * Amount added per frame an aim key is held; increaseAim and decreaseAim grow it 1, 3, 5 up to
     * 15, so a held key speeds up, and handleInput puts it back to 1 once both aim keys are up.
     */
    private int aimStep = 0;
    /**
     * Offset of the aim marker: a vector of length CHARGE_MAX along aimAngle, recomputed on every
     * update; draw subtracts muzzleDy because screen y grows downward.
     */
    public int muzzleDx;
    public int muzzleDy;
    /**
     * Row of the sprite strip: updateFacingDir picks 0 to 3 from the aim, walking cycles 4 and 5,
     * startHitPose uses 6, die 7, and the cheer loop 8 and 9.
     */
    public int frame = 5;
    private int frameTicks;
    /**
     * 2 when facing toward larger x and 0 for the other way, as faceTowards and setTarget assign
     * it.
     */
    public int facing = 2;
    /**
     * Facing saved by startHitPose; drawSprite uses it in place of facing while the fighter is in
     * state 8.
     */
    private int lastFacing = facing;
    /**
     * Set to 1 by move, 2 when releaseCharge fires, 3 while charging, 4 by replayShot, 5 by die, 7
     * by startCheer and 8 by startHitPose, and back to 0 when a walk or the hit pose ends or an
     * item is applied.
     */
    public byte state = 0;
    public int hitCount;
    public int animState = 1;
    public boolean takesInput = false;
    /**
     * Makes sure the position message for a fall off the map is sent once per fighter.
     */
    private boolean scoreAdded = false;
    public int hp;
    public int maxHp;
    private String hpText;
    private String expText;
    private String powerText;
    public byte gunId = 0;
    /**
     * Shot count sent with a normal shot: 1, or 2 when item 2 doubles it in fireGun.
     */
    private byte shotMask;
    /**
     * anger holds the value last given to setAnger; shownAnger is the value update climbs toward
     * it on the current player's turn.
     */
    public byte anger;
    public byte shownAnger;
    public boolean flashing;
    public boolean hidden;
    public boolean fastMove;
    public boolean invulnerable;
    public boolean stunned;
    /**
     * Counts update calls while stunned; the stun ends when it reaches 20.
     */
    private int stunTimer;
    public boolean isRemote;
    /**
     * X where the fighter last came to rest; handleInput sends a move message only when a walk
     * ends at a different x.
     */
    public short lastRestX;
    public String name;
    /**
     * swayOffset grows by swayStep on each handleGround call, so each frame of a fall drops one
     * pixel more than the last; landing resets it to 0.
     */
    private int swayOffset = 0;
    private int swayStep = 1;
    /**
     * Position a remote fighter heads for; update walks it along x one step per call and copies y
     * once x matches.
     */
    public int nextX;
    public int nextY;
    public int moveTarget;
    public boolean returning = false;
    /**
     * Smallest aim angle per gun type, indexed by gunType; it is null until assigned, so it must
     * be filled before a fighter with a gun type below 11 is built or aims.
     */
    public static short[] angleLimits = null;
    private GlassSprite skin;
    /**
     * Counts update calls in state 5; a particle rises from the fighter once every 101 calls.
     */
    private int shootCooldown = 100;
    public boolean grabbing = false;
    /**
     * Index into PlayerList.fighters of the fighter being grabbed, -1 until startGrab sets it.
     */
    private byte grabTarget = -1;
    private boolean lifting;
    private boolean descending;
    /**
     * The height the grab lift returns to; the constructor and startGrab take it from the current
     * position.
     */
    public int originX;
    public int originY;
    /**
     * targetX and targetY are where moveTowardTarget heads; homeX and homeY keep the start point
     * that setTarget saw, used again if the mover runs off the right edge.
     */
    private int targetX;
    private int targetY;
    private int homeX;
    private int homeY;
    public boolean moving = false;
    private int stepDx;
    private int stepDy;
    /**
     * Set when moveTowardTarget arrives and cleared by replayShot.
     */
    boolean hitWall;
    /**
     * First solid y at or below the arrival point, found by scanning down from it.
     */
    public int scanY;
    /**
     * Counts update calls while returning; at 200 the fighter is placed on the spawn point.
     */
    public int returnTicks;
    public int spawnX;
    public int spawnY;
    /**
     * touchedFireButton and touchedTop are decided on the first tick of a touch and hold until the
     * pointer is released; touchTicks counts the ticks of that touch.
     */
    private boolean touchedFireButton;
    private boolean touchedTop;
    private int touchTicks;
    public int pivotX;
    public int pivotY;
    /**
     * Path arrays saved by a gunId 43 replay; a gunId 47 replay reads entry [2][3] of each.
     */
    private short[][] waypointsA;
    private short[][] waypointsB;
    /**
     * Offsets given with the last replayShot, shared by all fighters.
     */
    public static int mapOffsetX;
    public static int mapOffsetY;
    /**
     * Set when a held charge fires on its own; handleInput ignores all input while it is set.
     */
    public static boolean inputLocked;
    private int blinkTick;
    /**
     * drawSprite clears it after 10 draws; shakeTicks counts those draws and is shared by every
     * fighter.
     */
    public static boolean shakeActive;
    private static int shakeTicks;
    /**
     * auraFrame cycles 0 to 3, one step every 2 draws, picking a 47-pixel-high cell of the aura
     * image.
     */
    private int auraTick;
    private int auraFrame;
    /**
     * Filled width of the 25-pixel health bar, as passed to takeDamage; drawHpBar clamps it to 25
     * and colours it by size.
     */
    public int hpBarWidth = 25;
    private boolean showHpText = false;
    private boolean showExpText = false;
    private boolean showPowerText = false;
    /**
     * Each text age is both how many pixels the text has risen above the fighter and the counter
     * that ends it.
     */
    private int hpTextAge;
    private int expTextAge;
    private int powerTextAge;
    public int levelNumber;
    /**
     * Pixels per walk step; fastMove overrides it with 2.
     */
    public byte moveStep = 1;
    /**
     * The bob and float counters are static, so every drawUnit call for those unit types advances
     * the same cycle.
     */
    private static int bobOffset;
    private static int bobTick;
    private static int gunDx;
    private static int floatTick;
    private static int floatOffset;
    /**
     * Built by the constructor from sprites[gunType]; drawSprite uses it only when the fighter has
     * no skin.
     */
    public StatusBar sprite;
    public Image avatarImage;
    private static Image aimImage;
    private static Image armImage;
    public static Image legImage;
    public static Image bodyImage;
    public static Image injuredBodyImage;
    public static Image khicauImage;
    public static Image gunImage;
    public static Image bombImage;
    public static Image fan1Image;
    public static Image fan2Image;
    public static Image bigGunImage;
    public static Image backFanImage;
    public static Image frontFanImage;
    public static Image injuredImage;
    public static Image maImage;
    public static Image ma2Image;
    public static Image fireImage;
    public static Image ufoImage;
    public static Image ufoFireImage;
    public static Image spiderImage;
    public static Image spareImage;
    private static Image flashImage;
    private static Image bugGunImage;
    public static Image bugBodyImage;
    public static Image bugLegImage;
    /**
     * Indexed by gun or unit type; loadImages fills slots 0 to 15, 18 and 21, and the rest stay
     * null.
     */
    public static Image[] sprites = new Image[25];
    
    static {
        // Copies whatever GameUtil.auraImage holds when Fighter is first initialized; a later
        // change to that field does not reach flashImage.
        Fighter.flashImage = GameUtil.auraImage;
        // Both charge phases take 30 ticks to fill.
        Fighter.CHARGE_MAX = 30;
        Fighter.HOLD_MAX = 30;
    }
    
    /**
     * Decodes every fighter and unit image from one resource blob. It must run before any fighter
     * is built, since the constructor hands sprites[gunType] to StatusBar, and GameScreen.aimImage
     * must be loaded first because only its reference is copied.
     */
    public static void loadImages(final byte[] array) {
        final ResourceLoader resourceLoader = new ResourceLoader(array);
        Fighter.aimImage = GameScreen.aimImage;
        Fighter.sprites[0] = resourceLoader.loadImage("yellowP.png");
        Fighter.sprites[1] = resourceLoader.loadImage("cuteGirl.png");
        Fighter.sprites[2] = resourceLoader.loadImage("greenP.png");
        Fighter.sprites[3] = resourceLoader.loadImage("conKhiP.png");
        Fighter.sprites[4] = resourceLoader.loadImage("rocketer.png");
        Fighter.sprites[5] = resourceLoader.loadImage("robot.png");
        Fighter.sprites[6] = resourceLoader.loadImage("ga.png");
        Fighter.sprites[7] = resourceLoader.loadImage("tazz.png");
        Fighter.sprites[8] = resourceLoader.loadImage("apache.png");
        Fighter.sprites[9] = resourceLoader.loadImage("cowg.png");
        Fighter.sprites[10] = resourceLoader.loadImage("magenta.png");
        Fighter.sprites[11] = resourceLoader.loadImage("bosssmall.png");
        Fighter.sprites[12] = resourceLoader.loadImage("bossbig.png");
        Fighter.bugGunImage = resourceLoader.loadImage("bug_gun.png");
        Fighter.bugBodyImage = resourceLoader.loadImage("bug_body.png");
        Fighter.bugLegImage = resourceLoader.loadImage("bug_leg.png");
        Fighter.fireImage = resourceLoader.loadImage("fire.png");
        Fighter.armImage = resourceLoader.loadImage("arm.png");
        Fighter.legImage = resourceLoader.loadImage("leg.png");
        Fighter.bodyImage = resourceLoader.loadImage("body.png");
        Fighter.injuredBodyImage = resourceLoader.loadImage("body_injured.png");
        Fighter.sprites[14] = resourceLoader.loadImage("bossrobot.png");
        Fighter.ufoImage = resourceLoader.loadImage("UFO.png");
        Fighter.ufoFireImage = resourceLoader.loadImage("UFOFire.png");
        Fighter.khicauImage = resourceLoader.loadImage("khicau.png");
        Fighter.gunImage = resourceLoader.loadImage("gun.png");
        Fighter.bombImage = resourceLoader.loadImage("bomb.png");
        Fighter.fan1Image = resourceLoader.loadImage("fan1.png");
        Fighter.fan2Image = resourceLoader.loadImage("fan2.png");
        Fighter.bigGunImage = resourceLoader.loadImage("gunbig.png");
        Fighter.maImage = resourceLoader.loadImage("ma.png");
        Fighter.ma2Image = resourceLoader.loadImage("ma2.png");
        Fighter.backFanImage = resourceLoader.loadImage("back_fan.png");
        Fighter.frontFanImage = resourceLoader.loadImage("front_fan.png");
        Fighter.injuredImage = resourceLoader.loadImage("injured.png");
        Fighter.spiderImage = resourceLoader.loadImage("spider.png");
        Fighter.sprites[18] = resourceLoader.loadImage("mainGun.png");
        Fighter.sprites[21] = resourceLoader.loadImage("eye.png");
        // Slots 13 and 15 reuse the bug gun and arm images rather than loading files of their own,
        // so the sprite table and drawUnit's part drawing share them.
        Fighter.sprites[13] = Fighter.bugGunImage;
        Fighter.sprites[15] = Fighter.armImage;
    }
    
    /**
     * Team parity fixes evenTeam, and gunType picks both the StatusBar strip and the starting aim.
     */
    public Fighter(final int dbKey, final byte team, final int posX, final int posY, final boolean isRemote, final int facing, final byte gunType, final GlassSprite skin, final int maxHp) {
        this.dbKey = dbKey;
        this.team = team;
        this.isRemote = isRemote;
        this.facing = facing;
        this.gunType = gunType;
        this.skin = skin;
        // Gun types below 11 start at their limit angle: facing 2 gets angleLimits[gunType], or 0
        // when that is negative, and any other facing gets 180 minus it. With a limit of 20,
        // facing 2 starts at 20 and facing 0 at 160; other gun types start at 0.
        this.aimAngle = ((gunType < 11) ? ((facing != 2) ? (180 - Fighter.angleLimits[this.gunType]) : ((Fighter.angleLimits[this.gunType] >= 0) ? Fighter.angleLimits[this.gunType] : 0)) : 0);
        this.evenTeam = (team % 2 == 0);
        if (skin != null) {
            // The first skin part supplies the bullet id.
            this.bulletId = skin.parts[0].bulletId;
        }
        // bulletId stays 0 when no skin is given, and replayShot passes it to the projectile
        // launcher unchanged.
        System.out.println("[co] ID BULLET = " + this.bulletId);
        // Gun types 16, 17, 19, 20, 22 to 26 get no StatusBar, so sprite stays null for them. Any
        // draw path that reaches sprite.draw must first have a skin or skip those types.
        if (this.gunType == 3) {
            // The second number given to StatusBar matches the row height drawUnit uses for gun
            // types 3, 7, 12 and 14.
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 30, 32);
        }
        else if (this.gunType == 6) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 29, 24);
        }
        else if (this.gunType == 7) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 32, 32);
        }
        else if (this.gunType == 11) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 18, 19);
        }
        else if (this.gunType == 12) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 30, 28);
        }
        else if (this.gunType == 14) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 24, 30);
        }
        else if (this.gunType == 13) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 15, 15);
        }
        else if (this.gunType == 15) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 35, 40);
        }
        else if (this.gunType == 9) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 24, 24);
        }
        else if (this.gunType == 10) {
            this.sprite = new StatusBar(Fighter.sprites[this.gunType], 32, 32);
        }
        else if (this.gunType != 16) {
            if (this.gunType == 18) {
                this.sprite = new StatusBar(Fighter.sprites[this.gunType], 21, 20);
            }
            else if (this.gunType != 17 && this.gunType != 19) {
                if (this.gunType == 21) {
                    this.sprite = new StatusBar(Fighter.sprites[this.gunType], 12, 12);
                }
                else if (this.gunType != 20 && this.gunType != 22 && this.gunType != 23 && this.gunType != 24 && this.gunType != 25 && this.gunType != 26) {
                    // Any gun type not named above, such as 0 to 2, 4, 5 or 8, gets the arguments
                    // 24 and 24.
                    this.sprite = new StatusBar(Fighter.sprites[this.gunType], 24, 24);
                }
            }
        }
        // Starting with falling set lets the first update drop the fighter onto the ground below
        // its start point.
        this.falling = true;
        this.pendingFall = false;
        this.grounded = true;
        this.posX = posX;
        this.posY = posY;
        this.originX = posX;
        this.originY = posY;
        this.nextX = posX;
        this.nextY = posY;
        this.syncX = posX;
        this.syncY = posY;
        // Recording the start x means the first walk sends a move message only if it ends
        // somewhere else.
        this.lastRestX = (short)posX;
        this.currentItem = -1;
        this.slotCooldowns = new int[8];
        this.maxHp = maxHp;
        this.hp = maxHp;
        this.invulnerable = false;
    }
    
    /**
     * Starts a descent toward PlayerList.fighters[grabTarget]. originY is recorded here so the lift
     * stops at exactly the height the grab began from.
     */
    public final void startGrab(final byte grabTarget) {
        this.grabbing = true;
        this.grabTarget = grabTarget;
        this.descending = true;
        this.originX = this.posX;
        this.originY = this.posY;
    }
    
    // Lowers down onto the grabbed player, then lifts both back up to the starting height.
    public final void updateGrab() {
        if (this.grabbing) {
            this.falling = false;
            this.animState = 3;
            if (this.descending) {
                // Descends 6 pixels per call until it is 24 pixels above the grabbed fighter's
                // feet, then snaps to that height.
                this.posY += 6;
                if (this.posY >= PlayerList.fighters[this.grabTarget].posY - 24) {
                    this.posY = PlayerList.fighters[this.grabTarget].posY - 24;
                    this.descending = false;
                    // lifting is checked later in the same call, so the call that reaches the
                    // bottom already rises 6 pixels with the grabbed fighter attached.
                    this.lifting = true;
                }
            }
            if (this.lifting) {
                this.posY -= 6;
                // Keeps the grabbed fighter 24 pixels below, writing nextY too so both of its
                // positions agree.
                PlayerList.fighters[this.grabTarget].posY = this.posY + 24;
                PlayerList.fighters[this.grabTarget].nextY = this.posY + 24;
                // The lift ends at originY, the height startGrab saved, and flags the engine's
                // action as done.
                if (this.posY <= this.originY) {
                    this.posY = this.originY;
                    this.nextY = this.originY;
                    this.lifting = false;
                    this.grabbing = false;
                    coreLG.GameEngine.actionDone = true;
                }
            }
        }
    }
    
    // Sine and cosine are fixed point, scaled by 1024.
    private static Vector2 angleToVector(final int angle, final int length) {
        // Example: angle 90 with length 8 gives cosine 0 and sine 1024, so dx is 0 and dy is -8; y
        // is negated because screen y grows downward.
        final int dx = length * MathUtil.cos(angle) >> 10;
        final int dy = -(length * MathUtil.sin(angle)) >> 10;
        return new Vector2(dx, dy);
    }
    
    /**
     * Starts a straight-line move that moveTowardTarget carries out; the start point is kept as
     * home and the fighter turns toward the target.
     */
    public final void setTarget(final int targetX, final int targetY) {
        this.moving = true;
        this.targetX = targetX;
        this.targetY = targetY;
        this.homeX = this.posX;
        this.homeY = this.posY;
        if (this.targetX > this.homeX) {
            this.animState = 1;
            this.facing = 2;
        }
        else {
            this.animState = 0;
            this.facing = 0;
        }
    }
    
    /**
     * Advances one step of length speed toward the target on each call and snaps onto it once
     * within half a step.
     */
    public final void moveTowardTarget(final int speed) {
        // A mover that reaches the map's right edge reappears at x -100 and heads back to where
        // setTarget started, and the bot path index restarts.
        if (this.posX >= WorldMap.width) {
            this.posX = -100;
            this.targetX = this.homeX;
            this.targetY = this.homeY;
            BotPlayer.pathIndex = 0;
        }
        // Passes posY minus targetY so a target above gives a positive y, matching angleToVector's
        // upward sine.
        final int angle = MathUtil.angle(this.targetX - this.posX, this.posY - this.targetY);
        this.stepDx = angleToVector(angle, speed).x;
        this.stepDy = angleToVector(angle, speed).y;
        this.posX += this.stepDx;
        this.posY += this.stepDy;
        // Arrival needs both axes inside a half-open window of half a step around the target; with
        // speed 8, x must lie from targetX minus 4 up to just below targetX plus 4.
        if (this.posX >= this.targetX + speed / 2 || this.posX < this.targetX - speed / 2 || this.posY >= this.targetY + speed / 2 || this.posY < this.targetY - speed / 2) {
            return;
        }
        this.posX = this.targetX;
        this.posY = this.targetY;
        this.scanY = this.targetY;
        // Scans down from the target until a solid pixel or the map bottom, leaving the ground
        // height in scanY.
        while (!WorldMap.isSolid(this.posX, this.scanY) && this.scanY < WorldMap.height) {
            ++this.scanY;
        }
        // Clears the gun id, marks the arrival and ends the move so the engine can go on.
        this.gunId = -1;
        this.hitWall = true;
        this.moving = false;
        coreLG.GameEngine.actionDone = true;
    }
    
    public void update() {
        // The shown anger climbs 2 per frame toward anger and clamps when it passes it. It
        // never counts down; a lower target is applied at once.
        if (PlayerList.turnIndex == GameScreen.activePlayer) {
            if (this.shownAnger < this.anger) {
                this.shownAnger += 2;
            }
            if (this.shownAnger > this.anger) {
                this.shownAnger = this.anger;
            }
        }
        switch (this.state) {
            case 5: {
                // Gun types 23 to 26 spawn no state-5 particles.
                if (this.gunType == 23 || this.gunType == 24 || this.gunType == 25 || this.gunType == 26) {
                    break;
                }
                if (this.shootCooldown <= 0) {
                    GameScreen.particles.spawn(this.posX, this.posY - 8, (byte)5);
                    this.shootCooldown = 100;
                    break;
                }
                --this.shootCooldown;
                break;
            }
            case 7: {
                ++this.frameTicks;
                // Advances every fifth tick and loops 8, 9, 8, starting from the frame startCheer
                // sets.
                if (this.frameTicks > 4) {
                    ++this.frame;
                    if (this.frame == 10) {
                        this.frame = 8;
                    }
                    this.frameTicks = 0;
                    break;
                }
                break;
            }
            case 8: {
                ++this.frameTicks;
                // The hit pose lasts 26 ticks; then a fighter at 0 health or below dies, and any
                // other stands again with its frame taken from the aim.
                if (this.frameTicks > 25) {
                    if (this.hp <= 0) {
                        this.die();
                        break;
                    }
                    this.state = 0;
                    this.updateFacingDir();
                    this.frameTicks = 0;
                    break;
                }
                break;
            }
        }
        // Example: aimAngle 45 gives cosine and sine of about 724, so with CHARGE_MAX 30 both
        // offsets come to about 21 pixels.
        this.muzzleDx = Fighter.CHARGE_MAX * MathUtil.cos(this.aimAngle) >> 10;
        this.muzzleDy = Fighter.CHARGE_MAX * MathUtil.sin(this.aimAngle) >> 10;
        // A remote fighter follows nextX one walk step per update while on the ground and free to
        // move; y is copied only once x matches and it is standing.
        if (this.isRemote && !this.airborne && !this.moveLocked && !this.falling) {
            if (this.nextX < this.posX) {
                System.out.println("[co] x= " + this.posX + " nextx= " + this.nextX);
                this.move(false);
            }
            else if (this.nextX > this.posX) {
                System.out.println("[co] x= " + this.posX + " nextx= " + this.nextX);
                this.move(true);
            }
            if (this.nextX == this.posX && this.nextY != this.posY && this.state == 0) {
                this.posY = this.nextY;
            }
        }
        // A fall asked for during a shot waits until ShotController stops shooting, and is then
        // flagged as a landing to report.
        if (this.pendingFall && !ShotController.shooting) {
            this.falling = true;
            this.pendingFall = false;
            this.pendingLand = true;
        }
        if (this.falling) {
            this.handleGround();
        }
        // Only the limit angle for each facing is applied here, not the 89 and 91 caps that
        // clampAim adds.
        if (!this.itemUsed && this.gunType <= 9 && this.gunType != 15 && this.gunType != 17) {
            if (this.facing == 0 && this.aimAngle > 180 - Fighter.angleLimits[this.gunType]) {
                this.aimAngle = 180 - Fighter.angleLimits[this.gunType];
            }
            if (this.facing == 2 && this.aimAngle < Fighter.angleLimits[this.gunType]) {
                this.aimAngle = Fighter.angleLimits[this.gunType];
            }
        }
        // A stun lasts 20 updates, sheds a spark effect every other frame, and flags the engine
        // when it ends.
        if (this.stunned) {
            ++this.stunTimer;
            if (this.stunTimer == 20) {
                this.stunTimer = 0;
                this.stunned = false;
                coreLG.GameEngine.actionDone = true;
            }
            if (coreLG.GameEngine.frameCount % 2 == 0) {
                new Effect(MathUtil.randomRange(this.posX - 10, this.posX + 10), MathUtil.randomRange(this.posY - 20, this.posY + 2), (byte)10);
            }
        }
        // Reaching the spawn point exactly while walking ends the return and wakes the thread
        // waiting on ServerMessageHandler.lock.
        if (this.state == 1 && this.posX == this.spawnX && this.posY == this.spawnY && this.returning) {
            this.returning = false;
            System.out.println("[co] DA TOI NOI DA TOI NOI DA TOI NOI x= " + this.posX + "y = " + this.posY);
            synchronized (ServerMessageHandler.lock) {
                ServerMessageHandler.lock.notify();
            }
        }
        // If the walk has not arrived after 200 updates, the fighter is placed on the spawn point
        // and the waiting thread is woken anyway.
        if (this.returning) {
            ++this.returnTicks;
            if (this.returnTicks == 200) {
                this.returnTicks = 0;
                this.posX = this.spawnX;
                this.posY = this.spawnY;
                this.returnTicks = 0;
                this.returning = false;
                synchronized (ServerMessageHandler.lock) {
                    ServerMessageHandler.lock.notify();
                }
            }
        }
    }
    
    /**
     * Facing 0 keeps the aim between 91 and 180 minus the limit, and facing 2 between the limit
     * and 89. The 91 and 89 checks run last, so they win when the limit is above 89; with a limit
     * of 30, facing 0 allows 91 to 150.
     */
    private void clampAim() {
        if (this.facing == 0) {
            if (this.aimAngle > 180 - Fighter.angleLimits[this.gunType]) {
                this.aimAngle = 180 - Fighter.angleLimits[this.gunType];
            }
            if (this.aimAngle < 91) {
                this.aimAngle = 91;
            }
        }
        if (this.facing == 2) {
            if (this.aimAngle < Fighter.angleLimits[this.gunType]) {
                this.aimAngle = Fighter.angleLimits[this.gunType];
            }
            if (this.aimAngle > 89) {
                this.aimAngle = 89;
            }
        }
    }
    
    /**
     * While an item is in use, items 20, 22 and 23 replace the normal range and every other item
     * falls back to clampAim.
     */
    private void clampAimForItem() {
        if (this.itemUsed) {
            if (this.facing == 0) {
                if (this.currentItem == 20) {
                    // Item 20 aims level or downward: 180 to 225 facing 0, and -45 to 0 facing 2.
                    if (this.aimAngle > 225) {
                        this.aimAngle = 225;
                    }
                    if (this.aimAngle < 180) {
                        this.aimAngle = 180;
                    }
                }
                else if (this.currentItem == 22) {
                    // Item 22 pins the aim next to vertical and sets frame 3 only when the angle
                    // had to change.
                    if (this.aimAngle != 91) {
                        this.aimAngle = 91;
                        this.frame = 3;
                    }
                }
                else if (this.currentItem == 23) {
                    // Item 23 pins the aim to one fixed angle for each facing.
                    this.aimAngle = -269;
                }
                else {
                    this.clampAim();
                }
            }
            if (this.facing == 2) {
                if (this.currentItem == 20) {
                    if (this.aimAngle > 0) {
                        this.aimAngle = 0;
                    }
                    if (this.aimAngle < -45) {
                        this.aimAngle = -45;
                    }
                }
                else if (this.currentItem == 22) {
                    if (this.aimAngle != 89) {
                        this.aimAngle = 89;
                        this.frame = 3;
                    }
                }
                else if (this.currentItem == 23) {
                    this.aimAngle = -89;
                }
                else {
                    this.clampAim();
                }
            }
        }
        else {
            this.clampAim();
        }
    }
    
    // Drops the fighter pixel by pixel until it rests on solid ground or leaves the map.
    private void handleGround() {
        // While airborne or grabbing, a fall stops at once except in state 5. Gun types 25 and 26
        // never fall, and in state 5 they vanish behind effect 1.
        if (this.airborne || this.grabbing) {
            if (this.gunType == 25 || this.gunType == 26) {
                this.falling = false;
                this.pendingLand = false;
                if (this.state == 5) {
                    new Effect(this.posX, this.posY, (byte)1);
                    this.visible = false;
                }
                return;
            }
            if (this.state != 5) {
                this.falling = false;
                this.pendingLand = false;
                return;
            }
        }
        // Normal fall: each call tests and moves 1 more pixel than swayOffset, so successive calls
        // drop 2, 3, 4 pixels and so on until ground.
        if (this.posY <= WorldMap.height + 200) {
            this.swayOffset += this.swayStep;
            for (int i = 0; i <= Math.abs(this.swayOffset); ++i) {
                // Ground is tested before each pixel step, so the fighter ends on the first solid
                // pixel.
                if (WorldMap.isSolid(this.posX, this.posY)) {
                    this.swayOffset = 0;
                    this.falling = false;
                    // Only a fall flagged by pendingLand counts as a landing; a win is flagged
                    // when the fighter whose turn it is has gun type 15.
                    if (this.pendingLand) {
                        this.landed = true;
                        this.pendingLand = false;
                        if (PlayerList.current().gunType == 15) {
                            this.pendingWin = true;
                        }
                    }
                    this.nextY = this.posY;
                    // A walking fighter skips the sync, so its position is recorded when it stops.
                    if (this.state != 1) {
                        this.syncPosition(this.posX, this.posY);
                    }
                    // Only the active player's fighter with item 23, on the ground and outside a
                    // shot, reports where it landed.
                    if (this.team == GameScreen.activePlayer && this.state != 1 && !ShotController.shooting && this.grounded) {
                        if (this.currentItem == 23) {
                            PlayerList.notifyLanding(this.team, (short)this.posX, (short)this.posY);
                        }
                    }
                    return;
                }
                ++this.posY;
            }
        }
        else {
            // A fall more than 200 pixels below the map clears busy, reports the landing position
            // once through scoreAdded, and ends a running match.
            Fighter.busy = false;
            if (this.pendingLand) {
                this.landed = true;
                this.pendingLand = false;
                if (this.state != 5 && GameScreen.activePlayer == this.team && !this.scoreAdded) {
                    MessageSender.getInstance().sendPosition((short)this.posX, (short)this.posY);
                    this.scoreAdded = true;
                }
                this.falling = false;
                if (GameScreen.matchRunning) {
                    MessageSender.getInstance().sendMatchEnd((byte)1);
                    GameScreen.matchRunning = false;
                }
            }
            this.nextY = this.posY;
            if (this.state != 1) {
                this.syncPosition(this.posX, this.posY);
            }
        }
        // Records the first touch of zone type 2; zoneTouched then stays set.
        if (WorldMap.zonesEnabled && !this.zoneTouched && WorldMap.checkZone(this.posX, this.posY, (byte)2)) {
            this.zoneTouched = true;
        }
    }
    
    /**
     * Runs once per frame while fire is held. Trace: the first two calls raise chargeCounter from
     * 0 to 2; the third enters state 3, chooses a single or two-phase shot from the bullet type
     * and starts the power bar; later calls fill the counters until the shot fires.
     */
    private void chargeShot() {
        // The release flags of keys 12 and 13 are cleared on every call.
        coreLG.GameEngine.keyReleased[12] = false;
        coreLG.GameEngine.keyReleased[13] = false;
        if (this.state != 3 && this.chargeCounter > 1) {
            this.state = 3;
            this.gunId = Shot.bulletTypeOf(this.gunType);
            // A shot is two-phase when its bullet uses a second force and no item is active, or
            // when a melee item is active and the bullet uses one.
            if (Shot.usesSecondForce(this.gunId) && !this.itemUsed) {
                this.twoPhaseShot = true;
            }
            else if (this.isMelee) {
                this.twoPhaseShot = Shot.usesSecondForce(this.gunId);
            }
            else {
                this.twoPhaseShot = false;
            }
            GameScreen.powerBar.startCharge();
            System.out.println("[co] READY SHOOT");
        }
        else if (!this.twoPhaseShot) {
            ++this.chargeCounter;
            // Holding to CHARGE_MAX fires at full power on its own, then clears the input and
            // locks it with inputLocked.
            if (this.chargeCounter >= Fighter.CHARGE_MAX) {
                this.fireGun();
                if (Shot.usesSecondForce(this.gunId)) {
                    this.twoPhaseShot = true;
                }
                Screen.resetInput();
                Fighter.inputLocked = true;
            }
        }
        else if (!this.holding) {
            // In a two-phase shot the first phase fills chargeCounter and switches to holding at
            // 30; the second phase fills holdCounter and fires on its own at HOLD_MAX.
            ++this.chargeCounter;
            if (this.chargeCounter >= Fighter.CHARGE_MAX) {
                this.holding = true;
            }
        }
        else {
            ++this.holdCounter;
            if (this.holdCounter >= Fighter.HOLD_MAX) {
                this.fireGun();
                this.holding = false;
                Screen.resetInput();
                Fighter.inputLocked = true;
            }
        }
    }
    
    /**
     * Runs each frame fire is up. In a single-phase shot, a charge above 1 in state 3 fires with
     * the counter as it stands; anything less is dropped. Example: letting go at chargeCounter 18
     * sends 18.
     */
    private void releaseCharge() {
        if (!this.twoPhaseShot) {
            if (this.chargeCounter > 1 && this.state == 3) {
                this.state = 2;
                this.fireGun();
                Screen.resetInput();
            }
            else {
                this.chargeCounter = 0;
            }
        }
        else if (this.state == 3) {
            // The first release of a two-phase shot only ends phase one; a later release fires
            // once holdCounter is above 1.
            if (!this.holding) {
                this.holding = true;
            }
            else if (this.holdCounter > 1) {
                this.state = 2;
                this.fireGun();
                this.holding = false;
                Screen.resetInput();
            }
        }
        else {
            // Outside a charge both counters reset, so power never carries over between presses.
            this.chargeCounter = 0;
            this.holdCounter = 0;
        }
    }
    
    /**
     * Reads keys or touch for a fighter that takes local input, or for any fighter while
     * GameScreen.matchRunning is set.
     */
    public final void handleInput() {
        // Input is ignored while inputLocked is set or a popup is open.
        if (Fighter.inputLocked) {
            return;
        }
        if (coreLG.GameEngine.popup != null) {
            return;
        }
        if ((!this.isRemote && this.takesInput) || GameScreen.matchRunning) {
            if (this.state != 5) {
                if (!Screen.virtualPad) {
                    // Key 2 always moves the aim toward vertical: facing 2 raises the angle toward
                    // 89 and facing 0 lowers it toward 91; key 8 does the reverse.
                    if (coreLG.GameEngine.keyPressed[2] && !this.falling) {
                        if (this.facing == 2) {
                            this.increaseAim();
                        }
                        else {
                            this.decreaseAim();
                        }
                    }
                    else if (!coreLG.GameEngine.keyPressed[8]) {
                        // The aim speed-up resets only when neither aim key is held.
                        this.aimStep = 1;
                    }
                }
                else if (!coreLG.GameEngine.keyPressed[8]) {
                    this.aimStep = 1;
                }
                if (!Screen.virtualPad) {
                    if (coreLG.GameEngine.keyPressed[8] && !this.falling) {
                        if (this.facing == 0) {
                            this.increaseAim();
                        }
                        else {
                            this.decreaseAim();
                        }
                    }
                    else if (!coreLG.GameEngine.keyPressed[2]) {
                        this.aimStep = 1;
                    }
                }
                else if (!coreLG.GameEngine.keyPressed[2]) {
                    this.aimStep = 1;
                }
                if (!Screen.virtualPad) {
                    // On a keypad a walk key moves the fighter only while the other walk key and
                    // fire are up.
                    if (coreLG.GameEngine.keyPressed[4] && !this.falling && !coreLG.GameEngine.keyPressed[6] && !coreLG.GameEngine.keyPressed[5]) {
                        this.move(false);
                    }
                }
                else if (coreLG.GameEngine.keyPressed[4] && !this.falling) {
                    // With the virtual pad, the pad's held flag is cleared before each step.
                    Screen.leftHeld = false;
                    this.move(false);
                }
                if (!Screen.virtualPad) {
                    if (coreLG.GameEngine.keyPressed[6] && !this.falling && !coreLG.GameEngine.keyPressed[4] && !coreLG.GameEngine.keyPressed[5]) {
                        this.move(true);
                    }
                }
                else if (coreLG.GameEngine.keyPressed[6] && !this.falling) {
                    Screen.rightHeld = false;
                    this.move(true);
                }
                // Without touch mode, fire held alone charges, and every other frame counts as a
                // release.
                if (!coreLG.GameEngine.touchMode) {
                    if (coreLG.GameEngine.keyPressed[5] && !this.falling && !coreLG.GameEngine.keyPressed[4] && !coreLG.GameEngine.keyPressed[6]) {
                        this.chargeShot();
                    }
                    else {
                        this.releaseCharge();
                    }
                }
                // A walk ends when the key for the current facing is up: the fighter stands, its
                // frame follows the aim, and a move message goes out if it stopped at a new x and
                // no touch is down.
                if (this.state == 1 && ((!coreLG.GameEngine.keyPressed[4] && this.facing == 0) || (!coreLG.GameEngine.keyPressed[6] && this.facing == 2))) {
                    this.state = 0;
                    this.updateFacingDir();
                    if (this.lastRestX != this.posX && !coreLG.GameEngine.pointerDown) {
                        System.out.println("[co] INPUT x= " + (short)this.posX + " y= " + (short)this.posY);
                        MessageSender.getInstance().sendMove((short)this.posX, (short)this.posY);
                        // Checks whether the 60 pixels below are all solid; the result is only
                        // logged.
                        boolean solidBelow = true;
                        for (int i = 0; i < 60; ++i) {
                            if (!WorldMap.isSolid(this.posX, this.posY + i)) {
                                solidBelow = false;
                                break;
                            }
                        }
                        System.out.println("[co] change location= " + solidBelow);
                    }
                    this.lastRestX = (short)this.posX;
                }
            }
            // Releasing the pointer clears the touch flags for the next touch.
            if (coreLG.GameEngine.pointerReleased) {
                this.touchedTop = false;
                this.touchedFireButton = false;
                this.touchTicks = 0;
            }
            if (!coreLG.GameEngine.messageDialog.isShowing) {
                if (!coreLG.GameEngine.touchMode) {
                    return;
                }
                if (coreLG.GameEngine.pointerDown) {
                    ++this.touchTicks;
                    // The first tick of a touch decides its role: starting above the bottom 80
                    // pixels marks an aim touch that cannot fire, and starting on the fire button
                    // keeps it from aiming.
                    if (this.touchTicks == 1) {
                        if (coreLG.GameEngine.isPointerIn(0, 0, coreLG.GameEngine.width, coreLG.GameEngine.height - 80)) {
                            this.touchedTop = true;
                        }
                        if (coreLG.GameEngine.isPointerIn(GameScreen.fireButtonX - 15, GameScreen.fireButtonY - 15, 50, 50)) {
                            this.touchedFireButton = true;
                        }
                    }
                    // Touches above the two bottom bars aim at the pointer, and facing follows
                    // which side of the fighter the pointer is on in screen space.
                    if (coreLG.GameEngine.isPointerIn(0, 0, coreLG.GameEngine.width, coreLG.GameEngine.height - 2 * Screen.barHeight) && !this.touchedFireButton) {
                        if (coreLG.GameEngine.pointerX <= this.posX - Camera.x) {
                            this.facing = 0;
                        }
                        else {
                            this.facing = 2;
                        }
                        // Turns the pointer into world coordinates with the camera, with y flipped
                        // so up is positive.
                        this.aimAngle = MathUtil.angle(-(this.posX - coreLG.GameEngine.pointerX - Camera.x), this.posY - coreLG.GameEngine.pointerY - Camera.y);
                        if (this.facing == 2) {
                            // Facing right, angles past 270 become negative so a down-right aim
                            // compares with the limit; 300 becomes -60 and is then raised to the
                            // limit.
                            if (this.aimAngle > 270) {
                                this.aimAngle -= 360;
                            }
                            if (this.aimAngle < Fighter.angleLimits[this.gunType]) {
                                this.aimAngle = Fighter.angleLimits[this.gunType];
                            }
                        }
                        if (this.facing == 0 && this.aimAngle > 180 - Fighter.angleLimits[this.gunType]) {
                            this.aimAngle = 180 - Fighter.angleLimits[this.gunType];
                        }
                        this.updateFacingDir();
                    }
                    // The walk buttons sit in the bottom 50 pixels, each with an 80 by 80 hit area
                    // around its anchor.
                    if (coreLG.GameEngine.isPointerIn(0, coreLG.GameEngine.height - 50, coreLG.GameEngine.width, 50)) {
                        if (coreLG.GameEngine.isPointerIn(GameScreen.leftButtonX - 10, GameScreen.leftButtonY - 15, 80, 80)) {
                            this.move(false);
                        }
                        if (coreLG.GameEngine.isPointerIn(GameScreen.rightButtonX - 10, GameScreen.rightButtonY - 15, 80, 80)) {
                            this.move(true);
                        }
                    }
                }
                if (coreLG.GameEngine.pointerDown) {
                    // Holding the fire button charges unless the touch began in the aim area or
                    // the fighter is falling; lifting the pointer clears key 5 and counts as a
                    // release.
                    if (!this.touchedTop && coreLG.GameEngine.isPointerIn(GameScreen.fireButtonX - 15, GameScreen.fireButtonY - 15, 50, 50) && !this.falling) {
                        this.chargeShot();
                    }
                }
                else {
                    coreLG.GameEngine.keyPressed[5] = false;
                    if (coreLG.GameEngine.touchMode) {
                        this.releaseCharge();
                    }
                }
            }
        }
    }
    
    /**
     * Ends local input, sets the shared busy and shot flags, and reports the shot. Each listed
     * item sends its own action code with a count of 1; item 2 doubles the shot count, and with no
     * item or any other item the gun's bullet type goes with shotMask.
     */
    private void fireGun() {
        this.takesInput = false;
        Fighter.busy = true;
        this.shotFired = true;
        this.shotMask = 1;
        Fighter.anyShotFired = true;
        System.out.println("[co] GUN= " + this.gunType);
        this.gunId = Shot.bulletTypeOf(this.gunType);
        switch (this.currentItem) {
            case 1: {
                this.sendAction((byte)5, (byte)1);
                return;
            }
            case 2: {
                this.shotMask <<= 1;
                break;
            }
            case 6: {
                this.sendAction((byte)6, (byte)1);
                return;
            }
            case 7: {
                this.sendAction((byte)7, (byte)1);
                return;
            }
            case 8: {
                this.sendAction((byte)4, (byte)1);
                return;
            }
            case 9: {
                this.sendAction((byte)8, (byte)1);
                return;
            }
            case 11: {
                this.sendAction((byte)16, (byte)1);
                return;
            }
            case 16: {
                this.sendAction((byte)14, (byte)1);
                return;
            }
            case 17: {
                this.sendAction((byte)13, (byte)1);
                return;
            }
            case 18: {
                this.sendAction((byte)22, (byte)1);
                return;
            }
            case 19: {
                this.sendAction((byte)26, (byte)1);
                return;
            }
            case 20: {
                this.sendAction((byte)25, (byte)1);
                return;
            }
            case 21: {
                this.sendAction((byte)23, (byte)1);
                return;
            }
            case 22: {
                this.sendAction((byte)28, (byte)1);
                return;
            }
            case 23: {
                this.sendAction((byte)30, (byte)1);
                return;
            }
            case 24: {
                this.sendAction((byte)50, (byte)1);
                return;
            }
            case 25: {
                this.sendAction((byte)51, (byte)1);
                return;
            }
            case 26: {
                this.sendAction((byte)52, (byte)1);
                return;
            }
            case 27: {
                this.sendAction((byte)53, (byte)1);
                return;
            }
            case 28: {
                this.sendAction((byte)54, (byte)1);
                return;
            }
            case 29: {
                this.sendAction((byte)55, (byte)1);
                return;
            }
            case 30: {
                this.sendAction((byte)56, (byte)1);
                return;
            }
            case 31: {
                this.sendAction((byte)57, (byte)1);
                return;
            }
        }
        this.sendAction(this.gunId, this.shotMask);
    }
    
    /**
     * Plays a shot the server reported: it puts the shooter at the shot origin, faces it toward
     * the first path point, sets the aim and hands the paths to the projectile system, and some
     * gun ids add side effects.
     */
    public final void replayShot(final byte gunMode, final byte shooterIndex, final short x, final short y, final byte gunId, final short[][] pathX, final short[][] pathY, final byte shotCount, final byte force2, final short angle, final short[][] secondPathX, final short[][] secondPathY, final int offsetX, final int offsetY) {
        this.shotFired = true;
        Fighter.busy = true;
        this.hitWall = false;
        if (PlayerList.isMyTurn() && this.team == GameScreen.activePlayer) {
            this.takesInput = false;
        }
        // Every position field is set to the origin so remote walking does not pull the fighter
        // away from it.
        this.lastRestX = x;
        this.nextX = x;
        this.posX = x;
        this.nextY = y;
        this.posY = y;
        Fighter.mapOffsetX = offsetX;
        Fighter.mapOffsetY = offsetY;
        System.out.println("[co] ASDASDASD=" + pathX.length);
        this.syncPosition(x, y);
        // Facing comes from the first x of the first path, which must exist unless gunId is 36.
        if (gunId != 36) {
            if (pathX[0][0] > x) {
                this.facing = 2;
            }
            else {
                this.facing = 0;
            }
        }
        this.gunId = gunId;
        this.aimAngle = angle;
        this.updateFacingDir();
        GameScreen.projectiles.startShot(gunMode, shooterIndex, gunId, pathX, pathY, shotCount, force2, secondPathX, secondPathY, this.bulletId);
        this.state = 4;
        if (gunId == 35) {
            this.specialAttack = true;
        }
        // gunId 43 saves the paths for a later gunId 47 replay and places the shooter 100 pixels
        // past the right edge at the first path's height.
        if (gunId == 43) {
            this.waypointsA = pathX;
            this.waypointsB = pathY;
            PlayerList.placePlayer(shooterIndex, (short)(WorldMap.width + 100), pathY[0][0]);
        }
        if (gunId == 44) {
            // gunId 44 hands the last x of the first path to BotPlayer.
            BotPlayer.lastWaypoint = pathX[0][pathX[0].length - 1];
        }
        // gunId 47 sets animState from the direction to entry [2][3] of the saved paths; if they
        // were never saved or are too short, the exception is caught and printed and animState
        // stays as it was. Only results 0 to 3 change it.
        if (gunId == 47) {
            try {
                switch (GameUtil.directionTo(this.posX, this.posY, this.waypointsA[2][3], this.waypointsB[2][3])) {
                    case 0: {
                        this.animState = 0;
                        break;
                    }
                    case 1: {
                        this.animState = 1;
                        break;
                    }
                    case 2: {
                        this.animState = 2;
                        break;
                    }
                    case 3: {
                        this.animState = 3;
                        break;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Throws four particles upward from 12 pixels above the feet, two drifting each way, then
     * resets the engine's wait counter and flags the action as done.
     */
    public final void burst() {
        GameScreen.particles.spawnMoving(this.posX, this.posY - 12, MathUtil.random(4), MathUtil.randomRange(-8, -5), (byte)20);
        GameScreen.particles.spawnMoving(this.posX, this.posY - 12, MathUtil.random(3), MathUtil.randomRange(-8, -4), (byte)20);
        GameScreen.particles.spawnMoving(this.posX, this.posY - 12, -MathUtil.random(4), MathUtil.randomRange(-8, -5), (byte)20);
        GameScreen.particles.spawnMoving(this.posX, this.posY - 12, -MathUtil.random(3), MathUtil.randomRange(-8, -4), (byte)20);
        coreLG.GameEngine.waitCounter = 0;
        coreLG.GameEngine.actionDone = true;
    }
    
    /**
     * Sends the shot with position, aim and both counters, through the synced message while a
     * match is running, and keeps the counters in savedCharge and savedHold.
     */
    private void sendAction(final byte bulletType, final byte shotCount) {
        if (GameScreen.matchRunning) {
            MessageSender.getInstance().sendWaitFireSync(bulletType, (short)this.posX, (short)this.posY, (short)this.aimAngle, this.chargeCounter, this.holdCounter, shotCount);
        }
        else {
            MessageSender.getInstance().sendWaitFire(bulletType, (short)this.posX, (short)this.posY, (short)this.aimAngle, this.chargeCounter, this.holdCounter, shotCount);
        }
        this.savedCharge = this.chargeCounter;
        this.savedHold = this.holdCounter;
    }
    
    /**
     * Works in two steps: a call with confirmed false sends the request, marks the slot and sets
     * itemUsed; a call with confirmed true then applies the item.
     */
    public final void useItem(final int currentItem, final boolean confirmed, final int slot) {
        if (!confirmed) {
            // No new request is sent while itemUsed is set.
            if (this.itemUsed) {
                return;
            }
            MessageSender.getInstance().sendUseItem((byte)currentItem);
            if (GameContext.roomType != 7) {
                this.slotCooldowns[slot] = -1;
            }
            this.itemUsed = true;
            return;
        }
        else {
            switch (currentItem) {
                // Each case sets isMelee and shows effect 5 above the fighter; some also set
                // fastMove or hidden or fix the aim. Code 100 leaves isMelee and the inventory
                // alone.
                case 0:
                case 2:
                case 32:
                case 33: {
                    this.isMelee = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                case 1:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 16:
                case 17:
                case 18:
                case 19:
                case 21:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30: {
                    this.isMelee = false;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                // Item 3 sets fastMove, which move turns into a 2-pixel step, and adds a second
                // effect unless the fighter is hidden.
                case 3: {
                    this.isMelee = true;
                    this.fastMove = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    if (!this.hidden) {
                        new Effect(this.posX, this.posY, (byte)4, this.team, (byte)currentItem);
                        break;
                    }
                    break;
                }
                // Items 4 and 34 hide the fighter; draw then shows it only to its owner, to
                // viewers of the same team parity, or while status text shows.
                case 4:
                case 34: {
                    this.isMelee = true;
                    this.hidden = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    new Effect(this.posX, this.posY, (byte)4, this.team, (byte)currentItem);
                    break;
                }
                case 5: {
                    this.isMelee = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                case 10: {
                    this.isMelee = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                // Item 20 starts the aim flat in the facing direction, inside the range
                // clampAimForItem allows.
                case 20: {
                    if (this.facing == 2) {
                        this.aimAngle = 0;
                    }
                    if (this.facing == 0) {
                        this.aimAngle = 180;
                    }
                    this.isMelee = false;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                case 22: {
                    // Items 22 and 23 start at 89 and -89, the facing-2 values that
                    // clampAimForItem keeps.
                    this.aimAngle = 89;
                    this.isMelee = false;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                case 23: {
                    this.aimAngle = -89;
                    this.isMelee = false;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    break;
                }
                case 35: {
                    this.isMelee = true;
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)currentItem);
                    new Effect(this.posX, this.posY, (byte)4, this.team, (byte)currentItem);
                    break;
                }
                case 100: {
                    // Code 100 shows the effect for item 38.
                    new Effect(this.posX, this.posY - 12, (byte)5, this.team, (byte)38);
                    break;
                }
            }
            // Any code, listed or not, becomes the current item, and the fighter stands.
            this.currentItem = currentItem;
            System.out.println("[co] ITEM USE= " + this.currentItem);
            this.state = 0;
            if (!this.hidden) {
                new Effect(this.posX, this.posY - 12, (byte)3, this.team, (byte)currentItem);
            }
            // The inventory count drops only for the active player's fighter.
            if (this.team == GameScreen.activePlayer && currentItem != 100) {
                Inventory.getSlot(currentItem).count--;
            }
            // Both counters restart, so the next shot charges from zero.
            this.chargeCounter = 0;
            this.holdCounter = 0;
            if (this.currentItem != 100 && this.holding) {
                this.holding = false;
            }
            return;
        }
    }
    
    /**
     * Draws the fighter and its overlays when visible and within 75 pixels of the camera's
     * horizontal view; in room type 7, fighters in state 5 or at 0 health are skipped.
     */
    public void draw(final Graphics graphics) {
        if (!this.visible) {
            return;
        }
        if (this.posX > Camera.x - 75 && this.posX - 75 < Camera.x + coreLG.GameEngine.width && (GameContext.roomType != 7 || (GameContext.roomType == 7 && this.state != 5 && this.hp != 0))) {
            // A hidden fighter is drawn when status text shows, when it is the active player's, or
            // when its team parity matches the active player's fighter.
            if (!GameScreen.statusText.equals("") || !this.hidden || this.team == GameScreen.activePlayer || this.evenTeam == PlayerList.fighters[GameScreen.activePlayer].evenTeam) {
                this.drawSprite(graphics);
                this.drawHpBar(graphics);
                this.drawNameTag(graphics);
            }
            // Damage text is drawn even for a hidden fighter.
            this.drawHpText(graphics);
            // Exp text rises one pixel per frame from 30 until it passes 200, about 171 frames.
            if (this.showExpText) {
                graphics.setColor(16711680);
                Fonts.gainFont.drawString(graphics, this.expText, this.posX, this.posY - this.expTextAge, 3);
                ++this.expTextAge;
                if (this.expTextAge > 200) {
                    this.showExpText = false;
                    this.expText = "";
                }
            }
            if (this.showPowerText) {
                Fonts.gainFont.drawString(graphics, this.powerText, this.posX, this.posY - this.powerTextAge, 3);
                graphics.drawImage(Screen.powerIcon, this.posX + 20, this.posY - this.powerTextAge + 10, 3);
                ++this.powerTextAge;
                if (this.powerTextAge > 200) {
                    this.showPowerText = this.falling;
                    this.powerText = "";
                }
            }
            // The aim marker shows only for the local active fighter on its own turn, not for bots
            // or during the hit pose, 11 pixels above the muzzle offset.
            if (PlayerList.isMyTurn() && GameScreen.activePlayer == this.team && this.state != 8 && !(this instanceof BotPlayer)) {
                graphics.drawImage(Fighter.aimImage, this.posX + this.muzzleDx, this.posY - this.muzzleDy - 11, 3);
            }
            graphics.setColor(0);
            return;
        }
    }
    
    /**
     * Draws the body with its aura and sparks and advances the draw-driven timers, some of them
     * shared by all fighters.
     */
    private void drawSprite(final Graphics graphics) {
        // A flashing fighter, anger exactly 100, with a gun type below 11 gets an aura cycling
        // four 41 by 47 cells, anchored bottom centre.
        if (this.state != 5 && this.gunType < 11 && this.flashing) {
            ++this.auraTick;
            if (this.auraTick == 2) {
                this.auraTick = 0;
                ++this.auraFrame;
                if (this.auraFrame > 3) {
                    this.auraFrame = 0;
                }
            }
            graphics.drawRegion(Fighter.flashImage, 0, this.auraFrame * 47, 41, 47, 0, this.posX, this.posY, 33);
        }
        int direction = this.facing;
        if (this.state == 8) {
            direction = this.lastFacing;
        }
        // These unit types draw nothing here.
        if (this.gunType != 15 && this.gunType != 16 && this.gunType != 17 && this.gunType != 19 && this.gunType != 21 && this.gunType != 22 && this.gunType != 23 && this.gunType != 24) {
            if (GameContext.roomType != 7 || (GameContext.roomType == 7 && this.state != 5 && this.hp != 0)) {
                // A skin takes precedence over the StatusBar strip, which is then not touched.
                if (this.skin != null) {
                    this.skin.draw(graphics, direction, this.frame, this.posX, this.posY);
                }
                else {
                    this.sprite.draw(this.frame, this.posX, this.posY, direction, 33, graphics);
                }
                if (this.avatarImage != null && GameScreen.showAvatars) {
                    // The avatar sits left of the name: half the name's width in its team font
                    // plus 5 pixels left of centre.
                    graphics.drawImage(this.avatarImage, this.posX - ((this.evenTeam ? Fonts.blue : Fonts.red).width(this.name) >> 1) - 5, this.posY - 37, 33);
                }
            }
            // The shared shake ends after 10 draws, counted across all fighters.
            if (Fighter.shakeActive && ++Fighter.shakeTicks == 10) {
                Fighter.shakeTicks = 0;
                Fighter.shakeActive = false;
            }
            // An invulnerable fighter sheds a spark every fifth frame.
            if (this.invulnerable && coreLG.GameEngine.frameCount % 5 == 0) {
                new Effect(MathUtil.randomRange(this.posX - 10, this.posX + 10), MathUtil.randomRange(this.posY - 20, this.posY + 2), (byte)10);
            }
            // blinkTick toggles between 0 and 1 every other frame while no bullet flies and this
            // is the active player's fighter.
            if (GameScreen.projectiles.activeBulletCount == 0 && this.team == GameScreen.activePlayer && coreLG.GameEngine.frameCount % 2 == 0) {
                ++this.blinkTick;
                if (this.blinkTick == 2) {
                    this.blinkTick = 0;
                }
            }
        }
    }
    
    /**
     * Drawn only without status text, for gun types other than 15 outside state 5 with health
     * left. A 25-pixel white bar gets a fill coloured by width: above 16 green, above 8 orange,
     * else red, so hpBarWidth 12 is orange.
     */
    protected final void drawHpBar(final Graphics graphics) {
        if (GameScreen.statusText.equals("") && this.gunType != 15 && this.state != 5 && this.hp > 0) {
            // Gun type 10 draws its bar 6 pixels higher.
            final byte barOffset = (byte)(this.gunType == 10 ? 46 : 40);
            graphics.setColor(16777215);
            graphics.fillRect(this.posX - 15, this.posY + 5 - barOffset, 25, 4);
            if (this.hpBarWidth > 16) {
                graphics.setColor(65280);
            }
            else if (this.hpBarWidth > 8) {
                graphics.setColor(16744512);
            }
            else {
                graphics.setColor(16711680);
            }
            // The clamp writes back into hpBarWidth, so it holds for later frames too.
            if (this.hpBarWidth > 25) {
                this.hpBarWidth = 25;
            }
            graphics.fillRect(this.posX - 15, this.posY + 5 - barOffset, this.hpBarWidth, 4);
            graphics.setColor(0);
            graphics.drawRect(this.posX - 15, this.posY + 5 - barOffset, 25, 4);
            Fonts.hpFont.drawString(graphics, "HP: " + this.hp + "/" + this.maxHp, this.posX, this.posY + 5 - barOffset - 23, 2);
        }
    }
    
    /**
     * Draws the name 44 pixels above the feet in blue or red by team parity, and the level mark 27
     * pixels up, or 35 for gun type 10; bots get neither.
     */
    private void drawNameTag(final Graphics graphics) {
        if (GameScreen.statusText.equals("") && !(this instanceof BotPlayer)) {
            if (PlayerList.turnIndex == this.team) {
                // The name of the fighter whose turn it is blinks.
                if (coreLG.GameEngine.frameCount % 10 > 5) {
                    (this.evenTeam ? Fonts.blue : Fonts.red).drawString(graphics, this.name, this.posX, this.posY - 44, 2);
                }
            }
            else {
                (this.evenTeam ? Fonts.blue : Fonts.red).drawString(graphics, this.name, this.posX, this.posY - 44, 2);
            }
            final int levelOffset = this.gunType == 10 ? 35 : 27;
            MatchInfo.drawLevel(graphics, this.levelNumber, this.posX, this.posY - (byte)levelOffset, 3);
        }
    }
    
    /**
     * flashing is on only at exactly 100; any other value, above or below, clears it.
     */
    public final void setAnger(final byte anger) {
        this.anger = anger;
        if (this.anger == 100) {
            this.flashing = true;
        }
        if (this.anger != 100) {
            this.flashing = false;
        }
    }
    
    /**
     * Example: hp 80 and newHp 65 show "- 15", focus the camera and refresh the screen; a gain or
     * no change shows "+ n" without either. The text starts at age 25 and expires past 50, 26
     * frames; the bar width is taken as given.
     */
    public final void takeDamage(final int newHp, final byte hpBarWidth) {
        System.out.println("[co] UPDATE HP nexHP= " + newHp);
        boolean damaged = true;
        this.showHpText = true;
        this.hpBarWidth = hpBarWidth;
        if (newHp < this.hp) {
            this.hpText = "- " + (this.hp - newHp);
            GameScreen.camera.focus(this.posX, this.posY);
        }
        else {
            this.hpText = "+ " + (newHp - this.hp);
            damaged = false;
        }
        this.hpTextAge = 25;
        this.hp = newHp;
        // At 0 or below, die also forces hp to 0.
        if (newHp <= 0) {
            this.die();
        }
        if (damaged) {
            GameScreen.refresh();
        }
    }
    
    /**
     * Example: 5 shows "exp: +5" and -3 shows "exp: -3", since a negative number brings its own
     * minus sign; the camera focuses on the fighter either way.
     */
    public final void showExpGain(final int amount) {
        this.showExpText = true;
        this.expTextAge = 30;
        if (amount >= 0) {
            this.expText = "exp: +" + amount;
        }
        else {
            this.expText = "exp: " + amount;
        }
        GameScreen.camera.focus(this.posX, this.posY);
        GameScreen.refresh();
    }
    
    /**
     * Works like showExpGain, starting at age 35 and with the power icon drawn beside the text.
     */
    public final void showPowerGain(final int amount) {
        this.showPowerText = true;
        this.powerTextAge = 35;
        if (amount >= 0) {
            this.powerText = " +" + amount;
        }
        else {
            this.powerText = " " + amount;
        }
        GameScreen.camera.focus(this.posX, this.posY);
        GameScreen.refresh();
    }
    
    /**
     * Enters state 5 with hp 0 and frame 7, and drops hidden and fastMove.
     */
    private void die() {
        this.state = 5;
        this.hp = 0;
        this.frame = 7;
        if (this.hidden) {
            this.hidden = false;
        }
        if (this.fastMove) {
            this.fastMove = false;
        }
        // Airborne gun types 21 and 17 return without falling and without waking the lock; other
        // airborne fighters fall.
        if (this.airborne) {
            if (this.gunType == 21) {
                return;
            }
            if (this.gunType == 17) {
                return;
            }
            this.falling = true;
        }
        // Wakes the thread waiting on ServerMessageHandler.lock.
        synchronized (ServerMessageHandler.lock) {
            ServerMessageHandler.lock.notify();
        }
    }
    
    /**
     * Damage text rises one pixel per frame until its age passes 50.
     */
    protected final void drawHpText(final Graphics graphics) {
        if (this.showHpText) {
            graphics.setColor(16711680);
            Fonts.damageFont.drawString(graphics, this.hpText, this.posX, this.posY - this.hpTextAge, 3);
            ++this.hpTextAge;
            if (this.hpTextAge > 50) {
                this.showHpText = false;
                this.hpText = "";
            }
        }
    }
    
    /**
     * Turns toward the given side and, when walking is allowed, takes one step. Example: facing 2
     * with aim 30, turning left flips facing to 0 and aim to 150.
     */
    public final void move(final boolean right) {
        // Standing, fired or hit fighters start walking at frame 4.
        if (this.state == 0 || this.state == 2 || this.state == 8) {
            this.state = 1;
            this.frame = 4;
        }
        // While charging, in state 3, facing and aim stay as they are.
        if (this.state != 3) {
            if (right) {
                if (this.facing != 2) {
                    this.aimAngle = 180 - this.aimAngle;
                }
                this.facing = 2;
            }
            else {
                if (this.facing != 0) {
                    this.aimAngle = 180 - this.aimAngle;
                }
                this.facing = 0;
            }
        }
        // Locked fighters, and any not in state 1, only turn.
        if (this.locked) {
            return;
        }
        if (this.state != 1) {
            return;
        }
        // Flags the next landing so walking off a ledge gets reported.
        if (!this.pendingLand) {
            this.pendingLand = true;
        }
        // The zone check runs only while GameScreen.sprites is empty.
        if (WorldMap.zonesEnabled && GameScreen.sprites.size() == 0) {
            WorldMap.checkZone(this.posX, this.posY, (byte)0);
        }
        byte moveStep = this.moveStep;
        if (this.fastMove) {
            moveStep = 2;
        }
        // A local fighter walks at most 61 steps counted in walkSteps; remote fighters are not
        // capped.
        if (!this.isRemote) {
            if (this.walkSteps > 60) {
                return;
            }
            ++this.walkSteps;
        }
        ++this.frameTicks;
        // Walking cycles frames 4 and 5, one step every third call.
        if (this.frameTicks > 2) {
            ++this.frame;
            if (this.frame == 6) {
                this.frame = 4;
            }
            this.frameTicks = 0;
        }
        if (right) {
            this.posX += moveStep;
        }
        else {
            this.posX -= moveStep;
        }
        this.falling = true;
        // When the point 5 pixels above the feet is open, the fighter climbs onto ground up to 4
        // pixels higher, or else is left falling for handleGround. When it is solid, the step is a
        // wall: it is undone and not counted.
        if (!WorldMap.isSolid(this.posX, this.posY - 5)) {
            // Steps up onto ground at most 4 pixels higher.
            for (int i = 4; i >= 0; --i) {
                if (WorldMap.isSolid(this.posX, this.posY - i)) {
                    this.posY -= i;
                    this.falling = false;
                    return;
                }
            }
            return;
        }
        if (!this.isRemote) {
            --this.walkSteps;
        }
        if (right) {
            this.posX -= moveStep;
        }
        else {
            this.posX += moveStep;
        }
        this.falling = false;
        // After a blocked remote step that sits at nextX, y is copied from nextY.
        if (this.isRemote && this.posX == this.nextX && this.posY != this.nextY) {
            this.posY = this.nextY;
        }
    }
    
    /**
     * No aiming while walking. The step grows 1, 3, 5 up to 15, so holding the key for three
     * frames adds 1 + 3 + 5 = 9 degrees before clamping.
     */
    private void increaseAim() {
        if (this.state == 1) {
            return;
        }
        this.aimAngle += this.aimStep;
        if (this.aimStep < 15) {
            this.aimStep += 2;
        }
        this.clampAimForItem();
        this.updateFacingDir();
    }
    
    /**
     * Mirrors increaseAim, subtracting the growing step.
     */
    private void decreaseAim() {
        if (this.state == 1) {
            return;
        }
        this.aimAngle -= this.aimStep;
        if (this.aimStep < 15) {
            this.aimStep += 2;
        }
        this.clampAimForItem();
        this.updateFacingDir();
    }
    
    /**
     * Derives facing and frame from the aim. Examples: 150 gives facing 0 frame 2, 200 facing 0
     * frame 0, 40 facing 2 frame 2, 270 facing 2 frame 3, and -30 facing 2 frame 0.
     */
    public final void updateFacingDir() {
        if (this.aimAngle < 255 && this.aimAngle > 90) {
            this.facing = 0;
            if (this.aimAngle <= 195) {
                if (this.aimAngle > 165) {
                    this.frame = 1;
                    return;
                }
                if (this.aimAngle > 115) {
                    this.frame = 2;
                    return;
                }
                this.frame = 3;
                return;
            }
        }
        else {
            this.facing = 2;
            if (this.aimAngle > 65) {
                this.frame = 3;
                return;
            }
            if (this.aimAngle > 15) {
                this.frame = 2;
                return;
            }
            if (this.aimAngle > -15) {
                this.frame = 1;
                return;
            }
        }
        this.frame = 0;
    }
    
    /**
     * Ignored when already posed or in state 5; restarting frameTicks gives update's 26-tick timer
     * a fresh start, and lastFacing keeps the sprite's direction.
     */
    public final void startHitPose(final int lastFacing) {
        if (this.state == 8) {
            return;
        }
        if (this.state == 5) {
            return;
        }
        this.state = 8;
        this.frameTicks = 0;
        this.frame = 6;
        this.lastFacing = lastFacing;
    }
    
    /**
     * Faces right when towardX is greater than fromX.
     */
    public final void faceTowards(final int towardX, final int fromX) {
        if (towardX > fromX) {
            this.facing = 2;
        }
        else {
            this.facing = 0;
        }
    }
    
    /**
     * update's state-7 case then loops frames 8 and 9.
     */
    public final void startCheer() {
        this.frame = 8;
        this.state = 7;
    }
    
    /**
     * Draws a unit by type with no instance, anchored bottom centre at x and y. Row height is 24
     * by default, 32 for types 3 and 7, 28 for 12, 22 for 10 and 30 for 14, which always uses
     * frame 0; the special types are built from parts, and the rest use the skin or a row of the
     * sprite table.
     */
    public static void drawUnit(final Graphics graphics, final int unitType, int frame, final int x, final int y, final int transform, final GlassSprite skin) {
        byte frameHeight;
        if (unitType != 3) {
            frameHeight = 24;
        }
        else {
            frameHeight = 32;
        }
        if (unitType == 7) {
            frameHeight = 32;
        }
        if (unitType == 12) {
            frameHeight = 28;
        }
        if (unitType == 14) {
            frameHeight = 30;
            frame = 0;
        }
        if (unitType == 10) {
            frameHeight = 22;
        }
        if (unitType == 13) {
            // Ticks cycle 0 to 9 across calls; the offset is 1 for ticks 5 to 9 and 0 for 0 to 4,
            // and types 13 and 15 share the cycle.
            ++Fighter.bobTick;
            if (Fighter.bobTick == 10) {
                Fighter.bobTick = 0;
            }
            if (Fighter.bobTick == 5) {
                Fighter.bobOffset = 1;
            }
            if (Fighter.bobTick == 0) {
                Fighter.bobOffset = 0;
            }
            // Transform 2 is the library's mirror, applied to the bug body and legs; the gun is
            // drawn unmirrored from the second 15-pixel row.
            graphics.drawRegion(Fighter.bugBodyImage, 0, 0, 42, 30, 2, x + 4, y - 10 + Fighter.bobOffset, 33);
            graphics.drawRegion(Fighter.bugLegImage, 0, 0, 44, 25, 2, x, y, 33);
            graphics.drawRegion(Fighter.bugGunImage, 0, 15, 15, 15, 0, x, y - 15 + Fighter.bobOffset, 33);
            return;
        }
        if (unitType == 15) {
            ++Fighter.bobTick;
            if (Fighter.bobTick == 10) {
                Fighter.bobTick = 0;
            }
            if (Fighter.bobTick == 5) {
                Fighter.bobOffset = 1;
            }
            if (Fighter.bobTick == 0) {
                Fighter.bobOffset = 0;
            }
            graphics.drawImage(Fighter.legImage, x, y, 33);
            // gunDx is assigned -20 inline, and the back arm is drawn that far left.
            graphics.drawRegion(Fighter.armImage, 0, 0, 35, 40, 0, x + (Fighter.gunDx = -20), y - 22 + Fighter.bobOffset, 3);
            graphics.drawImage(Fighter.bodyImage, x - 1, y - 10 + Fighter.bobOffset, 33);
            graphics.drawRegion(Fighter.armImage, 0, 0, 35, 40, 0, x, y - 20 + Fighter.bobOffset, 3);
            return;
        }
        if (unitType == 16) {
            graphics.drawRegion(Fighter.ufoImage, 0, 0, 51, 46, 0, x, y, 33);
            // The flame shows its top cell one frame in three and its bottom cell otherwise.
            if (coreLG.GameEngine.frameCount % 3 == 0) {
                graphics.drawRegion(Fighter.ufoFireImage, 0, 0, 16, 11, 0, x, y - 5, 17);
            }
            else {
                graphics.drawRegion(Fighter.ufoFireImage, 0, 11, 16, 11, 0, x, y - 5, 17);
            }
            return;
        }
        if (unitType == 17) {
            // Ticks cycle over 20 calls; the offset is -1 for ticks 0 to 10 and 0 for 11 to 19.
            ++Fighter.floatTick;
            if (Fighter.floatTick == 20) {
                Fighter.floatTick = 0;
            }
            if (Fighter.floatTick <= 10) {
                Fighter.floatOffset = -1;
            }
            else {
                Fighter.floatOffset = 0;
            }
            graphics.drawImage(HudRenderer.unitImage, x, y + Fighter.floatOffset, 33);
            return;
        }
        if (unitType == 22) {
            graphics.setColor(8026746);
            // The spider is drawn twice: with transform 1, the library's mirror turned 180
            // degrees, at the bottom, and plain 22 pixels above.
            graphics.drawRegion(Fighter.spiderImage, 0, 0, 41, 22, 1, x + 1, y, 33);
            graphics.drawRegion(Fighter.spiderImage, 0, 0, 41, 22, 0, x, y - 22, 33);
            return;
        }
        if (unitType == 25) {
            graphics.drawRegion(Fighter.maImage, 0, 0, 35, 32, 0, x, y, 33);
            return;
        }
        // Units 19, 20, 23 and 24 are drawn from the images loadImages gives them, each whole.
        if (unitType == 19) {
            graphics.drawImage(Fighter.khicauImage, x, y, 33);
            graphics.drawImage(Fighter.gunImage, x, y, 33);
            return;
        }
        if (unitType == 20) {
            graphics.drawImage(Fighter.injuredImage, x, y, 33);
            return;
        }
        if (unitType == 23) {
            // The fan turns: its two images in turn.
            graphics.drawImage(coreLG.GameEngine.frameCount % 4 < 2 ? Fighter.fan1Image : Fighter.fan2Image, x, y, 33);
            return;
        }
        if (unitType == 24) {
            graphics.drawImage(Fighter.backFanImage, x, y, 33);
            graphics.drawImage(Fighter.bigGunImage, x, y, 33);
            graphics.drawImage(Fighter.frontFanImage, x, y, 33);
            return;
        }
        if (unitType == 26) {
            graphics.drawRegion(Fighter.ma2Image, 0, 0, 35, 32, 0, x, y, 33);
            return;
        }
        if (skin != null) {
            skin.draw(graphics, transform, frame, x, y);
        }
        else {
            // Falls back to one row of the sprite strip at full width with the given transform, so
            // sprites[unitType] must be loaded.
            graphics.drawRegion(Fighter.sprites[unitType], 0, frame * frameHeight, Fighter.sprites[unitType].getWidth(), frameHeight, transform, x, y, 33);
        }
    }
    
    /**
     * Only the active player's fighter records the position; calls on other fighters change
     * nothing.
     */
    public final void syncPosition(final int syncX, final int syncY) {
        if (this.team == GameScreen.activePlayer) {
            this.syncX = syncX;
            this.syncY = syncY;
        }
    }
}
