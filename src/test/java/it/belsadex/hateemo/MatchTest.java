/*
 * Plays real matches from the menu. play() launches the game, sets lives in GameData, marks NPC
 * classes unlocked under their Class.toString() key, and taps Play, all stored in the shared host
 * field. The tests then place NPCs themselves through npc() and stack() rather than waiting for
 * spawns, and drive time with frames. waitFor runs frames until a condition holds or a frame
 * budget is used up, then asserts the condition.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.EndMatch;
import it.belsadex.hateemo.gui.Label;
import it.belsadex.hateemo.match.Convention;
import it.belsadex.hateemo.match.Effect;
import it.belsadex.hateemo.match.Heart;
import it.belsadex.hateemo.match.Notice;
import it.belsadex.hateemo.match.Sphere;
import it.belsadex.hateemo.npcs.Link;
import it.belsadex.hateemo.npcs.NPC;
import it.belsadex.hateemo.scenes.GameScene;
import it.belsadex.hateemo.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	private Host host;

	@Test
	public void npcsSpawnTapsCountHatsAndLostLivesEndTheMatch() {
		play(3);
		waitFor(() -> Host.find(NPC.class, n -> true) != null, 60);

		// A hatted tap gives 1 hat, and a hatless tap at 25 hats leaves 15. Both NPCs must then be
		// gone within 1.5 s.
		NPC hatted = npc(true, 100, 400), hatless = npc(false, 350, 400);
		host.frames(30);
		host.tap(hatted);
		assertEquals(1, GameScene.getHats());
		GameScene.setHats(25);
		host.tap(hatless);
		assertEquals(15, GameScene.getHats());
		waitFor(() -> !scene().containsEntity(hatted) && !scene().containsEntity(hatless), 90);

		// Placed at game y 0; once both have left, lives go from 3 to 2. The next two hatted NPCs
		// take the last two lives, and an EndMatch appears.
		NPC out1 = npc(true, 100, 0), out2 = npc(false, 350, 0);
		host.frame();
		waitFor(() -> !scene().containsEntity(out1) && !scene().containsEntity(out2), 150);
		assertEquals(2, GameScene.getLifes());

		npc(true, 100, 0);
		npc(true, 350, 0);
		waitFor(() -> Host.find(EndMatch.class, e -> true) != null, 150);
		assertEquals(0, GameScene.getLifes());
	}

	@Test
	public void pauseStopsTheMatchResumeContinuesAndBackGoesToTheMenu() {
		play(1);
		NPC n = npc(true, 225, 500);
		host.frames(10);
		// Going to the background and back leaves the match paused, showing the PAUSE label with
		// the NPC's y frozen for 30 frames.
		host.background();
		host.foreground();
		assertNotNull(Host.find(Label.class, l -> Languages.getString("PAUSE").equals(l.getTitle())));
		float y = n.getY();
		host.frames(30);
		assertEquals(y, n.getY(), 0);

		Button button = Host.button(">");
		// The resume button is not tappable at once, so the test waits for it to become active.
		// After resuming, y falls as the NPC moves in game units with y up.
		waitFor(button::isActive, 60);
		host.tap(button);
		host.frames(10);
		assertTrue(n.getY() < y);

		// The same button turns into "||" and pauses the game again. "<" needs one more frame
		// before the menu scene is current.
		waitFor(() -> button.isActive() && "||".equals(button.getTitle()), 60);
		host.tap(button);
		y = n.getY();
		host.frames(30);
		assertEquals(y, n.getY(), 0);
		host.tap(Host.button("<"));
		host.frame();
		assertTrue(Hateemo.getScene() instanceof MenuScene);
	}

	@Test
	public void everyTimedEffectShowsItsNoticeWhileItLasts() {
		// 99 lives keep the match alive throughout. The effects are read from the scene's private
		// map. Each one is announced with a first argument of 1, must show a Notice titled with
		// its uppercased key's language string, and must leave the Convention bar empty after 1.1
		// s.
		play(99);
		Map<String, Effect> effects = ReflectionHelpers.getField(scene(), "effects");
		Convention bar = Host.find(Convention.class, c -> true);
		for (Map.Entry<String, Effect> e : effects.entrySet()) {
			scene().addAnnouncement(1, e.getValue());
			host.frames(2);
			String text = Languages.getString(e.getKey().toUpperCase());
			assertNotNull(e.getKey(), Host.find(Notice.class, n -> text.equals(n.getTitle())));
			assertEquals(e.getValue(), bar.getEffect(0));
			host.seconds(1.1f);
			assertEquals(0, bar.getEffectsAmount());
		}
	}

	@Test
	public void theSphereBreaksAfterThreeTapsAndLeaves() {
		play(99);
		Map<String, Effect> effects = ReflectionHelpers.getField(scene(), "effects");
		int broken = Hateemo.getStatistics().getProperty("brokenspheres").getValue();
		scene().addAnnouncement(4, effects.get("spherebonus"));
		host.frames(2);
		Sphere s = Host.find(Sphere.class, x -> true);
		for (int i = 0; i < 3; i++) {
			assertEquals(broken, Hateemo.getStatistics().getProperty("brokenspheres").getValue());
			// Waits until the sphere's centre is at least 24 units inside the 450x800 screen, so
			// that each tap lands on it.
			waitFor(() -> s.getX() > 24 && s.getX() < 426 && s.getY() > 24 && s.getY() < 776, 120);
			host.tap(s);
		}
		// The broken count rises only after the third tap. That break also sets the bonus
		// multiplier to 2, and the sphere then has ten seconds to leave.
		assertEquals(broken + 1, Hateemo.getStatistics().getProperty("brokenspheres").getValue());
		assertEquals(2, GameScene.getMultiplier().getMultiplier(true));
		waitFor(() -> !scene().containsEntity(s), 600);
	}

	@Test
	public void multiplierClimbsAtItsThresholdsAndAWrongTapResetsIt() {
		play(3);
		// stack() piles hatted NPCs on one spot, and the assertions show that a tap there hits
		// every one. Hitting 19 at x1 yields 19 hats, and hitting the 20th raises the multiplier
		// to 2, so b adds 2 hats. A hatless tap or one on empty ground drops it back to 1. Forty
		// hits from 1 reach 4.
		NPC a = stack(19, 60), b = stack(1, 140), c = stack(40, 220), hatless = npc(false, 300, 400);
		host.frames(30);
		host.tap(a);
		assertEquals(1, GameScene.getMultiplier().getMultiplier(false));
		host.tap(b);
		assertEquals(2, GameScene.getMultiplier().getMultiplier(false));
		assertEquals(19 + 2, GameScene.getHats());
		host.tap(hatless);
		assertEquals(1, GameScene.getMultiplier().getMultiplier(false));
		host.tap(c);
		assertEquals(4, GameScene.getMultiplier().getMultiplier(false));
		host.tap(400, 500); // empty ground
		assertEquals(1, GameScene.getMultiplier().getMultiplier(false));
	}

	@Test
	public void aTapHitsWithThePlayersPowerAgainstTheNpcsLifesLevel() {
		play(3);
		NPC a = npc(true, 100, 400), b = npc(true, 350, 400);
		// With the default power of 1, an NPC at lives level 2 survives a tap with 1 life and
		// gives no hat. At power 2 the same level is cleared in one tap, giving a hat.
		a.setLifesLevel(2);
		host.frames(30);
		host.tap(a);
		assertEquals(1, a.getLifes());
		assertEquals(0, GameScene.getHats());

		GameData.setValue("power", 2);
		b.setLifesLevel(2);
		assertEquals(2, b.getLifes());
		host.tap(b);
		assertEquals(0, b.getLifes());
		assertEquals(1, GameScene.getHats());
	}

	@Test
	public void tappingLinkDuringTheSwordSpinCostsALifeAndSparesHim() {
		play(3, Link.class);
		NPC n;
		// Redraws hatted NPCs until one is a Link, which play() has unlocked. 40 frames is about
		// 0.67 s, just past the 0.6 s sword delay. The tap costs the player a life, leaves Link's
		// lives unchanged, and produces a Heart on the next frame.
		do n = GameScene.newNPC(1); while (!(n instanceof Link));
		n.setPosition(225, 300);
		scene().addEntity(n);
		n.setState("sword", true);
		host.frames(40); // the sword comes out after 0.6 s
		int lifes = n.getLifes();
		host.tap(n);
		assertEquals(2, GameScene.getLifes());
		assertEquals(lifes, n.getLifes());
		host.frame();
		assertNotNull(Host.find(Heart.class, h -> true));
	}

	private void play(int lifes, Class<?>... unlocked) {
		host = Host.launch();
		GameData.setValue("lifes", lifes);
		for (Class<?> c : unlocked) GameData.setValue(c.toString(), true);
		host.tap(Host.button(Languages.getString("PLAY")));
		assertTrue(Hateemo.getScene() instanceof GameScene);
	}

	private static GameScene scene() {
		return (GameScene) Hateemo.getScene();
	}

	/**
	 * Builds a hatted NPC when the argument is 1 and a hatless one when it is 0, then places it,
	 * adds it to the scene and starts it.
	 */
	private static NPC npc(boolean hat, float x, float y) {
		NPC n = GameScene.newNPC(hat ? 1 : 0);
		n.setPosition(x, y);
		scene().addEntity(n);
		n.start();
		return n;
	}

	/**
	 * Returns the last NPC added, or null when the count is 0.
	 */
	private static NPC stack(int count, float x) {
		NPC n = null;
		for (int i = 0; i < count; i++) n = npc(true, x, 400);
		return n;
	}

	private void waitFor(BooleanSupplier condition, int frames) {
		// The condition is checked before each frame, so the loop can stop early. The final
		// assertion fails if the budget ran out first.
		for (int i = 0; i < frames && !condition.getAsBoolean(); i++) host.frame();
		assertTrue(condition.getAsBoolean());
	}
}
