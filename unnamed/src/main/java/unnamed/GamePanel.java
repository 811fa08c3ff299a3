/*
 * The AWT panel that owns the game. init installs the key and mouse listeners, then starts the
 * options screen. A mouse click calls toggle, which swaps between the options screen thread and a
 * fresh game loop thread. Typed keys go into a two-slot buffer that the game loop drains each
 * frame. endGame records the score and starts an EndGamer. stopEverything sets endFlag, which both
 * loop threads check and which blocks new starts.
 */
package unnamed;

import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Panel;

public class GamePanel extends Panel{
	public static final int X_GAME_SIZE=400;
	public static final int Y_GAME_SIZE=400;
	private GameLoopHandler gameloophandler;
	private OptionsScreenHandler screenhandler;
	private int locx=30;
	/**
	 * Holds the two most recent key characters, oldest first. For example, typing '8' then '6'
	 * gives {'8','6'}.
	 */
	private char[] dir={'5','5'};
	private char tempcache;
	public int gamesleft;
	private int score=0;
	private AudioClip shiphit;
	private final int NUMBOFGAMES=5;
	/**
	 * Once true, startGame and startoptions start nothing.
	 */
	public boolean endFlag;

	public void init(){
		addGameLoopHandler(new GameLoopHandler(this,X_GAME_SIZE,Y_GAME_SIZE));
		addKeyListener(new KeyHandler(this));
		repaint();
		addMouseListener(new MouseHandler(this));
		gamesleft=NUMBOFGAMES;
		startoptions();
	}
	public Dimension getPreferredSize(){
		return new Dimension(X_GAME_SIZE,Y_GAME_SIZE);
	}
	/**
	 * Scales i by 100/60, so 50 sleeps 83 ms.
	 */
	public void waitticks(int i){
		try {
			Thread.sleep(i * 100 / 60);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
	}
	public synchronized void direction(int dir){
		this.dir[0]=this.dir[1];
		this.dir[1]=(char)dir;
	}
	public void addGameLoopHandler(GameLoopHandler i){
		gameloophandler=i;
	}
	public void addOptionsScreenHandler(OptionsScreenHandler i){
		screenhandler=i;
	}
	/**
	 * Returns the slot and replaces it with '!', so each key is acted on once.
	 */
	public synchronized char getDirection(int i){
		tempcache=dir[i];
		dir[i]='!';
		return tempcache;
	}
	public void endGame(int score){
		this.score=score;
		gamesleft--;
		
		EndGamer eg=new EndGamer(this,gameloophandler,score);
		eg.start();
		

	}	
	public synchronized void click(int x, int y){
		toggle();
	}
	public void startGame(){
		if(endFlag) return;
		gameloophandler.start();
	}
	public synchronized void startoptions(){
		System.out.println("Startup main scren again!");
		addOptionsScreenHandler(new OptionsScreenHandler(this,X_GAME_SIZE,Y_GAME_SIZE));
		score=0;
		
		if(endFlag) return;
		screenhandler.start();
	}
	
	public synchronized void toggle(){
		System.out.println("MouseClicker "+screenhandler.isAlive());
		// A game starts only while the options screen is running and no game is. A game is stopped
		// only while it is running and the options screen is not. In any other state a click does
		// nothing.
		if(screenhandler.isAlive() && !gameloophandler.isAlive()){
			screenhandler.stop();
			waitticks(50);
			addGameLoopHandler(new GameLoopHandler(this,X_GAME_SIZE,Y_GAME_SIZE,score));
			gamesleft=NUMBOFGAMES;
			score=0;
			startGame();
		}else if(!screenhandler.isAlive() && gameloophandler.isAlive()){
			gameloophandler.stop();
			waitticks(50);
			gameloophandler.stop();
			startoptions();
		}
	}
	/**
	 * Each stop has its own try, so a failure in one still lets the other run.
	 */
	public synchronized void stopEverything(){
		endFlag=true;
		try{
			screenhandler.stop();
		}catch(Exception e){}
		try{
			gameloophandler.stop();
		}catch(Exception e){}
	}
}
