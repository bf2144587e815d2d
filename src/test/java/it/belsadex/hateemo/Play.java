package it.belsadex.hateemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game: mvn -q test -Dtest=Play [-Dplay.script=FILE]. The script's lines are
 * "tap X Y", "drag X1 Y1 X2 Y2" and "wait SECONDS", in 450x800 screen pixels with y down.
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
			else continue;
			report(line.trim());
		}
	}

	private static void report(String step) {
		System.out.println(step + " -> " + Hateemo.getScene().getClass().getSimpleName()
				+ " hats=" + GameData.getIntegerValue("hats") + " record=" + GameData.getIntegerValue("record")
				+ " lifes=" + GameData.getIntegerValue("lifes") + " power=" + GameData.getIntegerValue("power")
				+ " hat_skin=" + GameData.getIntegerValue("hat_skin") + " mute=" + GameData.getBooleanValue("mute"));
	}
}
