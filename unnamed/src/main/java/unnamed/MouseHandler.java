/*
 * Hands the x and y of every mouse click on the panel to the panel's click method.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MouseHandler extends MouseAdapter{
	private GamePanel callback;
	public MouseHandler(GamePanel callback){
		this.callback=callback;
	}
	/**
	 * Every click goes to the panel.
	 */
	public void mouseClicked(MouseEvent m){
		callback.click(m.getX(),m.getY());
	}
	
}
