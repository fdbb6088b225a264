package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The match screen: the terrain, the fighters, the shots and effects, the camera and the HUD.
 */
public final class GameScreen extends Screen
{
    public static GameScreen instance;
    public static boolean matchRunning;
    public static int activePlayer;
    public static byte[] itemAvailable = new byte[8];
    public static WorldMap worldMap = new WorldMap();
    public static Camera camera = new Camera();
    public static ShotController projectiles;
    public static Particles particles = new Particles();
    public static TurnHud turns = new TurnHud();
    public static String statusText = "";
    public static Image[] messageImages = new Image[2];
    public static Image aimImage;
    public static Image fighterImage;
    public static Vector sprites = new Vector();
    public static boolean showAvatars;
    public static boolean showOverlay;
    public static int windX;
    public static int windY;
    public static int fireButtonX;
    public static int fireButtonY;
    public static int leftButtonX;
    public static int leftButtonY;
    public static int rightButtonX;
    public static int rightButtonY;
    public Vector floatingTexts = new Vector();

    public static void clearWorldCache() {
    }

    public static void setWind(final int x, final int y) {
        windX = x;
        windY = y;
    }

    public static void refresh() {
    }

    public static void redrawPlayer(final byte index) {
    }

    public static void deactivatePlayer(final byte id) {
    }

    public static void setPlayerVisible(final byte index, final byte value) {
    }

    public static void setPlayerHidden(final byte index, final byte value) {
    }

    public static void flagPlayerAction(final byte index) {
    }

    public static void addOverlay(final Overlay overlay) {
    }

    public final void startRound(final byte type, final short[] xs, final short[] ys, final short[] hps, final int count) {
    }

    public final void setNextScreen(final Screen next) {
    }

    public final void showTurnBanner(final byte team, final int money) {
    }

    public final void showScoreChange(final int money, final int dbKey) {
    }
}
