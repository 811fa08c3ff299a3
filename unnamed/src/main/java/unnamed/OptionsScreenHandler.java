/*
 * Animates the title screen on its own thread until the panel's endFlag is set. run loads the
 * sprite images, then each frame draws the title text and four sprites into an offscreen buffer,
 * copies it to the panel, and sleeps an adaptive delay. The sprite frames advance only on frames
 * where framer reads 0. The buffer is cleared and refilled with stars at the end of each frame,
 * ready for the next one.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class OptionsScreenHandler extends Thread{
	private GamePanel callback;
	private Rect b;
	private Graphics gscreen;
	private Graphics gbuffer;
	private Image buffer;
	private int xsize,ysize;
	private Stars stars;
	private final int FRAMERATE=50;
	private long delay=10;
	private long starttime;
	
	public OptionsScreenHandler(GamePanel callback, int size,int msize){
		// Priority 4 is below Thread.NORM_PRIORITY, which is 5.
		this.setPriority(4);
		b=new Rect(0,0,size,msize);
		this.callback=callback;
		xsize=size;
		ysize=msize;
		Graphics gscreen=this.callback.getGraphics();
		gscreen.setColor(Color.red);
		gscreen.fillRect(0,0,GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE);
		gscreen.setColor(Color.black);
		gscreen.drawString("Loading...",150,200);
		stars=new Stars(GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE,20,.005);
	}
	public void run(){
		System.out.println("I AM ALIVE!");
		buffer=callback.createImage(xsize,ysize);
		gbuffer=buffer.getGraphics();
		this.setPriority(4);
		RInt titleyloc=new RInt(GamePanel.Y_GAME_SIZE);		
		RInt subtitleyloc=new RInt(GamePanel.Y_GAME_SIZE);
		// The subtitle starts 15 px lower than the title.
		subtitleyloc.add(15);
		Image[] saucersmile=new Image[3];
		Image[] ball=new Image[3];
		Image[] spacerot=new Image[3];
		Image[] explosions=new Image[9];
		RInt explosionframe=new RInt(8);
		RInt framer=new RInt(3);
		RInt rot=new RInt(2);
		int i;
		for(i=0; i< 3; i++){
			saucersmile[i]=ResourceLoader.loadImage("saucer2f"+(i+1)+".gif",callback);
			ball[i]=ResourceLoader.loadImage("ball"+(i+1)+".gif",callback);
		}
		for(i=0; i< 3; i++){
			spacerot[i]=ResourceLoader.loadImage("spacerot"+(i+1)+".GIF",callback);
		}
		for(i=0; i< 9; i++){
			explosions[i]=ResourceLoader.loadImage("explosion"+(i+1)+".gif",callback);
		}
		while(true){
			starttime=System.currentTimeMillis();
			gbuffer.setColor(Color.white);
			gbuffer.drawString("SpaceSmilies PRE v1.9",150,titleyloc.inc());
			gbuffer.drawString("Click mouse to start",150,subtitleyloc.inc());
			
			// rot and explosionframe advance only on frames where framer reads 0, which slows the
			// sprite animation relative to the frame rate.
			if(framer.getVal()==0){
				rot.inc();
				explosionframe.inc();
			}
			gbuffer.drawImage(saucersmile[rot.getVal()],50,50,callback);
			gbuffer.drawImage(ball[rot.getVal()],50,250,callback);
			gbuffer.drawImage(explosions[explosionframe.getVal()],350,50,callback);
			gbuffer.drawImage(spacerot[rot.getVal()],350,250,callback);
			framer.inc();
			gscreen = callback.getGraphics();
			gscreen.drawImage(buffer,0,0,callback);
			waitticks((int)delay);
			// adjust the delay to keep the frame time near FRAMERATE
			long diff=System.currentTimeMillis()-starttime;
			// The delay moves by 1 ms per frame toward FRAMERATE. If the frame is over budget
			// and the delay is already 0 or less, a red dot is drawn and it resets to 2.
			if(diff < FRAMERATE){
				delay+=1;
			}else if(diff > FRAMERATE){
				if(delay <=0){
					gscreen.setColor(Color.red);
					gscreen.fillOval(1,1,10,10);
					delay=2;
				}else
					delay-=1;
			}
			gbuffer.setColor(Color.black);
			gbuffer.fillRect(0,0,GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE);
			stars.insertStars(gbuffer);
			gbuffer.setColor(Color.white);
			// The delay is drawn into the cleared buffer, so it appears on the next frame.
			gbuffer.drawString("Wait: "+delay,10,10);
			// endFlag is checked once per frame, at the end.
			if(callback.endFlag) break;
		}
	}
	private void waitticks(int i){
		try {
			sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
				
		
	}
	/**
	 * Blocks the caller until run returns, which happens only after the panel's endFlag is set.
	 */
	public void end(){
		try {
			join();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
