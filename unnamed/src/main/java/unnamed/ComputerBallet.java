package unnamed;

import java.awt.Graphics;

/**
 *	The formation of evil things: rows of smillies and spacerots that sweep from side to side and
 *	step down at each turn.
 */

public class ComputerBallet
{
	//	How many are still alive; the round is won at 0.
	public int compsleftcounter;
	EvilThing[] comps;
	private Rect bounds;
	private GameLoopHandler handler;
	//	The current sideways speed; its sign is the direction.
	private int speed = 3;
	//	How far the formation moves down at each turn
	private final int DROP = 10;
	//	The points for each one destroyed
	private final int POINTS = 100;
	//	Gaps between members, and the top row's y, below the saucers' lane
	private final int XGAP = 40;
	private final int YGAP = 30;
	private final int TOP = 90;

	public ComputerBallet(int across, int down, GamePanel callback, Rect bounds, GameLoopHandler handler)
	{
		this.bounds = bounds;
		this.handler = handler;
		comps = new EvilThing[across * down];
		compsleftcounter = across * down;
		for (int row = 0; row < down; row++)
		{
			for (int col = 0; col < across; col++)
			{
				int x = bounds.topLeftXValue() + XGAP * (col + 1);
				int y = bounds.topLeftYValue() + TOP + YGAP * row;
				if (row % 2 == 0)
				{
					comps[row * across + col] = new Smilly(x, y, callback, bounds);
				}
				else
				{
					comps[row * across + col] = new SpaceRot(x, y, callback, bounds);
				}
				comps[row * across + col].xspeed = speed;
			}
		}
	}

	//	Turns the formation round and moves it down when a live one would leave the bounds sideways.
	public void checkForReverse()
	{
		for (int q = 0; q < comps.length; q++)
		{
			Rect next = comps[q].getLoc().add(speed, 0);
			if (comps[q].getAlive() && !(bounds.xwithin(next.topLeftXValue()) && bounds.xwithin(next.topLeftXValue() + next.xSize())))
			{
				speed = -speed;
				for (int r = 0; r < comps.length; r++)
				{
					comps[r].xspeed = speed;
					comps[r].location = comps[r].location.add(0, DROP);
				}
				return;
			}
		}
	}

	//	Moves and draws every one, and checks them against the ship's bullet, the ship and the bottom.
	public void update(Graphics g)
	{
		Ship ship = handler.getShip();
		for (int q = 0; q < comps.length; q++)
		{
			comps[q].update(g);
			if (comps[q].getAlive())
			{
				if (comps[q].collision(ship.getBulletLoc()))
				{
					comps[q].interndestroy();
					ship.bulletGone();
					handler.addScore(POINTS);
					compsleftcounter--;
				}
				else if (comps[q].collision(ship.getLoc()) || !bounds.ywithin(comps[q].getLoc().topLeftYValue() + comps[q].getLoc().ySize()))
				{
					handler.notifyEndgameBad();
				}
			}
		}
	}
}
