/*
 * Exercises single engine pieces inside a running game: entity touch boxes, timers that reschedule
 * themselves, images freeing their pixmaps, NPC sprite-sheet frames, tweens moving child
 * components, and achievement unlocking and property resets. Before each test, launch() builds a
 * fresh Host, which resets GameData and runs two seconds of frames. As a result, Hateemo's scene
 * and statistics belong to a menu that has just come up. Taps go through Host in screen pixels
 * with y pointing down, so a game y becomes 800 minus y.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.achieve.Property;
import it.belsadex.hateemo.achieve.Statistics;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.gui.Frame;
import it.belsadex.hateemo.match.Notice;
import it.belsadex.hateemo.npcs.BaseBoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private Host host;

	@Before
	public void launch() {
		host = Host.launch();
	}

	@Test
	public void aTouchCountsOnlyInsideTheBoxAroundTheEntitysCentre() {
		final int[] touches = { 0 };
		// With bounds of 40x40, the box spans 80..120 in x and 280..320 in y around (100,300). A
		// tap at x 119 lands inside, while x 121 and game y 321 each miss by one pixel.
		Entity e = new Entity(100, 300);
		e.setBounds(0, 0, 40, 40);
		e.addAction("count", Action.TOUCHED, new Action() {
			public void actionPerformed() {
				touches[0]++;
			}
		});
		Hateemo.getScene().addEntity(e);
		host.frame();

		host.tap(119, 800 - 300);
		assertEquals(1, touches[0]);
		host.tap(121, 800 - 300);
		host.tap(100, 800 - 321);
		assertEquals(1, touches[0]);
	}

	@Test
	public void aOneShotTimerCanScheduleItsSuccessorUnderItsName() {
		final Timer timer = new Timer();
		final int[] fired = { 0 };
		// A one-shot timer with a delay of 1 that, on firing, adds a timer with a delay of 5 under
		// its own name, using itself as the action. update(1.5) fires it once, and the following 1
		// s is not enough for the new 5 s timer. The count of 1 and the delay of 5 show that the
		// name was replaced rather than duplicated.
		timer.addTimer("next", false, false, 1, new Action() {
			public void actionPerformed() {
				fired[0]++;
				timer.addTimer("next", false, false, 5, this);
			}
		});
		timer.update(1.5f);
		timer.update(1f);
		assertEquals(1, fired[0]);
		assertEquals(1, timer.getTimersAmount());
		assertEquals(5, timer.getTimer("next").getMinDelay(), 0);
	}

	@Test
	public void builtImagesFreeTheirPixmaps() {
		Panel panel = new Panel(0, 0, 40, 40);
		panel.setWidth(60);
		panel.update(1 / 60f);
		Button button = new Button("", Color.WHITE, Component.Shape.ROUND, 0, 0, 40, 40);
		button.setWidth(60);
		button.update(1 / 60f);
		Notice notice = new Notice("Notice!", 0, 0, 0);
		notice.update(1 / 60f);
		Frame frame = new Frame("", Component.Shape.ROUND, 0, 0, 0, 40, 40);
		// Reads each entity's private "image" field, then that image's "disposed" flag. The Panel
		// and the Button are resized and updated first, the Notice is only updated, and the Frame
		// is only built.
		for (Entity e : new Entity[] { panel, button, notice, frame })
			assertTrue((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(e, "image"), "disposed"));
	}

	@Test
	public void npcSheetsAreCutRowByRow() {
		// The hatless boy's first frame is the 21x25 cell at (0,75). After start(), 0.25 s moves
		// it one cell right to x 21 on the same row. The hatted boy starts at x 84, four cells
		// along.
		BaseBoy plain = new BaseBoy(false, 100, 400);
		TextureRegion first = plain.getSprite().getImage();
		assertEquals(0, first.getRegionX());
		assertEquals(75, first.getRegionY());
		assertEquals(21, first.getRegionWidth());
		assertEquals(25, first.getRegionHeight());

		plain.start();
		plain.update(0.25f);
		assertEquals(21, plain.getSprite().getImage().getRegionX());
		assertEquals(75, plain.getSprite().getImage().getRegionY());

		assertEquals(84, new BaseBoy(true, 100, 400).getSprite().getImage().getRegionX());
	}

	@Test
	public void aTweenedComponentCarriesItsChildren() {
		Component parent = new Component("", 100, 100, 0, 10, 10);
		Component child = new Component("", 10, 20, 0, 10, 10);
		parent.addChild(child);

		// Tween type 1 drives two values to (200,300) over 1 s in the parent's own tween manager,
		// and a single 1 s update finishes it. The child, at local (10,20), ends at (210,320),
		// which is its offset added to the parent's position.
		Tween.to(parent, 1, 1f).target(200, 300).start(parent.getTweens());
		parent.update(1f);

		assertEquals(200, parent.getX(), 0.01f);
		assertEquals(210, child.getX(), 0.01f);
		assertEquals(320, child.getY(), 0.01f);
	}

	@Test
	public void scorerUnlocksAt200MatchPointsAndMatchResetKeepsGlobals() {
		// Unlocking is only evaluated in update(). At 199 match points the medal stays locked, and
		// one more point plus an update unlocks it. resetProperties(MATCH) then clears matchpoints
		// but leaves logoclicks at 5.
		Statistics stats = Hateemo.getStatistics();
		stats.getProperty("matchpoints").setValue(199);
		stats.getProperty("logoclicks").setValue(5);
		stats.update(1 / 60f);
		assertFalse(stats.getAchievement("Scorer lv.1").isUnlocked());

		stats.getProperty("matchpoints").addValue(1);
		stats.update(1 / 60f);
		assertTrue(stats.getAchievement("Scorer lv.1").isUnlocked());

		stats.resetProperties(Property.MATCH);
		assertEquals(0, stats.getProperty("matchpoints").getValue());
		assertEquals(5, stats.getProperty("logoclicks").getValue());
	}
}
