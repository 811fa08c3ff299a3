package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public abstract class Sprite
{
	//	Location rectangle
	public Rect location;
	//	Dude image
	protected Image self;
	//	Size of the sprite
	protected int xsize = 0, ysize = 0;

	//	Constructor
	public Sprite(int x, int y, int sizex, int sizey)
	{
		// The box is centered on x, y, and odd sizes are truncated: x 300, size 21 spans 290 to
		// 310.
		location = new Rect( (x - (sizex/2)), (y - (sizey/2)), (x + (sizex/2)), (y + (sizey/2)) );
		xsize = sizex;
		ysize = sizey;
	}

	//	Updates the sprite
	public void update(Graphics g)
	{
		step(g);
	}

	//	Centres the sprite at x, y
	public void refresh(int x, int y)
	{
		location = new Rect( (x - (xsize/2)), (y - (ysize/2)), (x + (xsize/2)), (y + (ysize/2)) );
	}

	//	Returns location's y value
	public int getYLocation()
	{
		return location.returnYCenter();
	}

	//	Returns location's x value
	public int getXLocation()
	{
		return location.returnXCenter();
	}

	//	Returns the Rect that is current location
	public Rect getLoc()
	{
		return location;
	}
	public Rect getLocation()
	{
		return location;
	}

	//	checks for collision with a Rect
	public boolean collision(Rect checkagainst)
	{
		if (location.collision(checkagainst))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	//	Steps ahead
	protected void step(Graphics g)
	{
		// The default drawing is a filled red box of the location; Ship draws its image in its own
		// update instead.
		g.setColor(Color.red);
		g.fillRect(location.topLeftXValue(), location.topLeftYValue(), location.xSize(), location.ySize());
	}
}
