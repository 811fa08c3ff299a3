/*
 * Shows the game panel in its own window. The frame is sized so the panel's preferred area fits
 * inside the window borders, and then init is called. Closing the window stops both loops, hides
 * the window, and exits the JVM when isStandAlone is set.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MainForStandAlone{
	public static boolean isStandAlone=true;
	public static void main(String[] args){
		final GamePanel mainpanel=new GamePanel();
		final Frame w=new Frame();
		w.add(mainpanel);
		w.pack();
		// Insets are read after pack, once the frame has its native peer.
		Insets i=w.getInsets();
		w.setSize(mainpanel.getPreferredSize().width + i.left + i.right, mainpanel.getPreferredSize().height + i.top + i.bottom);
		w.setVisible(true);
		mainpanel.init();
		w.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				mainpanel.stopEverything();
				e.getWindow().setVisible(false);
				if(isStandAlone)
					System.exit(0);
			}
		});
	}
	
	
}
