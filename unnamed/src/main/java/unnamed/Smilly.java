package unnamed;

import java.awt.MediaTracker;

/**
	* This is an Evil Thing that looks similar to a smilly.
	*/

public class Smilly extends EvilThing
{
	public Smilly(int startx, int starty, GamePanel callback, Rect bounds)
	{
		super(startx, starty, callback, bounds, 3);
		MediaTracker t = new MediaTracker(callback);
		for (int i = 0; i < 3; i++)
		{
			self[i] = ResourceLoader.loadImage("smilly" + (i+1) + ".GIF", callback);
			t.addImage(self[i], i);
			// checkID with true only starts a load that has not begun and does not wait; loadImage
			// has already waited.
			t.checkID(i, true);
		}
	}
}
