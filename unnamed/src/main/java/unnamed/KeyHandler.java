/*
 * Forwards every typed key character to the panel's two-slot direction buffer.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KeyHandler extends KeyAdapter{
	private GamePanel callback;
	public KeyHandler(GamePanel callback){
		this.callback=callback;
	}
	public void keyTyped(KeyEvent k){
		callback.direction(k.getKeyChar());		
	}
	
}
