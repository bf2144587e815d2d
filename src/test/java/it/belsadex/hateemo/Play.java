package it.belsadex.hateemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.npcs.NPC;
import it.belsadex.hateemo.scenes.GameScene;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game: mvn -q test -Dtest=Play [-Dplay.script=FILE]. The script's lines are
 * "tap X Y", "drag X1 Y1 X2 Y2", "wait SECONDS" and "look", in 450x800 screen pixels with y down.
 * The renderer draws nothing, so "look" prints what is on the screen: each entity with a touch box
 * or a text, its title, the centre of its touch box as "tap" takes it and, for an NPC, its hat.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = Host.launch();
		report("start");

		String script = System.getProperty("play.script");
		if (script == null) return;
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("tap")) host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else if (w[0].equals("drag")) host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]),
					Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			else if (w[0].equals("wait")) host.seconds(Float.parseFloat(w[1]));
			else if (w[0].equals("look")) look();
			else continue;
			report(line.trim());
		}
	}

	private static void look() {
		Scene scene = Hateemo.getScene();
		for (int i = 0; i < scene.getEntitiesAmount(); i++) {
			Entity e = scene.getEntity(i);
			String title = e instanceof Component ? ((Component) e).getTitle() : null;
			if (title != null && title.isEmpty()) title = null;
			if ((e.getBounds().getWidth() <= 0 || e.getBounds().getHeight() <= 0) && title == null) continue;
			Class<?> c = e.getClass();
			while (c.isAnonymousClass()) c = c.getSuperclass();
			System.out.println("  " + c.getSimpleName() + (title == null ? "" : " \"" + title.replace("\n", "\\n") + "\"")
					+ " at " + Math.round(e.getBounds().getGlobalX()) + " " + Math.round(Host.HEIGHT - e.getBounds().getGlobalY())
					+ (e instanceof NPC ? (((NPC) e).hasHat() ? " hat" : " no hat") : ""));
		}
	}

	private static void report(String step) {
		Scene scene = Hateemo.getScene();
		System.out.println(step + " -> " + scene.getClass().getSimpleName()
				+ (scene instanceof GameScene ? " match hats=" + GameScene.getHats() + " match lifes=" + GameScene.getLifes() : "")
				+ " hats=" + GameData.getIntegerValue("hats") + " record=" + GameData.getIntegerValue("record")
				+ " lifes=" + GameData.getIntegerValue("lifes") + " power=" + GameData.getIntegerValue("power")
				+ " hat_skin=" + GameData.getIntegerValue("hat_skin") + " mute=" + GameData.getBooleanValue("mute"));
	}
}
