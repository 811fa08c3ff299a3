/*
 * Tests formation, sprite, bullet, collision and score-table rules with the real classes. Drawing
 * goes into an off-screen 400 by 400 image while a shown panel serves as the image observer and
 * loader. Each test builds its own game through game(), which only overrides getShip so a ship
 * exists without the game loop running. Outcomes are read from public state such as
 * compsleftcounter, getScore and endGameBadFlag.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the game's jobs rest on, through the real classes on a shown panel.
 */
class RulesTest {
	private static Frame window;
	private static GamePanel panel;
	private final Rect bounds = new Rect(0, 0, 400, 400);
	/**
	 * Drawing goes into this image, so the tests need no painting on screen.
	 */
	private final Graphics g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics();

	@BeforeAll
	static void show() {
		window = new Frame();
		panel = new GamePanel();
		window.add(panel);
		window.pack();
		window.setVisible(true);
	}

	@AfterAll
	static void hide() {
		window.dispose();
	}

	/** A game whose ship is built, as its run() builds it. */
	private GameLoopHandler game() {
		final Ship ship = new Ship(0, 200, 400, 400, panel);
		return new GameLoopHandler(panel, 400, 400) {
			public Ship getShip() {
				return ship;
			}
		};
	}

	@Test
	void formationHitTurnAndEnd() {
		GameLoopHandler game = game();
		Ship ship = game.getShip();
		// Five across and three down make 15. The bounds are copied so each formation has its own.
		ComputerBallet ballet = new ComputerBallet(5, 3, panel, bounds.copy(), game);
		assertEquals(15, ballet.compsleftcounter);

		// a hit destroys the one hit, takes the bullet, scores and counts down
		EvilThing first = ballet.comps[0];
		// The ship is moved onto the first member only to fire from there, then moved back so it
		// is not touching it when update runs.
		Rect shipAt = ship.location;
		ship.location = first.getLoc();
		ship.shoot(g);
		ship.location = shipAt;
		ballet.update(g);
		assertFalse(first.getAlive());
		assertEquals(100, game.getScore());
		assertEquals(14, ballet.compsleftcounter);
		// Taking the bullet leaves it above the top edge.
		assertTrue(ship.getBulletLoc().topLeftYValue() < 0);

		// at the right edge the formation turns round and steps down
		EvilThing last = ballet.comps[4];
		int y = last.getYLocation();
		while (last.getYLocation() == y) {
			ballet.checkForReverse();
			ballet.update(g);
			assertTrue(last.getLoc().topLeftXValue() + last.getLoc().xSize() < 400);
		}
		assertEquals(y + 10, last.getYLocation());
		int x = last.getXLocation();
		ballet.checkForReverse();
		ballet.update(g);
		// After the turn the speed is negative, so x falls.
		assertTrue(last.getXLocation() < x);
		assertFalse(game.endGameBadFlag);

		// touching the ship ends the round badly
		ballet.comps[7].location = ship.getLoc().add(0, 5);
		ballet.update(g);
		assertTrue(game.endGameBadFlag);

		// so does reaching the bottom
		GameLoopHandler other = game();
		ComputerBallet low = new ComputerBallet(5, 3, panel, bounds.copy(), other);
		// Placed low enough that its lower edge leaves the bounds at the bottom.
		low.comps[0].location = new Rect(30, 385, 50, 405);
		low.update(g);
		assertTrue(other.endGameBadFlag);
	}

	@Test
	void spriteStates() {
		EvilThing thing = new Smilly(100, 100, panel, bounds);
		assertTrue(thing.active());
		thing.xspeed = 3;
		// With xspeed 3, one step moves it from 100 to 103.
		thing.step(g);
		assertEquals(103, thing.getXLocation());
		thing.interndestroy();
		// Explosion frames 0 to 8 take nine steps. During them the sprite is neither alive nor
		// completely dead, and at frame 9 it is completely dead.
		for (int i = 0; i < 9; i++) {
			assertFalse(thing.getAlive() || thing.completelyDead());
			thing.step(g);
		}
		assertTrue(thing.completelyDead());

		SaucerEvilThing saucer = new SaucerEvilThing(bounds, panel);
		assertTrue(saucer.completelyDead());
		saucer.awaken(-1);
		assertTrue(saucer.getAlive() && saucer.withinBounds());
		saucer.awaken(1);
		assertTrue(saucer.withinBounds());
		saucer.update(g, 0, 0);
		// Moved wholly left of x 0, after which one update leaves it completely dead.
		saucer.location = new Rect(-40, 43, -15, 57);
		saucer.update(g, 0, 0);
		assertTrue(saucer.completelyDead());

		// the ship's shot: parked it is out, and it flies on up past the ship's limits
		Bullet shot = new Bullet(-1, -1, new Rect(20, 220, 380, 380), panel);
		// Parked at y -1, which is not above 0, so it is not in flight.
		assertFalse(shot.active());
		shot.refresh(200, 300);
		// From y 300, 29 steps of 10 reach y 10, still in flight. One more reaches 0 and ends it,
		// even though the ship's limits stop at 220.
		for (int i = 0; i < 29; i++)
			shot.cont(g);
		assertTrue(shot.active());
		assertEquals(10, shot.getYLocation());
		shot.cont(g);
		assertFalse(shot.active());
	}

	@Test
	void saucerBulletHitsTheShipOrIsShotDown() {
		Ship ship = game().getShip();
		SaucerBullet ball = new SaucerBullet(bounds, panel);
		ball.awaken(ship.getXLocation(), ship.getYLocation());
		// An update returns -1500 when the ball is at the ship.
		assertEquals(-1500, ball.update(g, ship));
		ball.awaken(100, 100);
		// The ship fires from just below the ball, then moves to 290..310 so the ball cannot reach
		// it. The update then returns 100.
		ship.location = ball.getLoc().add(0, 3);
		ship.shoot(g);
		ship.location = new Rect(290, 290, 310, 310);
		assertEquals(100, ball.update(g, ship));
	}

	@Test
	void rectCollision() {
		Rect r = new Rect(10, 10, 30, 30);
		assertTrue(r.collision(new Rect(20, 20, 40, 40)));
		assertTrue(r.collision(new Rect(0, 0, 50, 50)));
		assertTrue(new Rect(0, 0, 50, 50).collision(r));
		// Rectangles that only share the edge at x 30 do not collide.
		assertFalse(r.collision(new Rect(30, 10, 50, 30)));
		assertFalse(r.collision(new Rect(40, 40, 60, 60)));
	}

	@Test
	void scoreTableLocalAndFallBack(@TempDir File dir) {
		String file = new File(dir, "scores.dat").getPath();
		String[] names = new String[10];
		int[] scores = new int[10];
		// A missing file gets a default table and is written out, 140 bytes for ten entries.
		new GameIOLocal(file, 10).getData(names, scores);
		assertEquals("NO ONE  ", names[9]);
		assertEquals(10 * (2 + 8 + 4), new File(file).length());

		// no score server answers, so GameIO keeps the table in the local file
		names[0] = "FIRST   ";
		scores[0] = 4200;
		new GameIO(file, 10).putData(names, scores);
		String[] read = new String[10];
		int[] readScores = new int[10];
		new GameIO(file, 10).getData(read, readScores);
		assertEquals("FIRST   ", read[0]);
		assertEquals(4200, readScores[0]);
	}
}
