package unnamed;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Action that opens the stored link through the platform, then ends the MIDlet.
 */
final class LinkLauncher implements Action
{
	private final String link;

	LinkLauncher(LinkPanel panel, String url)
	{
		link = url;
	}
    public final void execute()
    {
	try
	{
	    // release the game before handing the link to the platform and exiting
	    GameEngine.release();
	    TerrainMidlet.instance.platformRequest(link);
	    TerrainMidlet.instance.notifyDestroyed();
	}
	catch(ConnectionNotFoundException ex)
	{
	    // An unresolvable link ends the MIDlet too: the engine was released.
	    ex.printStackTrace();
	    TerrainMidlet.instance.notifyDestroyed();
	}
    }
}
