/*
 * Starts the game once: it builds the GameEngine canvas, sets the sound volume, gives the packet
 * handler a Game callback, applies the stored data, starts the loop and then shows the login.
 * Later lifecycle calls only resume, pause or stop the game through the packet handler. showLogin
 * opens a new Connection, hands it to MessageSender and shows a user and password form. Its OK
 * command switches back to the canvas, shows a waiting dialog and sends the login.
 */
package coreLG;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;
import unnamed.Connection;
import unnamed.Game;
import unnamed.GameText;
import unnamed.MessageSender;
import unnamed.PlayerInfo;
import unnamed.ServerMessageHandler;
import unnamed.SoundManager;

/**
 * The MIDlet: creates the canvas, the game and the packet handler, connects to the server named by
 * the JAD setting Server-Address, and shows the login.
 */
public final class TerrainMidlet extends MIDlet implements CommandListener
{
    public static TerrainMidlet instance;
    public static PlayerInfo player;
    public static byte provider;
    public static boolean[] vipFlags = new boolean[10];
    private Connection connection;
    private Form login;
    private TextField userField;
    private TextField passField;

    protected final void startApp() {
        // A second startApp, after a pause, finds the instance already set and only resumes, so
        // the canvas and loop are not built twice.
        if (instance != null) {
            ServerMessageHandler.getInstance().resumeGame();
            return;
        }
        instance = this;
        // GameEngine.start makes its thread from the instance this constructor sets, so the canvas
        // must exist first.
        new GameEngine();
        // The three match sounds, at the volume (0 silent to 5) the JAD's Sound-Volume sets.
        SoundManager.init();
        final String volume = getAppProperty("Sound-Volume");
        // With no Sound-Volume property the volume is 0.
        SoundManager.setVolume(volume == null ? 0 : Integer.parseInt(volume.trim()));
        ServerMessageHandler.getInstance().setCallback(new Game());
        GameEngine.loadStoredData();
        GameEngine.start();
        showLogin();
    }

    protected final void pauseApp() {
        ServerMessageHandler.getInstance().pauseGame();
    }

    protected final void destroyApp(final boolean unconditional) {
        ServerMessageHandler.getInstance().stopGame();
    }

    /** Connects to the server and shows the login form. */
    public final void showLogin() {
        // Each call makes a fresh connection; reset() calls disconnect before showLogin, so the
        // old one is closed first.
        this.connection = new Connection(ServerMessageHandler.getInstance());
        MessageSender.getInstance().setConnection(this.connection);
        try {
            this.connection.connect(getAppProperty("Server-Address"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.login = new Form("Login");
        this.userField = new TextField("User", "", 20, TextField.ANY);
        this.passField = new TextField("Password", "", 20, TextField.PASSWORD);
        this.login.append(this.userField);
        this.login.append(this.passField);
        this.login.addCommand(new Command("OK", Command.OK, 1));
        this.login.setCommandListener(this);
        Display.getDisplay(this).setCurrent(this.login);
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        // Makes GameEngine.step drop input for ten ticks after the form closes.
        GameEngine.returnTick = GameEngine.tick;
        Display.getDisplay(this).setCurrent(GameEngine.instance);
        GameEngine.showWaiting(GameText.waiting());
        // The device's platform name is sent along with the user and password.
        MessageSender.getInstance().sendLogin(this.userField.getString(), this.passField.getString(), System.getProperty("microedition.platform"));
    }

    public final void disconnect() {
        if (this.connection != null) {
            this.connection.close();
        }
    }

    /** Sends a text SMS through JSR-120 and runs onSent or onFailed. */
    public static void sendSms(final String text, final String address, final Action onSent, final Action onFailed) {
        try {
            final MessageConnection sms = (MessageConnection) Connector.open(address);
            final TextMessage message = (TextMessage) sms.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            sms.send(message);
            sms.close();
            // onSent runs only after send and close succeed; any exception, even one thrown by
            // onSent, runs onFailed instead.
            onSent.execute();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            onFailed.execute();
        }
    }
}
