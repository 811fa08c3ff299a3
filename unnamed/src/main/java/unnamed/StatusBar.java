package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 *	Our class that draws the status bar.
 */

public class StatusBar
{
	//	The size of the screen
	private Rect bounds;

	//	Constructor.
	public StatusBar(Rect newbounds)
	{
		bounds = newbounds;
	}

	/**
	 * This method draws the status bar and updates appropriate info.
	 *
	 * @param g The graphics object to draw to.
	 * @param gamestarted When the game was started, in milliseconds.
	 * @param bonus The wait value to display.
	 * @param displayscore The score to be displayed.
	 * @param realscore The actual score. Probably bigger than the given one, unless it's shrinking.
	 * @return The score that was displayed, moved up to 100 closer to the actual score.
	 */
	public int update(Graphics g, long gamestarted, long bonus, int realscore, int displayscore)
	{
		g.setColor(Color.white);
		g.drawString("Wait: " + bonus, 10, 10);

		// The shown score moves up to 100 per call and snaps once within 100: real 1050 from 800
		// shows 900, 1000, 1050.
		if ((realscore - displayscore <= 100) && (realscore - displayscore >= -100)) {
			displayscore = realscore;
		} else if (realscore > displayscore) {
			displayscore += 100;
		} else if (realscore < displayscore) {
			displayscore -= 100;
		}

		g.drawString("SCORE: " + displayscore, (bounds.xSize() / 3), 10);

		// The bonus counts down 50 seconds from gamestarted and stops at 0, drawn in red from then
		// on.
		long time = 50 - ((System.currentTimeMillis()-gamestarted)/1000);
		if (time < 0) {
			time = 0;
			g.setColor(Color.red);
		}
		g.drawString("Seconds left in bonus: " + time, ( (bounds.xSize()*2) / 3), 10);

		return displayscore;
	}
}
