package unnamed;

/**
 *	This class represents one of those stupid saucers that want to kill you.
 */

public class SteveSaucer extends SaucerEvilThing
{

	// The number of animations.
	private final int FRAMES = 1;

/**
		* Constructs a new saucer thing. Takes two arguments: The first of these is the boundaries of the walk that this guy can do. The
		* second is the callback to for things like drawing to the panel.
		*
		* @param bounds
		*            The boundaries within which the sprite can move
		* @param callback
		*            The class that called us.
		*/
	public SteveSaucer(Rect bounds, GamePanel callback) {
		super(bounds, callback, 1, 62, 87);
		// The parent constructor already loaded a saucer frame into self[0]; this loop overwrites
		// it. FRAMES must stay at most the frame count passed above.
		for (int q = 0; q < FRAMES; q++) {
			self[q] = ResourceLoader.loadImage("steve" + (q + 1) + ".gif", callback);
		}
	}
}
