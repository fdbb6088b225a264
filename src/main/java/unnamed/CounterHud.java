/*
 * HUD element that paints a number in a small two-tone box near the top-right corner of the
 * screen, beside the first of two shared icons.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CounterHud extends GameElement {

    public static Image[] images;
    public int count;

    public CounterHud() {
        // The image array is static and created only once, but every construction refills it from
        // the game screen's message images.
        if (images == null) {
            images = new Image[2];
        }

        images[0] = GameScreen.messageImages[0];
        images[1] = GameScreen.messageImages[1];
    }

    public final void paint(Graphics graphics) {
        // Cancels any current translation, so the box is placed in screen coordinates and not
        // world coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, coreLG.GameEngine.width, coreLG.GameEngine.height);
        graphics.setColor(14279153);
        // The box starts 60 pixels left of the right edge: a 34 by 20 rounded frame, with a 30 by
        // 16 fill inset by 2 pixels on each side.
        graphics.fillRoundRect(coreLG.GameEngine.width - 60, 5, 34, 20, 6, 6);
        graphics.setColor(4682453);
        graphics.fillRect(coreLG.GameEngine.width - 60 + 2, 7, 30, 16);
        graphics.drawImage(images[0], coreLG.GameEngine.width - 60 + 4, 9, 0);
        Fonts.normal.drawString(graphics, String.valueOf(this.count), coreLG.GameEngine.width - 60 + 28, 9, 2);
    }

    public final void update() {
    }
}
