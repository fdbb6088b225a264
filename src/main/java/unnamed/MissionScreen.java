/*
 * Scrolling mission list. setMissions supplies the rows and the scroll range, paint draws the
 * rows, update eases the scroll, and handleInput moves the selection with keys or the pointer.
 * selectedIndex picks the row, targetScroll is where the view should go, and scrollOffset moves
 * towards it on each update. A completed selected mission gets a confirm center menu that runs
 * StartMissionAction; other missions get none. setMissions should run before the screen is used,
 * because it sets itemHeight and maxScroll.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

public final class MissionScreen extends Screen
{
    public static MissionScreen instance;
    private Vector missions;
    /**
     * Index of the highlighted row; the up and down keys wrap it around the list.
     */
    private int selectedIndex;
    /**
     * Current vertical scroll in pixels, applied as a negative translate in paint.
     */
    private int scrollOffset;
    /**
     * Scroll the view is moving towards, clamped to 0..maxScroll by input handling.
     */
    private int targetScroll;
    private int itemHeight;
    /**
     * Largest scroll allowed, at least 0, computed in setMissions.
     */
    private int maxScroll;
    /**
     * Scroll offset and pointer x captured when a drag begins; they turn pointer movement into
     * scrolling and tell taps apart from sideways swipes.
     */
    private int dragStartScroll = 0;
    private boolean dragging = false;
    private int dragStartX;
    private int scrollStep;
    
    public MissionScreen() {
        this.missions = new Vector();
        this.rightMenu = new Menu(GameText.back(), new MissionReturnAction(this));
    }
    
    /**
     * Precondition: missions is not empty and selectedIndex lies inside it, or Vector.elementAt
     * throws.
     */
    public final MissionItem selectedMission() {
        return (MissionItem) this.missions.elementAt(this.selectedIndex);
    }
    
    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        // Tiles the ground image every 32 pixels, 62 pixels above the bottom edge.
        for (int i = 0; i <= GameEngine.width; i += 32) {
            g.drawImage(GameContext.groundImage, i, GameEngine.height - 62, 0);
        }
        g.setColor(1407674);
        g.fillRect(0, 25, GameEngine.width, Screen.barHeight);
        Fonts.title.drawString(g, "NHI\u1ec6M V\u1ee4", GameEngine.width / 2, 3, 17);
        Fonts.header.drawString(g, "Nhi\u1ec7m v\u1ee5", 10, 28, 0);
        Fonts.header.drawString(g, "Ho\u00e0n th\u00e0nh", GameEngine.width - 10, 28, 1);
        // Moves the origin below the title area and header bar and clips to the list area; the
        // next translate applies the scroll, so rows are placed at list coordinates n.
        g.translate(0, Screen.barHeight + 25);
        g.setClip(0, 1, GameEngine.width, GameEngine.height - 25 - 21 - Screen.barHeight);
        g.translate(0, -this.scrollOffset);
        int n = 0;
        for (int j = 0; j < this.missions.size(); j++) {
            if (j == this.selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, n, GameEngine.width, this.itemHeight);
            }
            // Only rows inside the visible area are drawn
            if (j * this.itemHeight + this.itemHeight > -g.getTranslateY() && j * this.itemHeight < -g.getTranslateY() + GameEngine.height) {
                final MissionItem missionItem = (MissionItem) this.missions.elementAt(j);
                Fonts.normal.drawString(g, missionItem.title, 7, n + 10, 0);
                g.setColor(1521982);
                g.fillRect(5, n + 26, 102, 17);
                g.setColor(2378093);
                g.fillRect(6, n + 26 + 1, 100, 15);
                // A full bar is 100 pixels wide, so 3 of 12 gives 25 pixels; total must be
                // non-zero for this division.
                final int barWidth = missionItem.progress * 100 / missionItem.total;
                g.setColor(16767817);
                g.fillRect(6, n + 26 + 1, barWidth, 15);
                // Counter text such as 3/12, drawn over the bar.
                Fonts.normal.drawString(g, new StringBuffer(String.valueOf(missionItem.progress)).append("/").append(missionItem.total).toString(), 56, n + 26, 2);
                Fonts.normal.drawString(g, missionItem.description, 7, n + 43, 0);
                if (!missionItem.completed) {
                    g.drawImage(Screen.pendingIcon, GameEngine.width - 20, n + 32, 3);
                }
                else {
                    g.drawImage(Screen.doneIcon, GameEngine.width - 20, n + 32, 3);
                }
            }
            n += this.itemHeight;
        }
        // The superclass paints last, so its output overlays the list.
        super.paint(g);
    }
    
    public final void inc() {
        // Eases the scroll offset towards the target
        if (this.scrollOffset != this.targetScroll) {
            // Moves a quarter of the remaining gap per call: going from 0 towards 100, the offset
            // becomes 25, then 43, then 57.
            this.scrollStep = this.targetScroll - this.scrollOffset >> 2;
            this.scrollOffset += this.scrollStep;
        }
    }
    
    public final void update() {
        this.inc();
        Background.update();
    }
    
    private void updateActionMenu() {
        // Confirm is offered only for a completed mission; otherwise the center menu is removed.
        if (this.selectedMission().completed) {
            this.centerMenu = new Menu(GameText.confirm(), new StartMissionAction(this));
            return;
        }
        this.centerMenu = null;
    }
    
    public final void handleInput() {
        super.handleInput();
        boolean b = false;
        // Key 8 selects the next row and key 2 the previous one, with wrap-around; keys 4 and 6
        // are cleared without effect. Clearing each flag makes one press act once.
        if (GameEngine.keyPressed[8]) {
            GameEngine.keyPressed[8] = false;
            b = true;
            ++this.selectedIndex;
            if (this.selectedIndex == this.missions.size()) {
                this.selectedIndex = 0;
            }
            this.updateActionMenu();
        }
        else if (GameEngine.keyPressed[2]) {
            GameEngine.keyPressed[2] = false;
            b = true;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.missions.size() - 1;
            }
            this.updateActionMenu();
        }
        else if (GameEngine.keyPressed[4]) {
            GameEngine.keyPressed[4] = false;
        }
        else if (GameEngine.keyPressed[6]) {
            GameEngine.keyPressed[6] = false;
        }
        if (b) {
            // Places the selected row near the bottom of the view: with itemHeight 65, viewHeight
            // 300 and barHeight 20, index 5 gives 325 - 240 = 85, then clamped to 0..maxScroll.
            this.targetScroll = this.selectedIndex * this.itemHeight - (GameEngine.viewHeight - 3 * Screen.barHeight);
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
            // Wrapping to the first or last row jumps there at once instead of easing across the
            // whole list.
            if (this.selectedIndex == this.missions.size() - 1 || this.selectedIndex == 0) {
                this.scrollOffset = this.targetScroll;
            }
        }
        if (GameEngine.pointerDragged) {
            if (!this.dragging) {
                this.dragStartScroll = this.scrollOffset;
                this.dragging = true;
                this.dragStartX = GameEngine.pointerX;
            }
            // Scroll follows the vertical distance from the press point, relative to the offset
            // when the drag began: pressing at y 200 and dragging to 150 adds 50.
            this.targetScroll = this.dragStartScroll + (GameEngine.pressY - GameEngine.pointerY);
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
        if (GameEngine.pointerReleased) {
            // A tap without a drag starts where it is released.
            if (!this.dragging) {
                this.dragStartX = GameEngine.pointerX;
            }
            this.dragging = false;
            // A release more than 50 pixels sideways from where the drag began counts as a swipe
            // and is ignored.
            if (Math.abs(GameEngine.pointerX - this.dragStartX) > 50) {
                return;
            }
            final int n;
            // Only a release above the bottom bar that moved less than 10 pixels vertically counts
            // as a tap.
            if (GameEngine.isPointerIn(0, 0, GameEngine.width, GameEngine.height - Screen.bottomBarHeight) && Math.abs(n = GameEngine.pressY - GameEngine.pointerY) < 10) {
                // Maps the release y to a row: with targetScroll 130, pointerY 100, barHeight 20
                // and itemHeight 65, (130 + 100 - 40) / 65 = 2.
                final int n2 = (this.targetScroll + GameEngine.pointerY - 2 * Screen.barHeight) / this.itemHeight;
                // Tapping the already selected row triggers its action
                if (n2 == this.selectedIndex) {
                    if (this.centerMenu != null) {
                        this.centerMenu.action.execute();
                    }
                    else if (this.leftMenu != null) {
                        this.leftMenu.action.execute();
                    }
                }
                // The tapped row becomes the selection, clamped to the list bounds.
                this.selectedIndex = n2;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                if (this.selectedIndex >= this.missions.size()) {
                    this.selectedIndex = this.missions.size() - 1;
                }
                this.updateActionMenu();
            }
        }
    }
    
    public final void setMissions(final Vector missions) {
        this.missions = missions;
        this.itemHeight = 65;
        // List height minus the visible list area, plus 10: ten rows on a 480-high screen with
        // barHeight 20 and bottomBarHeight 30 give 650 - 410 + 10 = 250.
        this.maxScroll = this.missions.size() * this.itemHeight - (GameEngine.height - ((Screen.barHeight << 1) + Screen.bottomBarHeight)) + 10;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // A shorter list (after a claim) keeps the choice and the view inside it.
        if (this.selectedIndex >= this.missions.size()) {
            this.selectedIndex = this.missions.size() - 1;
        }
        if (this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
        }
        // This reads the selected mission, so the new list must not be empty.
        this.updateActionMenu();
    }
}
