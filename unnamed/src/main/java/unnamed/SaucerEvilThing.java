package unnamed;

import java.applet.AudioClip;
import java.awt.Graphics;

/**
 * This class represents one of those stupid saucers that want to kill you.
 */

public class SaucerEvilThing extends ComplexComputerSprite {

	// Master class, for callback
	private GamePanel callback;

	// Direction the saucer is moving in.
	private int dir = 0;

	// A group of bullets
	private SaucerBullet[] bullets;

	// Which bullet to fire next
	private RInt bulletindex;

	// Sound effects for the saucer
	private AudioClip hover;

	private AudioClip shootsound;

	private AudioClip boom;

	// -----------------------------------------------------------------------------------------------
	// Constants

	// Number of frames in animation
	private int frames = 3;

	// The speed at which the saucer moves.
	private final int SPEED = 3;

	// The size of the bullet array
	private final int NUMBEROFBULLETS = 3;

	private final int XSIZE = 25;

	private final int YSIZE = 15;

	/**
	 * Constructs a new saucer thing. Takes two arguments: The first of these is the boundaries of the walk that this guy can do. The
	 * second is the callback to for things like drawing to the panel.
	 * 
	 * @param newbounds
	 *            The boundaries within which the sprite can move.
	 * @param callback
	 *            The class that called us.
	 */
	public SaucerEvilThing(Rect newbounds, GamePanel callback) {
		this(newbounds, callback, 3);
	}

	/**
	 * Constructs a new evil thing. Takes three arguments: The first of these is the boundaries of the walk that this guy can do. The
	 * second is the callback to for things like drawing to the panel. The last one is the number of frames in the animation.
	 * 
	 * @param newbounds
	 *            The boundaries within which the sprite can move.
	 * @param callback
	 *            The class that called us.
	 * @param frames
	 *            The number of frames to load for the animation
	 */
	public SaucerEvilThing(Rect newbounds, GamePanel callback, int frames) {
		// The default size of 25 by 15 matches XSIZE and YSIZE.
		this(newbounds, callback, frames, 25, 15);
	}

	/**
	 * Constructs a new evil thing. The first argument is the boundaries of the walk that this guy can do. The
	 * second is the callback to for things like drawing to the panel. The third one is the number of frames in the animation,
	 * the last two are the size of the sprite.
	 * 
	 * @param newbounds
	 *            The boundaries within which the sprite can move.
	 * @param callback
	 *            The class that called us.
	 * @param frames
	 *            The number of frames to load for the animation
	 * @param xsize
	 *            X size of the sprite
	 * @param ysize
	 *            Y size of the sprite
	 */
	public SaucerEvilThing(Rect newbounds, GamePanel callback, int frames, int xsize, int ysize) {
		super(newbounds, callback, xsize, ysize, frames);

		this.callback = callback;

		bullets = new SaucerBullet[NUMBEROFBULLETS];

		// self must hold at least frames entries, which the parent constructor is given.
		for (int q = 0; q < frames; q++) {
			self[q] = ResourceLoader.loadImage("saucer2f" + (q + 1) + ".gif", callback);
		}

		// Make the bullets!
		for (int q = 0; q < NUMBEROFBULLETS; q++) {
			// Each bullet gets its own copy of the bounds.
			bullets[q] = new SaucerBullet(newbounds.copy(), callback);
		}

		hover = ResourceLoader.loadAudioClip("hover.au");
		boom = ResourceLoader.loadAudioClip("boom.au");
		// Cycles 0 to 2, matching the bullet indexes; the first shot uses bullet 1 because inc
		// runs before the read.
		bulletindex = new RInt(NUMBEROFBULLETS - 1);
	}

	/**
	 * Makes the sprite active
	 * 
	 * @param dir
	 *            Direction moving - positive for right, 0 or negative for left
	 */
	public void awaken(int dir) {
		this.dir = dir;
		this.hover.loop();
		this.awaken();

		// A direction of 0 is treated as left.
		if (this.dir == 0) {
			this.dir = -1;
		}

		// The saucer enters from past the edge it moves away from: x 410 when moving left, -10
		// when moving right, both at y 50.
		if (this.dir < 0) {
			this.refresh(410, 50);
		} else {
			this.refresh(-10, 50);
		}
	}

	public void update(Graphics g, int x, int y) {
		if (dir < 0) {
			xspeed = -SPEED;
		}

		else {
			xspeed = SPEED;
		}
		yspeed = 0;
		// Leaving the bounds goes through reset, so the hover loop is stopped too.
		if (!withinBounds()) {
			this.reset();
		}
		step(g);
	}

	public void reset() {
		hover.stop();
		this.resetSprite();
	}

	public void destroyed() {
		hover.stop();
		boom.play();
		this.interndestroy();
	}

	public void shoot() {
		for (int q = 0; q < NUMBEROFBULLETS; q++) {
			// Round-robin: this makes at most NUMBEROFBULLETS tries, starting after the last index
			// used; if every bullet is alive, nothing is fired.
			if (!bullets[bulletindex.inc()].getAlive()) {
				bullets[bulletindex.getVal()].awaken(location.returnXCenter(), location.returnYCenter());
				return;
			}
		}

	}

	public int updateBullets(Graphics g, Ship shipstuff) {
		int out = 0;
		// Bullets update even while the saucer is dead, so shots in flight keep moving and
		// scoring.
		for (int q = 0; q < NUMBEROFBULLETS; q++) {
			out += bullets[q].update(g, shipstuff);
		}
		return out;
	}

	public void stopsound() {
		hover.stop();
	}
}
