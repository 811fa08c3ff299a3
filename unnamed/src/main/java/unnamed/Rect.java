package unnamed;

public class Rect
{
	//	x represents the local x position of the top left corner
	private int x;
	//	y represents the local y position of the top left corner
	private int y;
	//	x2 represents the local x position of the bottom right corner
	private int x2;
	//	y2 represents the local y position of the bottom right corner
	private int y2;

	//	Constructor - four corners
	public Rect(int topleft_x, int topleft_y, int bottomright_x, int bottomright_y)
	{
		x = topleft_x;
		y = topleft_y;
		x2 = bottomright_x;
		y2 = bottomright_y;
	}

	//	Returns whether or not a point is withing the borders of the rectangle.
	public boolean within(int atx, int aty)
	{
		if (xwithin(atx) && ywithin(aty))
		{
			return true;
		}
		return false;
	}

	//	Returns whether or not an X position is withing the borders of the rectangle.
	public boolean xwithin(int atx)
	{
		// The comparisons are strict, so a point on an edge counts as outside, and a rect 1 wide
		// holds no x at all.
		if (atx < x2 && atx > x)
		{
			return true;
		}
		return false;
	}

	//	Returns whether or not a Y position is withing the borders of the rectangle.
	public boolean ywithin(int aty)
	{
		if (aty < y2 && aty > y)
		{
			return true;
		}
		return false;
	}

	//	Returns whether or not this rect and rect 2 collide.
	public boolean collision(Rect rect2)
	{
		// This first asks whether a corner of this rect lies inside rect2, then the reverse, so a
		// rect wholly inside the other is still caught either way round. Last come two rects that
		// cross, a wide one over a tall one, where no corner lies inside the other.
		if ( ( rect2.xwithin(x) || rect2.xwithin(x2) ) &&
			 ( rect2.ywithin(y) || rect2.ywithin(y2) ) )
		{
			return true;
		}
		else if (rect2.halfcollision(this))
		{
			return true;
		}
		else if ( ( rect2.xwithin(x) || rect2.xwithin(x2) ) &&
			 ( ywithin(rect2.y) || ywithin(rect2.y2) ) )
		{
			return true;
		}
		else if ( ( xwithin(rect2.x) || xwithin(rect2.x2) ) &&
			 ( rect2.ywithin(y) || rect2.ywithin(y2) ) )
		{
			return true;
		}
		return false;
	}

	//	Returns whether or not a corner of this rect lies within rect 2
	public boolean halfcollision(Rect rect2)
	{
		if ( ( rect2.xwithin(x) || rect2.xwithin(x2) ) &&
			 ( rect2.ywithin(y) || rect2.ywithin(y2) ) )
		{
			return true;
		}
		return false;
	}

	//	Returns the x size
	public int xSize()
	{
		return (x2 - x);
	}

	//	Returns the y size
	public int ySize()
	{
		return (y2 - y);
	}

	//	Returns a copy of the rectangle
	public Rect copy()
	{
		return new Rect(x, y, x2, y2);
	}

	//	The same as += in most programs. Whack a factor on, get a new rectangle.
	public Rect add(int xchange, int ychange)
	{
		// Both corners shift by the same amount, so the size is kept; this rect itself is left
		// unchanged.
		return (new Rect(x+xchange, y+ychange, x2+xchange, y2+ychange));
	}

	//	Returns the x value of the center of the rectangle
	public int returnXCenter()
	{
		// Integer division rounds down for positive sizes: x from 10 to 15 gives a center of 12.
		return x + ( xSize()/2 );
	}

	//	Returns the y value of the center of the rectangle
	public int returnYCenter()
	{
		return y + ( ySize()/2 );
	}

	//	Returns the x position of top left corner
	public int topLeftXValue()
	{
		return x;
	}

	//	Returns the y position of top left corner
	public int topLeftYValue()
	{
		return y;
	}
}
