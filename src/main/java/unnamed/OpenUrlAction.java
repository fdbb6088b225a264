/*
 * Action that asks the platform to open the stored URL and then ends the MIDlet; if the platform
 * cannot handle the URL, it prints the exception and the app keeps running.
 */
package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class OpenUrlAction implements Action
{
    private final String url;
    
    OpenUrlAction(final RechargeScreen rechargeScreen, final String url) {
        this.url = url;
    }
    
    public final void execute() {
        try {
            TerrainMidlet.instance.platformRequest(this.url);
            TerrainMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
