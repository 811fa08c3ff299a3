package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Runs between games on its own thread: starts the next game with the score so far, or after the
 * last one keeps the score table and goes back to the title screen.
 */
public class EndGamer extends Thread{
	private GamePanel callback;
	private GameLoopHandler game;
	private int score;
	private final int ITEMS=10;
	private final String SCOREFILE="scores.dat";
	private final int NAMELENGTH=8;

	public EndGamer(GamePanel callback, GameLoopHandler game, int score){
		this.callback=callback;
		this.game=game;
		this.score=score;
	}
	public void run(){
		// endGame is called from the game's own thread, so wait until it has finished
		while(game.isAlive())
			callback.waitticks(10);
		if(callback.gamesleft > 0){
			callback.addGameLoopHandler(new GameLoopHandler(callback,GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE,score));
			callback.startGame();
			return;
		}
		String[] names=new String[ITEMS];
		int[] scores=new int[ITEMS];
		GameIO io=new GameIO(SCOREFILE,ITEMS);
		io.getData(names,scores);
		if(score > scores[ITEMS-1]){
			int i=ITEMS-1;
			// move the lower entries down one place to make room
			while(i > 0 && score > scores[i-1]){
				names[i]=names[i-1];
				scores[i]=scores[i-1];
				i--;
			}
			names[i]=askName();
			scores[i]=score;
			io.putData(names,scores);
		}
		Graphics g=callback.getGraphics();
		g.setColor(Color.black);
		g.fillRect(0,0,GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE);
		g.setColor(Color.white);
		g.drawString("High Scores",150,60);
		for(int i=0; i<ITEMS; i++)
			g.drawString(names[i]+"  "+scores[i],150,100+i*20);
		callback.waitticks(3000);
		callback.startoptions();
	}
	/**
	 * Reads the typed keys until Enter, and cuts or pads the name with spaces to NAMELENGTH.
	 */
	private String askName(){
		String name="";
		char c;
		// throw away keys left over from the game
		callback.getDirection(0);
		callback.getDirection(1);
		while(true){
			Graphics g=callback.getGraphics();
			g.setColor(Color.black);
			g.fillRect(0,0,GamePanel.X_GAME_SIZE,GamePanel.Y_GAME_SIZE);
			g.setColor(Color.white);
			g.drawString("Score: "+score+"  New high score!",120,180);
			g.drawString("Type your name and press Enter: "+name,80,200);
			for(int i=0; i<2; i++){
				c=callback.getDirection(i);
				if(c=='\n' || c=='\r')
					return (name+"        ").substring(0,NAMELENGTH);
				if(c!='!')
					name+=c;
			}
			callback.waitticks(30);
		}
	}
}
