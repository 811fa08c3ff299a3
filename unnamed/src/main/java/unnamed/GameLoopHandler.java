/*
 * Plays one round on its own thread. run loads the ship, the computer ballet, the saucers and the
 * status bar, then repeats a frame: draw into an offscreen buffer, apply up to two queued key
 * commands from the panel, copy the buffer to the screen, and sleep to hold each frame near
 * FRAMERATE ms. The loop ends when the panel's endFlag is set, when no computers are left (a good
 * ending with a time bonus), or when notifyEndgameBad has been called (a penalty). Both endings
 * animate the score count and pass the final score to GamePanel.endGame. The score is shared:
 * saucer points are added each frame, and addScore lets any holder of this handler add points.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class GameLoopHandler implements Runnable{
	private GamePanel callback;
	private Graphics gscreen;
	private Graphics gbuffer;
	private Ship ship;
	private Image buffer;
	private int xsize,ysize;
	private Rect b;
	private Stars stars;
	private long x=10;
	/**
	 * Time at which the current frame started, used to work out the sleep.
	 */
	private long starttime;	
	private int score=0;
	/**
	 * Holds the round's start time during play; endgamegood reuses it for the elapsed time and
	 * then the bonus.
	 */
	private long gamestart;	
	private SaucerShipHandler saucerhandler;
	private Thread t;
	/**
	 * The direction keys follow the numeric keypad: 4 and 6 move sideways, 5 stops.
	 */
	private final char LEFT='4';
	private final char STOPPED='5';
	private final char RIGHT='6';
	private final int FRAMERATE=65;
	private final int NUMOFCOMPS=15;
	private final int BONUS=1000;
	/**
	 * Set from another object through notifyEndgameBad; read once per frame, after the frame is
	 * shown.
	 */
	boolean endGameBadFlag=false;

	/**
	 * Paints the "Loading..." screen on the panel right away and builds the bounds and the
	 * starfield. The ship and the offscreen buffer are created later, in run.
	 */
	public GameLoopHandler(GamePanel callback, int size,int msize){
		t=new Thread(this);
		this.callback=callback;
		Graphics gscreen=this.callback.getGraphics();
		gscreen.setColor(Color.red);
		gscreen.fillRect(0,0,size,msize);
		gscreen.setColor(Color.black);
		gscreen.drawString("Loading...",(size/2)-30,(msize/2));
		
		b=new Rect(0,0,size,msize);
		xsize=size;
		ysize=msize;
		
		
		stars=new Stars(size,msize,20,.005);
	}
	/**
	 * Same as the other constructor, but the round starts from oldscore rather than 0.
	 */
	public GameLoopHandler(GamePanel callback, int size,int msize,int oldscore){
		t=new Thread(this);
		score=oldscore;
		this.callback=callback;
		Graphics gscreen=this.callback.getGraphics();
		gscreen.setColor(Color.red);
		gscreen.fillRect(0,0,size,msize);
		gscreen.setColor(Color.black);
		gscreen.drawString("Loading...",(size/2)-30,(msize/2));
		
		b=new Rect(0,0,size,msize);
		xsize=size;
		ysize=msize;
		
		
		stars=new Stars(size,msize,20,.005);
	}
	public void init(){
	}
	public Ship getShip(){
		return ship;
	}
	public int addScore(int i){
		score+=i;
		return score;
	}
	public int getScore(){
		return score;
	}
	public void loadingMsg(String msg, Graphics gscreen){
		gscreen.setColor(Color.red);
		gscreen.fillRect(0,0,xsize,ysize);
		gscreen.setColor(Color.black);
		gscreen.drawString("Loading: "+msg,(xsize/2)-30,(ysize/2));		
	}
	/**
	 * Sets up each piece in turn, showing a loading message for each step, then runs the frame
	 * loop described above.
	 */
	public void run(){
		Graphics g;
		int i;
		long wait=50;
		g=callback.getGraphics();
		loadingMsg("Ship Graphics and Sounds...",g);
		
		ship=new Ship(0,ysize/2,xsize,ysize,callback);
		
		loadingMsg("Misc...",g);

		System.out.println("I AM ALIVE!");	
		
		buffer=callback.createImage(xsize,ysize);
		gbuffer=buffer.getGraphics();
	
		loadingMsg("Font information",g);
		
		Font f;
		
		// pick the largest font size that fits the status text
		for(i=12; i >7; i--){
			f=new Font(g.getFont().getName(),Font.PLAIN,i);
			g.setFont(f);
			if(g.getFontMetrics().stringWidth("Seconds left in bonus: 00") < 133){
				System.out.println(g.getFontMetrics().stringWidth("Seconds left in bonus: 00"));				
				i=0;
				gbuffer.setFont(f);
			}
		}	
		
		int lastamt;
	
		i=NUMOFCOMPS;
		lastamt=score;
		
		loadingMsg("Smilies...",g);
		
		ComputerBallet ballet=new ComputerBallet(5,3,callback,b.copy(),this);
		System.out.println("Evil ones are contructed.");
			
		saucerhandler=new SaucerShipHandler(b,callback);
		loadingMsg("Yet more smoothing...",g);

		StatusBar sb=new StatusBar(b.copy());	
		
		// Taken right before the loop, so the bonus counts only time spent playing.
		gamestart=System.currentTimeMillis();
		while(!callback.endFlag){
			starttime=System.currentTimeMillis();
			gbuffer.setColor(Color.black);
			gbuffer.fillRect(0,0,xsize,ysize);
			stars.insertStars(gbuffer);
			
			ballet.checkForReverse();
			ballet.update(gbuffer);
			// The saucer handler returns the points earned this frame.
			score+=saucerhandler.update(gbuffer,ship.getXLocation(),ship.getYLocation(),ship);
			lastamt=sb.update(gbuffer,gamestart,wait,score,lastamt);

			// Reads both queued key slots. Each read clears its slot to '!', which falls to
			// default and makes the ship coast, so the ship coasts when no key is pressed. Keypad
			// rows 1-3 move down and 7-9 move up, since screen y grows downward. A space shoots
			// and 'f' toggles speed.
			for(i=0; i<2; i++)
				switch(callback.getDirection(i)){
					case ' ':
						ship.shoot(gbuffer);break;
					case STOPPED:ship.goDir(0,0);break;
					case LEFT:ship.goDir(-1,0);break;
					case RIGHT:ship.goDir(1,0);break;			
					case '1':ship.goDir(-1,1);break;
					case '2':ship.goDir(0,1);break;
					case '3':ship.goDir(1,1);break;			
					case '7':ship.goDir(-1,-1);break;
					case '8':ship.goDir(0,-1);break;
					case '9':ship.goDir(1,-1);break;			
					case 'f':
						ship.speedToggle();
						break;
					default:ship.coast();
				}
	
			ship.update(gbuffer,callback);
			gscreen=callback.getGraphics();
			gscreen.drawImage(buffer,0,0,callback);

			// Both end checks come after the frame is on screen; a cleared board is checked before
			// the bad ending.
			if(ballet.compsleftcounter<=0){
				endgamegood(gamestart,gbuffer,gscreen);
				break;
			}
			if(endGameBadFlag){
				endGameBad(gbuffer);
				break;
			}
			// For example, a 40 ms frame sleeps 65-40 = 25 ms. An 80 ms frame sleeps 0 ms and
			// marks the overrun with a red dot. The same wait is passed to the status bar on the
			// next frame.
			wait=FRAMERATE - (System.currentTimeMillis() - starttime);
			if(wait<0){
				wait=0;
				gscreen.setColor(Color.red);
				gscreen.fillOval(1,1,10,10);							
			}
			waitticks((int)wait);
		}
	}
	public void notifyEndgameBad(){
		endGameBadFlag=true;
	}
	/**
	 * Counts the shown score down in steps of 10. The loop exits with i at -1010, so the score
	 * drops by 1010 before it is handed to the panel.
	 */
	public synchronized void endGameBad(Graphics dbg){
		saucerhandler.stopsound();
		dbg.setColor(Color.black);
		dbg.fillRect(0,0,xsize,ysize);
		dbg.setColor(Color.white);
		dbg.drawString("That was very bad playing, negative bonus!",xsize/2-90,ysize/2);
		gscreen=callback.getGraphics();
		gscreen.drawImage(buffer,0,0,callback);
		waitticks(2000);
		int i;
		for(i=0; i>=-BONUS; i-=10){
			dbg.setColor(Color.black);
			dbg.fillRect(0,0,xsize,ysize);
			dbg.setColor(Color.white);
			dbg.drawString("Current Score: "+(score+i),xsize/2-50,ysize/2);
			gscreen=callback.getGraphics();
			gscreen.drawImage(buffer,0,0,callback);
		}		
		score+=i;
		waitticks(2000);
		callback.endGame(getScore());
	}
	
	/**
	 * The bonus is (50000 - elapsed ms) / 10. For example, a 30 s round gives 2000; the count then
	 * runs while i < 1000 + 2000, ending at 3000, and that is what gets added. At 50 s or longer,
	 * neither BONUS nor the time bonus is added.
	 */
	public synchronized void endgamegood(long start, Graphics dbg, Graphics dbg2){
		saucerhandler.stopsound();
		gamestart=System.currentTimeMillis()-gamestart;
		gamestart=(50000 - gamestart)/10;	
		int i;
		if(gamestart >0){
			for(i=0; i<BONUS+gamestart; i+=10){
				dbg.setColor(Color.black);
				dbg.fillRect(0,0,xsize,ysize);
				dbg.setColor(Color.white);
				dbg.drawString("Current Score: "+(i+score),xsize/2-50,ysize/2);
				callback.getGraphics().drawImage(buffer,0,0,callback);
			}
			score+=i;
			waitticks(2000);
			callback.endGame(score);	
		}else{
			dbg.setColor(Color.black);
			dbg.fillRect(0,0,xsize,ysize);
			dbg.setColor(Color.white);
			dbg.drawString("No bonus!",xsize/2-50,ysize/2);
			callback.getGraphics().drawImage(buffer,0,0,callback);	
			waitticks(2000);
			callback.endGame(score);
		}
	}
	public void start(){
		t.start();	
	}
	/**
	 * Silences the saucer sound before halting the loop thread.
	 */
	public void stop(){
		saucerhandler.stopsound();
		t.stop();
	}
	/**
	 * Any exception from the check is reported as not alive.
	 */
	public boolean isAlive(){
		try{
			return t.isAlive();
		}catch(Exception e){
			return false;
		}
	}
	private void waitticks(int i){
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
				
		
	}
}
