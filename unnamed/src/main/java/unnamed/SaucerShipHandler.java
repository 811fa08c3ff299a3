/*
 * Runs a fixed pool of saucers built by init from the shared bounds and callback, and returns the
 * points earned in each update call. For each saucer, a fully dead one may be woken, and a live
 * one may fire and is tested against the ship's bullet; after that it and its bullets move and
 * draw.
 */
package unnamed;

import java.awt.Graphics;

public class SaucerShipHandler
{
	private Rect bounds;
	private GamePanel callback;
	private SaucerEvilThing[] saucers;
	private int maxnumber;
	private int frequency;
	private int points = 650;

	public SaucerShipHandler(Rect n, GamePanel c)
	{
		bounds = n;
		callback = c;
		this.maxnumber = 1;
		this.frequency = 1;
		this.init();
	}

	public SaucerShipHandler(Rect n, GamePanel c, int maxnumber)
	{
		bounds = n;
		callback = c;
		this.maxnumber = maxnumber;
		this.frequency = 1;
		this.init();
	}

	public SaucerShipHandler(Rect n, GamePanel c, int maxnumber, int frequency)
	{
		bounds = n;
		callback = c;
		this.maxnumber = maxnumber;
		this.frequency = frequency;
		this.init();
	}

	public void init()
	{
		saucers = new SaucerEvilThing[maxnumber];
		for (int q = 0; q < maxnumber; q++)
		{
			saucers[q] = new SaucerEvilThing(bounds, callback);
		}
	}

	public void stopsound()
	{
		for (int q = 0; q < maxnumber; q++)
		{
			saucers[q].stopsound();
		}
	}

	public int update(Graphics g, int xcur, int ycur, Ship shipstuff)
	{
		int out = 0;
		for (int q = 0; q < maxnumber; q++)
		{
			if (saucers[q].completelyDead())
			{
				if ((Math.random() * 1000) < 5)
				{
					// After truncation toward zero the value is -3 to 5. For example 0.35*10-4 =
					// -0.5 becomes 0, which awaken treats as left, so left and right entries are
					// equally likely.
					saucers[q].awaken((int) ((Math.random() * 10)-4) );
				}
			}
			else if (saucers[q].getAlive())
			{
				if ((Math.random() * 1000) < 20)
				{
					saucers[q].shoot();
				}
				if (saucers[q].collision(shipstuff.getBulletLoc()))
				{
					shipstuff.bulletGone();
					saucers[q].destroyed();
					out += points;
				}
			}
			saucers[q].update(g, xcur, ycur);
			out += saucers[q].updateBullets(g, shipstuff);
		}
		return out;
	}
}
