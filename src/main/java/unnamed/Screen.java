/*
 * Shared layout sizes, icons and input flags of the full-screen views, plus a base view whose
 * paint draws the labels of up to three menus in a bar along the bottom edge and whose handleInput
 * runs the action of the menu that a key or a tap on that bar picks. show() makes the instance
 * GameEngine.state, and update does nothing here. resetInput clears every key and pointer flag
 * together with leftHeld and rightHeld.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import coreLG.GameEngine;

/**
 * Base of the full-screen views: three softkeys drawn in the bottom bar, run by the softkeys, the
 * fire key or a tap on the bar, and show() to make the view current.
 */
public class Screen
{
    public static int barHeight = 20;
    public static int bottomBarHeight = 21;
    public static Image pendingIcon;
    public static Image doneIcon;
    public static Image powerIcon;
    public static boolean virtualPad;
    public static boolean leftHeld;
    public static boolean rightHeld;
    public Menu leftMenu;
    public Menu centerMenu;
    public Menu rightMenu;

    public void show() {
        GameEngine.state = this;
    }

    public void update() {
    }

    public void paint(final Graphics g) {
        // Undoes any translation and clip left by earlier drawing, so the bar is placed in screen
        // coordinates whatever the previous painter left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        // The bar's top edge: with bottomBarHeight 21 on a 320-high screen the bar covers rows 299
        // to 319.
        final int y = GameEngine.height - bottomBarHeight;
        g.setColor(1407674);
        g.fillRect(0, y, GameEngine.width, bottomBarHeight);
        if (this.leftMenu != null) {
            // The three labels pass x at the left edge (3), the middle and the right edge (width -
            // 3), with anchor values 0, 2 and 1.
            Fonts.normal.drawString(g, this.leftMenu.label, 3, y + 3, 0);
        }
        if (this.centerMenu != null) {
            Fonts.normal.drawString(g, this.centerMenu.label, GameEngine.width / 2, y + 3, 2);
        }
        if (this.rightMenu != null) {
            Fonts.normal.drawString(g, this.rightMenu.label, GameEngine.width - 3, y + 3, 1);
        }
    }

    public void handleInput() {
        Menu menu = null;
        // The checks go in order, so one call runs at most one menu: left release, then right
        // release, then fire press, then a tap.
        if (GameEngine.keyReleased[12]) {
            menu = this.leftMenu;
        }
        else if (GameEngine.keyReleased[13]) {
            menu = this.rightMenu;
        }
        else if (GameEngine.keyPressed[5]) {
            // Clearing the press flag before acting keeps the same press from running the centre
            // action again on the next call.
            GameEngine.keyPressed[5] = false;
            menu = this.centerMenu;
        }
        else if (GameEngine.pointerReleased && GameEngine.pointerY > GameEngine.height - bottomBarHeight) {
            final int third = GameEngine.width / 3;
            // Width 240 gives third 80: x 0-79 picks the left menu, 80-159 the centre, 160-239 the
            // right.
            menu = GameEngine.pointerX < third ? this.leftMenu : GameEngine.pointerX < 2 * third ? this.centerMenu : this.rightMenu;
        }
        // Both softkey releases are consumed on every call, even when the fire key or a tap won.
        GameEngine.keyReleased[12] = false;
        GameEngine.keyReleased[13] = false;
        // A slot with no menu set picks null and does nothing.
        if (menu != null) {
            menu.action.execute();
        }
    }

    /** Clears the keys and the pointer, so that one press acts once. */
    public static void resetInput() {
        // The loop runs over keyPressed.length, so keyReleased must be at least as long.
        for (int i = 0; i < GameEngine.keyPressed.length; ++i) {
            GameEngine.keyPressed[i] = false;
            GameEngine.keyReleased[i] = false;
        }
        GameEngine.pointerDown = false;
        GameEngine.pointerDragged = false;
        GameEngine.pointerReleased = false;
        leftHeld = false;
        rightHeld = false;
    }
}
