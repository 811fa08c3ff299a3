package unnamed;

import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Image;

/**
 *	Controls the ship and its bullet
 */

public class Ship extends Sprite
{
	//	The direction the ship moves in along X. Negative is left, positive is right, 0 is off
	private int xinertia;
	//	The direction the ship moves in along Y.
	private int yinertia;
	//	Whether the ship is currently at normal speed.
	private boolean speedtoggle = true;
	//	The acceptable boundaries for your man.
	private Rect limits;
	//	The speed of the ship, changable in speedToggle()
	private int shipspeed = 4;
	//	The ship's bullet.
	private Bullet shot;
	//	Whether or not the ship is able to fire a bullet.
	private boolean shotactive = false;
	//	The main class
	private GamePanel callback;
	private int deaths = 0;

	//	The ship image
	private Image ship;
	private Image ship_r;
	private Image ship_l;
	private java.applet.AudioClip shipshooting;
	private java.applet.AudioClip[] shiphit;

	//	Constructor. Takes in the boundaries for your sprite, and a reference to the callback class.
	public Ship(int lx, int ly, int wx, int wy, GamePanel code)
	{
		// The ship starts centered at 300, 300 as a 20 by 20 box.
		super(300, 300, 20, 20);

		ship_r = ResourceLoader.loadImage("ship_r.gif", code);
		// Movement limits sit 20 pixels inside the given area on every side.
		limits = new Rect((lx+20), (ly+20), (wx-20), (wy-20));

		callback = code;

		self = ResourceLoader.loadImage("ship.gif", callback);
		shot = new Bullet(-1, -1, limits.copy(), callback);
		ship = self;
		ship_l = ResourceLoader.loadImage("ship_l.gif", callback);
		shipshooting = ResourceLoader.loadAudioClip("shipshootsound.au");
		shiphit = new java.applet.AudioClip[7];
		for (int q = 0; q < 7; q++)
		{
			shiphit[q] = ResourceLoader.loadAudioClip("shiphit" + (q+1) + ".au");
		}
	}

	//	Tells the ship to go in a direction. +x is right, -x is left, 0 is off, similarly for y.
	public void goDir(int newx, int newy)
	{
		if (newx > 0)
		{
			self = ship_r;
		}
		else if (newx == 0)
		{
			self = ship;
		}
		else if (newx < 0)
		{
			self = ship_l;
		}
		xinertia = newx;
		yinertia = newy;
		// Each axis is tested on its own, so at a border only the blocked axis stops and the ship
		// can still slide along it.
		if (!limits.collision(location.add((shipspeed*xinertia), 0)))
		{
			xinertia = 0;
		}
		if (!limits.collision(location.add(0, (shipspeed*yinertia))))
		{
			yinertia = 0;
		}
	}

	//	Tells the ship to "fire" -- spawn an active bullet.
	public void shoot(Graphics g)
	{
		shipshooting.play();
		this.goDir(xinertia, yinertia);
		// There is one bullet, and shooting places it back at the ship's center whether or not it
		// was already in flight.
		shot.refresh(location.returnXCenter(), location.returnYCenter());
	}

	//	Keep the man in motion.
	public void coast()
	{
		this.goDir(xinertia, yinertia);
	}

	//	Toggle between fast and slow.
	public void speedToggle()
	{
		if (speedtoggle)
		{
			shipspeed = 8;
			speedtoggle = false;
		}
		else
		{
			shipspeed = 4;
			speedtoggle = true;
		}
	}

	//	Moves the sprite and bullets once. Needs the Graphics object "g" and the GamePanel object "code".
	public void update(Graphics g, GamePanel code)
	{
		// The step is shipspeed times inertia: inertia 1 at fast speed moves 8 pixels.
		location = location.add( (shipspeed*xinertia), 0 );
		location = location.add( 0, (shipspeed*yinertia) );
		g.drawImage(self, location.topLeftXValue(), location.topLeftYValue(), code);
		if (shot.active())
		{
			shot.cont(g);
		}
	}

	//	Returns the bullet's location
	public Rect getBulletLoc()
	{
		return (shot.getBulletLoc());
	}

	//	 Waves bye bye to bullets
	public void bulletGone()
	{
		// -1, -1 is the same parked position the bullet is built with.
		shot.refresh(-1, -1);
	}

	public void destroyed()
	{
		deaths++;
		int deathint = deaths;
		// deaths keeps counting, but the sound index stops at the seventh clip: death 9 plays
		// shiphit7. The limit must match the array size of 7.
		if (deaths > 7)
		{
			deathint = 7;
		}
		shiphit[deathint - 1].play();
	}
}
