/*
 * Drives the real game on screen and judges it by screen captures of the panel, looking for
 * colours. Magenta at 60,55 marks the title screen, yellow the formation and green the ship. Tests
 * start either through MainForStandAlone or with a bare panel holding an unstarted game, then call
 * endGame directly. The panel's private gameloophandler field is read by reflection to follow one
 * game into the next. Each test stops the panel and disposes of its window. A screen is needed for
 * Robot captures.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The game's jobs, run as MainForStandAlone starts it, seen on the screen.
 */
class GameTest {
	private Frame window;
	private GamePanel panel;

	/** Starts the program and waits for the title screen: its saucer at 50,50. */
	private void startMain() throws Exception {
		MainForStandAlone.main(new String[0]);
		Frame[] frames = Frame.getFrames();
		// The newest frame is taken to be the window main has just opened.
		window = frames[frames.length - 1];
		panel = (GamePanel) window.getComponent(0);
		assertTrue(waitFor(Color.magenta, 60, 55));
	}

	/** A panel at the end of a game, with no title screen behind it. */
	private void endOfAGame() {
		window = new Frame();
		panel = new GamePanel();
		window.add(panel);
		window.pack();
		window.setVisible(true);
		// The handler is registered with the panel but not started here, so nothing plays behind
		// the ending under test.
		panel.addGameLoopHandler(new GameLoopHandler(panel, 400, 400));
	}

	@AfterEach
	void stop() {
		// Stops the panel's threads before the window goes, so they do not draw on a disposed
		// panel.
		panel.stopEverything();
		window.dispose();
	}

	@Test
	void titleScreenInA400Window() throws Exception {
		startMain();
		assertEquals(new Dimension(400, 400), panel.getSize());
		assertNull(find(Color.yellow));
	}

	@Test
	void clickStartsAGame() throws Exception {
		startMain();
		click();
		assertTrue(waitFor(Color.yellow, -1, -1), "the formation");
		assertNotNull(find(Color.cyan));
		assertNotNull(find(Color.green), "the ship");
		assertNotNull(find(Color.white), "the stars and the status bar");
	}

	@Test
	void typedKeysSteerTheShip() throws Exception {
		startMain();
		click();
		assertTrue(waitFor(Color.green, -1, -1));
		Point before = find(Color.green);
		// The ship must end more than 10 pixels further right on the same row after 6, a
		// half-second wait and 5.
		type('6');
		Thread.sleep(500);
		type('5');
		Point after = find(Color.green);
		assertTrue(after.x > before.x + 10);
		assertEquals(before.y, after.y);
	}

	@Test
	void clickDuringAGameReturnsToTheTitle() throws Exception {
		startMain();
		click();
		assertTrue(waitFor(Color.yellow, -1, -1));
		click();
		assertTrue(waitFor(Color.magenta, 60, 55));
		assertNull(find(Color.yellow));
	}

	@Test
	void theNextGameCarriesTheScore() throws Exception {
		endOfAGame();
		panel.gamesleft = 3;
		// With 3 games left, endGame starts the next game with the score 1234 and leaves 2.
		panel.endGame(1234);
		assertTrue(waitFor(Color.yellow, -1, -1));
		assertEquals(2, panel.gamesleft);
		GameLoopHandler game = game();
		assertEquals(1234, game.getScore());

		// a bad ending takes off the counted-down bonus, once
		game.notifyEndgameBad();
		Thread.sleep(500);
		int score = game.getScore();
		// Waits up to about 10 s for the panel to hold a new handler.
		for (int i = 0; i < 100 && game() == game; i++)
			Thread.sleep(100);
		// The next game starts exactly 1010 below the score read half a second after the bad end.
		assertEquals(score - 1010, game().getScore());
	}

	private GameLoopHandler game() throws Exception {
		Field game = GamePanel.class.getDeclaredField("gameloophandler");
		game.setAccessible(true);
		return (GameLoopHandler) game.get(panel);
	}

	@Test
	void afterTheLastGameTheTableTakesTheNameAndIsSavedLocally() throws Exception {
		endOfAGame();
		String[] names = new String[10];
		int[] scores = new int[10];
		// Fills the table as PLAYER0..PLAYER9 with 900, 800 and so on down to 0. A score of 650
		// beats 600 but not 700, so it takes place 3. Places 3 to 8 move down one, and the 100 of
		// place 8 ends up in place 9.
		for (int i = 0; i < 10; i++) {
			names[i] = "PLAYER" + i + " ";
			scores[i] = 900 - 100 * i;
		}
		new GameIOLocal("scores.dat", 10).putData(names, scores);
		panel.gamesleft = 1;
		panel.endGame(650);
		// Gives the ending thread time to reach the name prompt.
		Thread.sleep(1000);
		// Nine letters cut to eight make ANNABELL. The pause lets each key be read before the next
		// arrives.
		for (char c : "ANNABELLE\n".toCharArray()) {
			panel.direction(c);
			Thread.sleep(150);
		}
		// the table is shown for a few seconds, then the title screen comes back
		assertTrue(waitFor(Color.magenta, 60, 55));
		new GameIOLocal("scores.dat", 10).getData(names, scores);
		// Removes the table so later runs start without it.
		new File("scores.dat").delete();
		assertEquals("ANNABELL", names[3]);
		assertEquals(650, scores[3]);
		assertEquals("PLAYER3 ", names[4]);
		assertEquals(600, scores[4]);
		assertEquals(100, scores[9]);
	}

	private void click() {
		// Sent straight to the panel at its centre, so it reaches the click handler without a real
		// mouse.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 200, 200, 1, false));
	}

	private void type(char c) {
		// Calls the panel's first key listener directly instead of going through the event queue.
		panel.getKeyListeners()[0].keyTyped(new KeyEvent(panel, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	/** Waits up to 10 s for the colour, at x, y or (with -1) anywhere on the panel. */
	private boolean waitFor(Color c, int x, int y) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (x < 0 ? find(c) != null : capture().getRGB(x, y) == c.getRGB())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** The first pixel of the colour on the panel, or null. */
	private Point find(Color c) throws Exception {
		BufferedImage image = capture();
		// Scans row by row, so the point found is the top-most match and, within that row, the
		// left-most.
		for (int y = 0; y < 400; y++)
			for (int x = 0; x < 400; x++)
				if (image.getRGB(x, y) == c.getRGB())
					return new Point(x, y);
		return null;
	}

	private BufferedImage capture() throws Exception {
		// Captures the panel's area of the real screen, so the panel must be shown and uncovered.
		return new Robot().createScreenCapture(new Rectangle(panel.getLocationOnScreen(), panel.getSize()));
	}
}
