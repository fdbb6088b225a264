package coreLG;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.Action;
import unnamed.Dialog;
import unnamed.Fighter;
import unnamed.GameContext;
import unnamed.GameElement;
import unnamed.GameScreen;
import unnamed.GameUtil;
import unnamed.GlassGroup;
import unnamed.GlassPart;
import unnamed.GlassSprite;
import unnamed.GlassType;
import unnamed.HudRenderer;
import unnamed.IconCache;
import unnamed.InputDialog;
import unnamed.InventoryItem;
import unnamed.Loader;
import unnamed.PopupMenu;
import unnamed.Screen;
import unnamed.ServerMessageHandler;

/**
 * The game canvas: the game loop, the current screen, key and pointer state, the dialog layer and
 * the record store. All members are static; there is one canvas.
 */
public final class GameEngine extends Canvas implements Runnable
{
    public static GameEngine instance;
    public static int width;
    public static int height;
    public static int viewHeight;
    public static Screen state;
    public static Vector elements = new Vector();
    public static IconCache imageCache = new IconCache();
    public static boolean[] keyPressed = new boolean[14];
    public static boolean[] keyReleased = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    public static int pressY;
    public static boolean pointerDown;
    public static boolean pointerDragged;
    public static boolean pointerReleased;
    public static boolean touchMode;
    public static int tick;
    /** The frame the canvas came back from a form or text box (the login, InputDialog). */
    public static int returnTick = -10;
    public static int frameCount;
    public static boolean actionDone;
    public static int waitCounter;
    public static boolean turnFinished;
    public static int turnFinishTimer;
    public static Dialog messageDialog = new Dialog();
    public static InputDialog inputDialog = new InputDialog();
    public static Dialog currentDialog;
    public static PopupMenu popupMenu = new PopupMenu();
    public static PopupMenu popup;
    public static String status = "";
    public static byte mapIconVersion = -1;
    public static byte valuesVersion = -1;
    public static byte playerVersion = -1;
    public static byte equipVersion = -1;
    public static byte levelVersion = -1;
    public static int bigImageCount = 10;
    private static boolean running;
    private static Thread loop;

    public GameEngine() {
        instance = this;
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        viewHeight = height;
        touchMode = hasPointerEvents();
        mapIconVersion = loadVersion("iconversion2");
        valuesVersion = loadVersion("valuesversion2");
        playerVersion = loadVersion("playerVersion2");
        equipVersion = loadVersion("equipVersion2");
        // The level data counts as stored only with its last big image, which comes after it.
        levelVersion = loadBytes("bigImage" + (bigImageCount - 1)) == null ? -1 : loadVersion("levelCVersion2");
        try {
            final Image blank = Image.createImage("/blank.png");
            GameUtil.auraImage = Image.createImage("/aura.png");
            GameScreen.aimImage = GameScreen.planeImage = blank;
            GameScreen.messageImages[0] = GameScreen.messageImages[1] = blank;
            Screen.pendingIcon = Screen.doneIcon = Screen.powerIcon = blank;
            GameContext.groundImage = HudRenderer.unitImage = blank;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Reads a stored data version; -1 when nothing is stored, so the server sends the data. */
    private static byte loadVersion(final String key) {
        final byte[] data = loadBytes(key);
        return data == null ? -1 : data[0];
    }

    /** Runs the game loop; after stop() it goes on in the same thread if that is still alive. */
    public static void start() {
        running = true;
        if (loop == null || !loop.isAlive()) {
            loop = new Thread(instance);
            loop.start();
        }
    }

    /** Stops the game loop at the end of the current frame. */
    public static void stop() {
        running = false;
    }

    public final void run() {
        while (running) {
            final long begin = System.currentTimeMillis();
            try {
                step();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            repaint();
            serviceRepaints();
            final long rest = 50 - (System.currentTimeMillis() - begin);
            try {
                Thread.sleep(rest > 5 ? rest : 5);
            }
            catch (InterruptedException ex) {}
        }
    }

    /** One frame: input of the top layer, the screen's update, the elements, then the waits it ends. */
    public static void step() {
        ++tick;
        ++frameCount;
        // The key or tap that closed a form or text box is released on the canvas: it must not act.
        if (tick - returnTick < 10) {
            Screen.resetInput();
        }
        else if (popup != null) {
            popup.handleInput();
        }
        else if (currentDialog != null) {
            currentDialog.handleInput();
        }
        else if (state != null) {
            state.handleInput();
        }
        if (state != null) {
            state.update();
        }
        for (int i = 0; i < elements.size(); ++i) {
            ((GameElement) elements.elementAt(i)).update();
        }
        // A finished action or turn releases the packet handler after a short pause.
        if (actionDone && ++waitCounter > 5) {
            actionDone = false;
            waitCounter = 0;
            wake(ServerMessageHandler.lock);
        }
        if (turnFinished && ++turnFinishTimer > 10) {
            turnFinished = false;
            turnFinishTimer = 0;
            wake(ServerMessageHandler.lock);
        }
        pointerReleased = false;
        // A key released this frame stops counting as held only now, so a short press is seen once.
        for (int i = 0; i < keyReleased.length; ++i) {
            if (keyReleased[i]) {
                keyPressed[i] = false;
                keyReleased[i] = false;
            }
        }
    }

    private static void wake(final Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    protected final void paint(final Graphics g) {
        g.setClip(0, 0, width, height);
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        if (state != null) {
            state.paint(g);
        }
        for (int i = 0; i < elements.size(); ++i) {
            ((GameElement) elements.elementAt(i)).paint(g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, width, height);
        if (currentDialog != null) {
            currentDialog.paint(g);
        }
        if (popup != null) {
            popup.paint(g);
        }
    }

    /** Keypad numbering: 2 up, 4 left, 5 fire, 6 right, 8 down; 12 and 13 the left and right softkeys. */
    private int keyIndex(final int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == -6) {
            return 12;
        }
        if (keyCode == -7) {
            return 13;
        }
        switch (getGameAction(keyCode)) {
            case UP: return 2;
            case LEFT: return 4;
            case FIRE: return 5;
            case RIGHT: return 6;
            case DOWN: return 8;
        }
        return -1;
    }

    protected final void keyPressed(final int keyCode) {
        final int i = keyIndex(keyCode);
        if (i >= 0) {
            keyPressed[i] = true;
        }
    }

    protected final void keyReleased(final int keyCode) {
        final int i = keyIndex(keyCode);
        if (i >= 0) {
            keyReleased[i] = true;
        }
    }

    protected final void pointerPressed(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pressY = y;
        pointerDown = true;
        pointerDragged = false;
    }

    protected final void pointerDragged(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pointerDragged = true;
    }

    protected final void pointerReleased(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerDragged = false;
        pointerReleased = true;
    }

    public static boolean isPointerIn(final int x, final int y, final int w, final int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static void showMessage(final String text) {
        showMessage(text, null);
    }

    /** A message with an OK softkey; the action runs after it closes, or it only closes. */
    public static void showMessage(final String text, final Action ok) {
        messageDialog.show(text, ok, null, true);
    }

    public static void showWaiting(final String text) {
        messageDialog.show(text, null, null, false);
    }

    public static void request(final String text, final Action yes, final Action no) {
        messageDialog.show(text, yes, no, true);
    }

    public static void closeDialog() {
        if (currentDialog != null) {
            currentDialog.isShowing = false;
        }
        currentDialog = null;
    }

    public static void setStatus(final String text) {
        status = text;
    }

    /** Opens the loader, which asks for the data that the store does not hold yet. */
    public static void showLoader() {
        Loader.start();
    }

    /** Drops the session and goes back to the login. */
    public static void reset() {
        closeDialog();
        popup = null;
        state = null;
        TerrainMidlet.player = null;
        TerrainMidlet.instance.disconnect();
        TerrainMidlet.instance.showLogin();
    }

    /** Stops the game loop and the connection before the MIDlet hands over to the platform. */
    public static void release() {
        stop();
        TerrainMidlet.instance.disconnect();
    }

    public static void storeByte(final String key, final byte value) {
        storeBytes(key, new byte[] { value });
    }

    public static void storeBytes(final String key, final byte[] data) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            }
            else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The stored bytes under the key, or null when nothing is stored. */
    public static byte[] loadBytes(final String key) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, false);
            final byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Applies downloaded data (also what the store kept from an earlier start). Kind 0, the
     * values: byte n, then the n names (UTF) of the consumable items (InventoryItem.slotNames).
     * Kind 1, the equip data (GlassSprite.setGlassTypes): byte types; per type: byte id, byte
     * groups; per group: byte id (the parts' slot, their place in a GlassSprite), byte parts; per
     * part: short partId, byte kind, byte bulletId, the shorts anchorX, anchorY, srcX, srcY,
     * srcWidth, srcHeight, dstX, dstY, angle, minX, minY, count, speed, boolean mirrored, then its
     * stats: the shorts statC to statH, byte statI, byte tier, and 5 shorts each of baseStats,
     * addStats and maxStats. Kind 2, the level data: byte n; per entry: byte glass type id, short
     * level (GlassType.level); it follows the equip data.
     */
    public static void applyData(final byte[] data, final byte kind) {
        try {
            final DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            if (kind == 0) {
                InventoryItem.slotNames = new String[in.readByte()];
                for (int i = 0; i < InventoryItem.slotNames.length; ++i) {
                    InventoryItem.slotNames[i] = in.readUTF();
                }
            }
            else if (kind == 1) {
                final Vector types = new Vector();
                for (int t = in.readByte(); t > 0; --t) {
                    final GlassType type = new GlassType(in.readByte());
                    type.groups = new Vector();
                    for (int g = in.readByte(); g > 0; --g) {
                        final GlassGroup group = new GlassGroup();
                        group.id = in.readByte();
                        for (int p = in.readByte(); p > 0; --p) {
                            final GlassPart part = new GlassPart();
                            part.slot = group.id;
                            part.partId = in.readShort();
                            part.kind = in.readByte();
                            part.bulletId = in.readByte();
                            part.anchorX = in.readShort();
                            part.anchorY = in.readShort();
                            part.srcX = in.readShort();
                            part.srcY = in.readShort();
                            part.srcWidth = in.readShort();
                            part.srcHeight = in.readShort();
                            part.dstX = in.readShort();
                            part.dstY = in.readShort();
                            part.angle = in.readShort();
                            part.minX = in.readShort();
                            part.minY = in.readShort();
                            part.count = in.readShort();
                            part.speed = in.readShort();
                            part.mirrored = in.readBoolean();
                            part.statC = in.readShort();
                            part.statD = in.readShort();
                            part.statE = in.readShort();
                            part.statF = in.readShort();
                            part.statG = in.readShort();
                            part.statH = in.readShort();
                            part.statI = in.readByte();
                            part.tier = in.readByte();
                            readShorts(in, part.baseStats);
                            readShorts(in, part.addStats);
                            readShorts(in, part.maxStats);
                            group.parts.addElement(part);
                        }
                        type.groups.addElement(group);
                    }
                    types.addElement(type);
                }
                GlassSprite.setGlassTypes(types);
            }
            else {
                for (int n = in.readByte(); n > 0; --n) {
                    GlassSprite.findGlassType(in.readByte()).level = in.readShort();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void readShorts(final DataInputStream in, final short[] values) throws java.io.IOException {
        for (int i = 0; i < values.length; ++i) {
            values[i] = in.readShort();
        }
    }

    /** Applies what an earlier start stored, so that the server's same versions download nothing. */
    public static void loadStoredData() {
        byte[] data;
        if ((data = loadBytes("valuesdata2")) != null) {
            applyData(data, (byte) 0);
        }
        if ((data = loadBytes("equipdata2")) != null) {
            applyData(data, (byte) 1);
        }
        if ((data = loadBytes("levelCData2")) != null) {
            applyData(data, (byte) 2);
        }
        if ((data = loadBytes("icondata2")) != null) {
            GameContext.setMapIcons(data);
        }
        if ((data = loadBytes("playerdata2")) != null) {
            Fighter.loadImages(data);
        }
    }
}
