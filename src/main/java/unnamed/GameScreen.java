package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * The match screen: the terrain, the fighters, the shots and effects, the camera and the HUD. Each
 * frame it moves the fighters (walks, falls, flights, grabs), the shots and the effects; the
 * local fighter takes the keys and the pointer on its own turn. The packet handler waits until a
 * step is done (Fighter and ShotController tell GameEngine, whose loop wakes it).
 */
public final class GameScreen extends Screen
{
    /** Pixels a flight (packet 93) goes each frame. */
    private static final int FLY_SPEED = 6;
    /** Frames the round's banner shows before the next screen (the room). */
    private static final int BANNER_TICKS = 60;
    public static GameScreen instance;
    public static boolean matchRunning;
    /** The slot of the local player's fighter. */
    public static int activePlayer;
    /** The item in each of the 8 slots of the item bar (packet -10), negative for none. */
    public static byte[] barItems = new byte[8];
    public static WorldMap worldMap = new WorldMap();
    public static Camera camera = new Camera();
    public static ShotController projectiles;
    public static Particles particles = new Particles();
    public static TurnHud powerBar = new TurnHud();
    /** The round's banner (win or lose); "" while the round runs. */
    public static String statusText = "";
    public static Image[] messageImages = new Image[2];
    public static Image aimImage;
    public static Image planeImage;
    public static Vector sprites = new Vector();
    public static boolean showAvatars;
    /** The HUD's turn controls; hidden while a strike from the sky runs, shown at each turn. */
    public static boolean showOverlay;
    public static int windX;
    public static int windY;
    public static int fireButtonX;
    public static int fireButtonY;
    public static int leftButtonX;
    public static int leftButtonY;
    public static int rightButtonX;
    public static int rightButtonY;
    /** The bombs lying on the terrain (packet 109). */
    private static Vector overlays = new Vector();
    /** The team's points (round start) in the top-right corner; registered while a match shows. */
    private static CounterHud counter;
    public Vector floatingTexts = new Vector();
    private Screen nextScreen;
    private int bannerTicks;
    private boolean wasShooting;

    /**
     * ShotController reads planeImage when its class loads, so it is made here, after the start
     * loaded the images. The touch buttons lie in the bottom 50 pixels, apart from one another
     * in the areas Fighter.handleInput takes for them; the items button is at the left.
     */
    public GameScreen() {
        projectiles = new ShotController();
        fireButtonX = GameEngine.width - 35;
        leftButtonX = 40;
        rightButtonX = 120;
        fireButtonY = leftButtonY = rightButtonY = GameEngine.height - 35;
    }

    public static Fighter localFighter() {
        return activePlayer < PlayerList.fighters.length ? PlayerList.fighters[activePlayer] : null;
    }

    /** Leaving the match: its terrain, fighters and bombs go, and so does the corner badge. */
    public static void clearWorldCache() {
        WorldMap.load(null);
        PlayerList.fighters = new Fighter[8];
        overlays.removeAllElements();
        GameEngine.elements.removeElement(counter);
        System.gc();
    }

    public static void setWind(final int x, final int y) {
        windX = x;
        windY = y;
    }

    /** Makes the HUD's line again after the local fighter's HP, exp or power changed. */
    public static void refresh() {
        final Fighter me = localFighter();
        HudRenderer.line = me == null ? "" : me.name + "  HP " + me.hp + "/" + me.maxHp;
    }

    /** The fighter is shown again (packet 59): visible, and no longer hidden from the enemies. */
    public static void showPlayer(final byte index) {
        PlayerList.fighters[index].visible = true;
        PlayerList.fighters[index].hidden = false;
    }

    /** A bomb is gone (packets 80 and 109): it blows where it lay. */
    public static void removeBomb(final byte id) {
        for (int i = 0; i < overlays.size(); ++i) {
            final Overlay bomb = (Overlay) overlays.elementAt(i);
            if (bomb.id == id) {
                overlays.removeElementAt(i);
                new Effect(bomb.x, bomb.y, (byte) 9);
                return;
            }
        }
    }

    /** Packet 106: the fighter is drawn (value not 0) or not. */
    public static void setPlayerVisible(final byte index, final byte value) {
        PlayerList.fighters[index].visible = value != 0;
    }

    /** Packet 107: the fighter is hidden from the other team (value not 0), as by a shield. */
    public static void setPlayerHidden(final byte index, final byte value) {
        PlayerList.fighters[index].hidden = value != 0;
    }

    /** Packet 108: the fighter may turn and aim but no longer walk this round. */
    public static void lockPlayer(final byte index) {
        PlayerList.fighters[index].locked = true;
    }

    public static void addOverlay(final Overlay overlay) {
        overlays.addElement(overlay);
    }

    /**
     * Packet 20: the round on the map chosen in the room ("/map<id>.png"), with a fighter on each
     * slot that has a position: the room's player there, or a boss that packet 89 names. localSlot is
     * the local player's slot, teamPoints the team's points shown in the corner.
     */
    public final void startRound(final byte localSlot, final short[] xs, final short[] ys, final short[] hps, final int teamPoints) {
        activePlayer = localSlot;
        statusText = "";
        try {
            WorldMap.load(Image.createImage("/map" + worldMap.selectedMap + ".png"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WorldMap.load(null);
        }
        PlayerList.fighters = new Fighter[xs.length];
        for (int i = 0; i < xs.length; ++i) {
            if (xs[i] == -1) {
                continue;
            }
            final PlayerInfo player = i < 8 ? GameContext.instance.players[i] : null;
            if (player == null) {
                PlayerList.fighters[i] = new BotPlayer(0, (byte) i, xs[i], ys[i], (byte) 0, hps[i]);
                continue;
            }
            // Fighters on the left half face right; a look without its first part draws the
            // character's own frames.
            final GlassSprite look = player.inventory.parts[0] == null ? null : player.inventory;
            final Fighter fighter = new Fighter(player.dbKey, (byte) i, xs[i], ys[i], i != activePlayer, xs[i] < WorldMap.width / 2 ? 2 : 0, player.slot, look, hps[i]);
            fighter.name = player.name;
            fighter.levelNumber = player.level;
            PlayerList.fighters[i] = fighter;
        }
        overlays.removeAllElements();
        this.floatingTexts.removeAllElements();
        if (counter == null) {
            counter = new CounterHud();
        }
        counter.count = teamPoints;
        if (!GameEngine.elements.contains(counter)) {
            counter.register();
        }
        showOverlay = true;
        powerBar.charging = false;
        this.bannerTicks = 0;
        final Fighter me = localFighter();
        if (me != null) {
            camera.focus(me.posX, me.posY);
        }
        refresh();
        this.show();
    }

    /** The screen shown after the round's banner. */
    public final void setNextScreen(final Screen next) {
        this.nextScreen = next;
    }

    /** Packet 50: the banner of the winning team or the losing one; the winners cheer. */
    public final void showResultBanner(final byte team, final int money) {
        final Fighter me = localFighter();
        statusText = me != null && me.team % 2 == team ? GameText.win() + " +" + money + GameText.xuUnit() : GameText.lose();
        for (int i = 0; i < PlayerList.fighters.length; ++i) {
            final Fighter fighter = PlayerList.fighters[i];
            if (fighter != null && fighter.team % 2 == team && fighter.state != 5) {
                fighter.startCheer();
            }
        }
        if (me != null) {
            me.takesInput = false;
        }
        this.bannerTicks = BANNER_TICKS;
    }

    /** Packet 52: a player's money bonus floats up with the player's name. */
    public final void showScoreChange(final int money, final int dbKey) {
        for (int i = 0; i < PlayerList.fighters.length; ++i) {
            final Fighter fighter = PlayerList.fighters[i];
            if (fighter != null && fighter.dbKey == dbKey) {
                this.floatingTexts.addElement(new FloatingText(fighter.name + ": +" + money + GameText.xuUnit(), null));
            }
        }
    }

    /**
     * On the local player's turn: the left softkey or the items button opens the item bar; the
     * fighter takes the keys and the pointer (a press on the items button is not an aim).
     */
    public final void handleInput() {
        final Fighter me = localFighter();
        final boolean onItems = GameEngine.touchMode && GameEngine.isPointerIn(0, GameEngine.height - 50, 30, 50)
                                && (GameEngine.pointerDown || GameEngine.pointerReleased);
        if (me != null && (GameEngine.keyReleased[12] || onItems && GameEngine.pointerReleased)) {
            this.openItems(me);
        }
        GameEngine.keyReleased[12] = false;
        GameEngine.keyReleased[13] = false;
        if (me != null && !onItems) {
            me.handleInput();
        }
    }

    /** The items of the bar the fighter may use now: one a turn, each slot once, while in stock. */
    private void openItems(final Fighter me) {
        if (!me.takesInput || me.itemUsed || Fighter.inputLocked || !PlayerList.isMyTurn()) {
            return;
        }
        final Vector entries = new Vector();
        for (int slot = 0; slot < barItems.length; ++slot) {
            final int id = barItems[slot];
            if (id >= 0 && me.slotCooldowns[slot] != -1 && Inventory.getSlot(id).count > 0) {
                entries.addElement(new Menu(InventoryItem.slotNames[id] + " x" + Inventory.getSlot(id).count, new UseItem(me, id, slot)));
            }
        }
        if (entries.size() > 0) {
            GameEngine.popupMenu.open(entries, 0);
        }
    }

    /**
     * Each frame: the fighters (a flight that ended lands them), the shots (a shot's start sounds),
     * the effects, the floating texts and the camera; the banner's end shows the next screen.
     */
    public final void update() {
        for (int i = 0; i < PlayerList.fighters.length; ++i) {
            final Fighter fighter = PlayerList.fighters[i];
            if (fighter == null) {
                continue;
            }
            fighter.update();
            if (fighter.grabbing) {
                fighter.updateGrab();
            }
            if (fighter.moving) {
                fighter.moveTowardTarget(FLY_SPEED);
                if (!fighter.moving) {
                    // The flight is over: from the ground under the target the fighter walks and
                    // falls again, unless it is a unit that hovers.
                    fighter.airborne = BotPlayer.hovers(fighter.gunType) && fighter instanceof BotPlayer;
                    fighter.nextX = fighter.posX;
                    fighter.nextY = fighter.scanY;
                    fighter.falling = true;
                }
            }
        }
        projectiles.update();
        if (ShotController.shooting && !this.wasShooting) {
            SoundManager.play(1);
        }
        this.wasShooting = ShotController.shooting;
        Effect.updateAll();
        particles.update();
        for (int i = this.floatingTexts.size() - 1; i >= 0; --i) {
            ((FloatingText) this.floatingTexts.elementAt(i)).update();
        }
        camera.update();
        if (this.bannerTicks > 0 && --this.bannerTicks == 0 && this.nextScreen != null) {
            GameEngine.elements.removeElement(counter);
            this.nextScreen.show();
        }
    }

    public final void paint(final Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        g.setColor(0x80C0F0);
        g.fillRect(0, 0, GameEngine.width, GameEngine.height);
        g.translate(-Camera.x, -Camera.y);
        WorldMap.draw(g);
        for (int i = 0; i < overlays.size(); ++i) {
            ((Overlay) overlays.elementAt(i)).draw(g);
        }
        for (int i = 0; i < PlayerList.fighters.length; ++i) {
            if (PlayerList.fighters[i] != null) {
                PlayerList.fighters[i].draw(g);
            }
        }
        projectiles.draw(g);
        Effect.drawAll(g);
        particles.draw(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        for (int i = 0; i < this.floatingTexts.size(); ++i) {
            ((FloatingText) this.floatingTexts.elementAt(i)).draw(g);
        }
        HudRenderer.draw(g);
    }

    /** An entry of the item bar: the fighter asks to use the slot's item (packet 26). */
    private static final class UseItem implements Action
    {
        private final Fighter fighter;
        private final int id;
        private final int slot;

        UseItem(final Fighter fighter, final int id, final int slot) {
            this.fighter = fighter;
            this.id = id;
            this.slot = slot;
        }

        public final void execute() {
            this.fighter.useItem(this.id, false, this.slot);
            SoundManager.play(2);
        }
    }
}
