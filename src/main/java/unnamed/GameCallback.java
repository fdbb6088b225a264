/*
 * Lists the events the packet handler can pass to the game, from lifecycle calls to screen and
 * message updates. Game implements each one by showing a screen, a message or a chat line, or by
 * updating session state.
 */
package unnamed;

import java.util.Vector;

/**
 * What the packet handler reports to the game; implemented by Game.
 */
public interface GameCallback
{
    /**
     * In Game these three go to GameEngine's stop, start and release.
     */
    void pause();

    void resume();

    void stop();

    void showPlayerPage(byte kind, byte page, Vector players, String title);

    void showText(String text);

    void showChat(ItemInfo line);

    void showAlert(String message, int code);

    void showNotice(String text);

    void showKick(int playerId, String message);

    void setFlag(int playerId, boolean ready);

    void showFriends(Vector players);

    void showRoundType(byte roundType);

    void showBoardUsers(Vector players);

    void showBoardInfo(String info);

    void showWarning(String text);

    void showDialog(String text, String title);

    /**
     * In Game's implementation, kind 0 sets xu and any other value sets luong.
     */
    void setMoney(int amount, byte kind);

    void showBoardMessage(String sender, String text, byte channel);

    void onDataLoaded();

    void showPlayers(byte count, Vector players);

    void showSms(String text, boolean has, String sms);

    void showCards(Vector cards);

    void showLink(String text, String url);
}
