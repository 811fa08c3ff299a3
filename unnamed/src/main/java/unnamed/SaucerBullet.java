package unnamed;

import java.applet.AudioClip;
import java.awt.Graphics;

/**
 * This class is for individual saucer bullets.
 */

public class SaucerBullet extends ComplexComputerSprite {

	private final int FRAMES = 3;

	/**
	 * Counts 0 to 5, so the homing step runs once every six updates.
	 */
	private RInt cycle = new RInt(5);

	// How fast the Bullet moves
	private final int MAXSPEED = 4;

	private AudioClip boom;

	public SaucerBullet(Rect newbounds, GamePanel callback) {
		super(newbounds, callback, 10, 10, 3);

		for (int q = 0; q < FRAMES; q++) {
			self[q] = ResourceLoader.loadImage("ball" + (q + 1) + ".gif", callback);
		}

		boom = ResourceLoader.loadAudioClip("boom.au");
	}

	/**
	 * Places the bullet at the given location and sets it moving.
	 * 
	 * @param atx
	 *            X location to start from.
	 * @param aty
	 *            Y location to start from.
	 */
	public void awaken(int atx, int aty) {
		// get shootin!
		this.refresh(atx, aty);
		xspeed = 0;
		// This is above MAXSPEED; update clamps it to 4 before the first step.
		yspeed = 7;
		this.awaken();
	}

	public int update(java.awt.Graphics g, Ship shipstuff) {
		int out = 0;
		cycle.inc();
		if (cycle.getVal() == 0) {
			if (shipstuff.getXLocation() - location.returnXCenter() > 0) {
				xspeed += 1;
			} else if (shipstuff.getXLocation() - location.returnXCenter() < 0) {
				xspeed -= 1;
			}

			if (shipstuff.getYLocation() - location.returnYCenter() > 0) {
				yspeed += 1;
			} else if (shipstuff.getYLocation() - location.returnYCenter() < 0) {
				yspeed -= 1;
			}
		}

		if (Math.abs(xspeed) > MAXSPEED) {
			// Keeps the sign and caps the size: -6 becomes 4 * -6 / 6 = -4.
			xspeed = MAXSPEED * xspeed / Math.abs(xspeed);
		}
		if (Math.abs(yspeed) > MAXSPEED) {
			yspeed = MAXSPEED * yspeed / Math.abs(yspeed);
		}
		if (!withinBounds()) {
			this.resetSprite();
		}
		if (active()) {
			// Both hits can score in one update, -1500 for touching the ship and +100 for being
			// shot.
			if (shipstuff.collision(location)) {
				shipstuff.destroyed();
				this.destroyed();
				out -= 1500;
			}

			if (this.collision(shipstuff.getBulletLoc())) {
				shipstuff.bulletGone();
				this.destroyed();
				out += 100;
			}
		}
		step(g);
		return out;
	}

	public void destroyed() {
		boom.play();
		this.interndestroy();
	}
}
