/*
 * Animates falling stars as two parallel arrays of x and y pixel positions, one slot per star,
 * where a y of 0 marks the slot idle. Each insertStars call resets stars past ysize, starts idle
 * ones with chance freq, and draws and lowers the rest by one pixel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class Stars
{
	private int size = 5;
	private int xsize;
	private int ysize;
	private int[] yintarray;
	private int[] xintarray;
	private double freq = 0.05;

	public Stars(int xsize, int ysize, int numberofstars, double freq)
	{
		size = numberofstars;
		this.xsize = xsize;
		this.ysize = ysize;
		this.freq = freq;
		this.initArrays();
	}

	public Stars(int xsize, int ysize, int numberofstars)
	{
		size = numberofstars;
		this.xsize = xsize;
		this.ysize = ysize;
		this.initArrays();
	}

	/**
	 * Keeps the defaults of 5 stars and a 0.05 start chance per frame.
	 */
	public Stars(int xsize, int ysize)
	{
		this.xsize = xsize;
		this.ysize = ysize;
		this.initArrays();
	}

	public void update(Graphics g)
	{
		this.insertStars(g);
	}

	public void insertStars(Graphics g)
	{
		for (int q = 0; q < size; q++)
		{
			if (yintarray[q] > ysize)
			{
				yintarray[q] = 0;
			}
			// A star started here gets y 1 and is first drawn on the next call.
			if ((Math.random() <= freq) && (yintarray[q] == 0))
			{
				yintarray[q]++;
				xintarray[q] = (int) (Math.random() * xsize);
			}
			else if (yintarray[q] != 0)
			{
				g.setColor(Color.white);
				g.fillRect(xintarray[q], yintarray[q], 1, 2);
				yintarray[q]++;
			}
		}
	}

	private void initArrays()
	{
		yintarray = new int[size];
		xintarray = new int[size];
		for (int q = 0; q < size; q++)
		{
			yintarray[q] = 0;
			xintarray[q] = 0;
		}
		for (int q = 0; q < size; q++)
		{
			if (Math.random() <= 0.8)
			{
				yintarray[q] = (int) (Math.random() * ysize);
				xintarray[q] = (int) (Math.random() * xsize);
			}
		}
	}
}
