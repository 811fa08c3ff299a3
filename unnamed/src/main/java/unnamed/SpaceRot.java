package unnamed;

import java.awt.MediaTracker;

/**
	* This is an Evil Thing that looks similar to a spacerot.
	*/

public class SpaceRot extends EvilThing
{
	public SpaceRot(int startx, int starty, GamePanel callback, Rect bounds)
	{
		super(startx, starty, callback, bounds, 4);
		MediaTracker t = new MediaTracker(callback);
		for (int i = 0; i < 4; i++)
		{
			self[i] = ResourceLoader.loadImage("spacerot" + (i+1) + ".GIF", callback);
			t.addImage(self[i], i);
			// As with the other frames, loadImage has already waited, so checkID here only starts
			// any load not yet begun.
			t.checkID(i, true);
		}
	}
}
