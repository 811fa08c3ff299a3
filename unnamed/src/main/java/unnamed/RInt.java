package unnamed;

/**
	*	This class is basically an integer for repeating stuff
	*/

//	RInt means Repeating Integer

public class RInt
{
	//	The current value of the int
	private int val = 0;
	//	The value the RInt stops at.
	private int maxval = 10;
	private int minval = 0;

	public RInt(int max)
	{
		super();
		maxval = max;
	}

	public RInt(int max, int min)
	{
		super();
		maxval = max;
		val = min;
		minval = min;
	}


	public int getVal()
	{
		return val;
	}

	public int inc()
	{
		// Past maxval the value wraps to minval, so it cycles minval to maxval inclusive; with max
		// 2, min 0 it gives 1, 2, 0, 1.
		if (val+1 > maxval)
		{
			val = minval - 1;
		}
		val++;
		return val;
	}

	public int add(int count)
	{
		for (int q = 0; q < count; q++)
		{
			this.inc();
		}
		return val;
	}
}
