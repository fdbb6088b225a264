package unnamed;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/**
 * Action that opens the stored link through the platform, then ends the MIDlet.
 */
final class LinkLauncher implements Action
{
	private final String link;

	LinkLauncher(LinkPanel panel, String s)
	{
		link = s;
	}
    public final void execute()
    {
	try
	{
	    // release the game before handing the link to the platform and exiting
	    GameEngine.release();
	    ((MIDlet) TerrainMidlet.instance).platformRequest(link);
	    ((MIDlet) TerrainMidlet.instance).notifyDestroyed();
	}
	catch(ConnectionNotFoundException _ex)
	{
	    // An unresolvable link ends the MIDlet too: the engine was released.
	    _ex.printStackTrace();
	    ((MIDlet) TerrainMidlet.instance).notifyDestroyed();
	}
    }
}
