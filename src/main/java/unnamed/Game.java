package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

/**
 * The game: session data, the main menu, and what the packet handler reports (GameCallback).
 * As a game element it draws the last chat lines and notices over whatever screen is shown; as an
 * action it is the back softkey of the screens opened from the menu.
 */
public final class Game extends GameElement implements GameCallback, Action
{
    public static Game instance;
    public static MenuScreen menu;
    public static String userName;
    public static String password;
    public static String token;
    public static String[] playerNames = new String[2];
    public static int selectedIndex;
    public static String[][] optionTexts = new String[8][];
    public static boolean waitingForLevel;
    /** The chat lines and notices shown, at most three; the oldest goes after 100 frames. */
    final Vector lines = new Vector();
    private int lineAge;

    public Game() {
        instance = this;
        menu = new MenuScreen();
        this.register();
    }

    public static void selectPlayer(final int index) {
        selectedIndex = index;
    }

    /**
     * A round of a running synced match (packet 20 while GameScreen.matchRunning): it starts as a
     * room's round does, and its banner leads back to the menu. The five values sent before it
     * (extra) are read by no part of the client.
     */
    public static void startPlayback(final byte localSlot, final short[] xs, final short[] ys, final short[] hps, final short[] extra) {
        GameScreen.instance.startRound(localSlot, xs, ys, hps, 0);
        GameScreen.instance.setNextScreen(menu);
    }

    /** Back to the main menu, which can close back to the screen left. */
    public final void goBack() {
        menu.previousScreen = GameEngine.state;
        menu.show();
    }

    public final void execute() {
        this.goBack();
    }

    private void addLine(final String text) {
        synchronized (this.lines) {
            this.lines.addElement(text);
            if (this.lines.size() > 3) {
                this.lines.removeElementAt(0);
            }
            this.lineAge = 0;
        }
    }

    public final void update() {
        synchronized (this.lines) {
            if (this.lines.size() > 0 && ++this.lineAge > 100) {
                this.lines.removeElementAt(0);
                this.lineAge = 0;
            }
        }
    }

    public final void paint(final Graphics g) {
        synchronized (this.lines) {
            if (this.lines.size() == 0) {
                return;
            }
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameEngine.width, GameEngine.height);
            g.setColor(1120295);
            g.fillRect(0, 0, GameEngine.width, this.lines.size() * 16 + 4);
            for (int i = 0; i < this.lines.size(); ++i) {
                Fonts.normal.drawString(g, (String) this.lines.elementAt(i), 4, 2 + i * 16, 0);
            }
        }
    }

    public final void pause() {
        GameEngine.stop();
    }

    public final void resume() {
        GameEngine.start();
    }

    public final void stop() {
        GameEngine.release();
    }

    /** A page of a player list (-14); kind is the list's type negated. */
    public final void showPlayerPage(final byte kind, final byte page, final Vector players, final String title) {
        RankList.instance.setPlayers(title, players, kind, page);
        RankList.instance.show();
    }

    /** A text of the server; one that comes while no account is logged in (a refused login) leads back to the login, by either key. */
    public final void showText(final String text) {
        final Action back = TerrainMidlet.player == null ? new CoreResetAction(menu) : null;
        GameEngine.request(text, back, back);
    }

    public final void showChat(final ItemInfo line) {
        this.addLine(line.name + ": " + line.description);
    }

    public final void showAlert(final String message, final int code) {
        GameEngine.showMessage(message);
    }

    public final void showNotice(final String text) {
        this.addLine(text);
    }

    /** Kicked out of the room: the server's message, then back to the boards; another player: a notice. */
    public final void showKick(final int playerId, final String message) {
        if (playerId == TerrainMidlet.player.dbKey) {
            GameEngine.showMessage(message, new LobbyAction(LobbyAction.LEAVE));
        }
        else {
            this.addLine(message);
        }
    }

    public final void setFlag(final int playerId, final boolean ready) {
        GameContext.instance.setReady(playerId, ready);
    }

    public final void showFriends(final Vector players) {
        RankList.instance.setPlayers(GameText.friendsTitle(), players, (byte) 0, (byte) -1);
        RankList.instance.show();
    }

    /** The round type set in the room (packets 32 and 33), as a notice. */
    public final void showRoundType(final byte roundType) {
        this.addLine(GameText.roundType() + roundType);
    }

    public final void showBoardUsers(final Vector players) {
        RankList.instance.setPlayers(GameText.playersTitle(), players, (byte) 0, (byte) -1);
        RankList.instance.show();
    }

    public final void showBoardInfo(final String info) {
        GameEngine.showMessage(info);
    }

    public final void showWarning(final String text) {
        GameEngine.showMessage(text);
    }

    public final void showDialog(final String text, final String title) {
        GameEngine.showMessage(title + ": " + text);
    }

    /** The player's money of one kind (packet 71): kind 0 is xu, the other luong. */
    public final void setMoney(final int amount, final byte kind) {
        if (kind == 0) {
            TerrainMidlet.player.xu = amount;
        }
        else {
            TerrainMidlet.player.luong = amount;
        }
    }

    public final void showBoardMessage(final String sender, final String text, final byte channel) {
        this.addLine(sender + ": " + text);
    }

    public final void onDataLoaded() {
        Loader.loaded = true;
        menu.show();
    }

    public final void showPlayers(final byte count, final Vector players) {
        RankList.instance.setPlayers(GameText.playersTitle(), players, (byte) 0, (byte) -1);
        RankList.instance.show();
    }

    /** The recharge by SMS: the text, and the message to send when there is one. */
    public final void showSms(final String text, final boolean has, final String sms) {
        GameEngine.showMessage(has ? text + " " + sms : text);
    }

    public final void showCards(final Vector cards) {
        RechargeScreen.instance.setCards(cards);
        RechargeScreen.instance.show();
    }

    public final void showLink(final String text, final String url) {
        LinkPanel.instance.setLink(text, url);
        LinkPanel.instance.show();
    }
}
