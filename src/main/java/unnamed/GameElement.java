package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for anything that is painted and updated in the game loop.
 */
public abstract class GameElement
{
	public abstract void paint(Graphics g);
	
	public abstract void update();
	    
	/**
	 * Registers this element in the global game elements vector.
	 */
	public void register()
	{
		// An element added twice appears twice in the vector.
		coreLG.GameEngine.elements.addElement(this);
	}
}
