package unnamed;

/**
	* A 20 by 20 member of the formation, alive from the start.
	*/

public class EvilThing extends ComplexComputerSprite
{
	public EvilThing(int startx, int starty, GamePanel callback, Rect bounds, int frames)
	{
		super(bounds, callback, 20, 20, frames);
		refresh(startx, starty);
		awaken();
	}
}
