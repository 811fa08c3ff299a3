package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 *	An animated computer sprite that is alive, dying (exploding) or completely dead.
 */

public class ComplexComputerSprite extends Sprite
{
	//	The animation frames
	protected Image[] self;
	//	How far the sprite moves each step
	protected int xspeed = 0, yspeed = 0;
	//	The area the sprite belongs in
	private Rect bounds;
	private GamePanel callback;
	private Image[] explosion = new Image[9];
	private RInt frame;
	//	The explosion frame shown next; 9 means completely dead.
	private int explosionframe = 9;
	private boolean alive = false;

	public ComplexComputerSprite(Rect bounds, GamePanel callback, int xsize, int ysize, int frames)
	{
		super(-100, -100, xsize, ysize);
		this.bounds = bounds;
		this.callback = callback;
		self = new Image[frames];
		frame = new RInt(frames - 1);
		for (int q = 0; q < 9; q++)
		{
			explosion[q] = ResourceLoader.loadImage("explosion" + (q+1) + ".gif", callback);
		}
	}

	public void awaken()
	{
		alive = true;
	}

	public boolean getAlive()
	{
		return alive;
	}

	public boolean active()
	{
		return alive;
	}

	public boolean completelyDead()
	{
		return (!alive && explosionframe >= 9);
	}

	//	Whether the sprite overlaps its bounds
	public boolean withinBounds()
	{
		return location.collision(bounds);
	}

	//	Completely dead at once, without exploding
	public void resetSprite()
	{
		alive = false;
		explosionframe = 9;
	}

	//	Starts the explosion
	public void interndestroy()
	{
		alive = false;
		explosionframe = 0;
	}

	protected void step(Graphics g)
	{
		if (alive)
		{
			location = location.add(xspeed, yspeed);
			g.drawImage(self[frame.inc()], location.topLeftXValue(), location.topLeftYValue(), callback);
		}
		else if (explosionframe < 9)
		{
			g.drawImage(explosion[explosionframe], location.topLeftXValue(), location.topLeftYValue(), callback);
			explosionframe++;
		}
	}
}
