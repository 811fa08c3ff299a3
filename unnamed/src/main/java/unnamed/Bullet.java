package unnamed;

import java.awt.Graphics;

/**
 *	The ship's bullet
 */

public class Bullet extends Sprite
{
	//	The ship's limits; the bullet flies on up past them to the top of the screen.
	private Rect bounds;
	//	How far the bullet moves up each step
	private final int SPEED = 10;

	public Bullet(int x, int y, Rect bounds, GamePanel callback)
	{
		super(x, y, 4, 10);
		this.bounds = bounds;
	}

	//	Whether the bullet is still in flight: between the limits' sides and below the top of the screen.
	public boolean active()
	{
		return (bounds.xwithin(getXLocation()) && getYLocation() > 0);
	}

	//	Moves the bullet one step up and draws it.
	public void cont(Graphics g)
	{
		location = location.add(0, -SPEED);
		step(g);
	}

	public Rect getBulletLoc()
	{
		return location;
	}
}
