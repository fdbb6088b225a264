package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;

/**
 * Recharge by card: the card kinds of packet 122 type 0 (CardInfo: kind the kind's code
 * sent to the server, label its text, url a web page, maybe empty). Confirm asks for
 * the card's code, then its serial, and sends them (sendCard); the gift code kind asks for its
 * code alone.
 */
public final class RechargeScreen extends Screen
{
    public static RechargeScreen instance = new RechargeScreen();
    private Vector cards = new Vector();
    private int selectedIndex;

    public RechargeScreen() {
        this.centerMenu = new Menu(GameText.confirm(), new DelegateAction(this));
        this.rightMenu = new Menu(GameText.back(), new DialogReturnAction(this));
    }

    public final void setCards(final Vector cards) {
        this.cards = cards;
        this.selectedIndex = 0;
        this.updateLink();
    }

    /** The left softkey opens the chosen kind's web page, when it has one. */
    private void updateLink() {
        final String url = ((CardInfo) this.cards.elementAt(this.selectedIndex)).url;
        this.leftMenu = url.length() == 0 ? null : new Menu(GameText.webLabel(), new OpenUrlAction(this, url));
    }

    /** Opens the input of the chosen kind's first field (the code); CardSubmitAction goes on. */
    public final void submit() {
        final CardInfo card = (CardInfo) this.cards.elementAt(this.selectedIndex);
        final String[] prompts = { GameText.cardCodePrompt(), GameText.serialPrompt() };
        GameEngine.inputDialog.open(prompts[0], new CardSubmitAction(this, new String[2], card.kind, prompts), new CloseDialogAction(this), 1);
        GameEngine.currentDialog = GameEngine.inputDialog;
    }

    public final void update() {
        Background.update();
    }

    public final void handleInput() {
        super.handleInput();
        if (GameEngine.keyPressed[8] || GameEngine.keyPressed[2]) {
            this.selectedIndex = (this.selectedIndex + (GameEngine.keyPressed[8] ? 1 : this.cards.size() - 1)) % this.cards.size();
            GameEngine.keyPressed[8] = GameEngine.keyPressed[2] = false;
            this.updateLink();
        }
        else if (GameEngine.pointerReleased && GameEngine.pointerY >= 25 && (GameEngine.pointerY - 25) / 20 < this.cards.size()) {
            this.selectedIndex = (GameEngine.pointerY - 25) / 20;
            this.updateLink();
        }
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameEngine.width, GameEngine.height);
        Scenery.paint(g);
        Background.paint(g);
        Fonts.title.drawString(g, GameText.rechargeTitle(), GameEngine.width / 2, 3, 2);
        for (int i = 0; i < this.cards.size(); ++i) {
            if (i == this.selectedIndex) {
                g.setColor(16765440);
                g.fillRect(0, 25 + i * 20, GameEngine.width, 20);
            }
            Fonts.normal.drawString(g, ((CardInfo) this.cards.elementAt(i)).label, 10, 28 + i * 20, 0);
        }
        super.paint(g);
    }
}
