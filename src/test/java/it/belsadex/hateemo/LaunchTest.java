/*
 * Checks the state after the splash's two seconds: the menu scene, a connected games-services
 * session, and the ad view placed as the second child of the layout that holds the GL view.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import it.belsadex.hateemo.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashLoadsSignsInAndShowsTheMenu() {
		Host host = Host.launch();

		assertTrue(Hateemo.getScene() instanceof MenuScene);
		assertTrue(Hateemo.getGamesServices().isConnected());
		ViewGroup layout = (ViewGroup) host.graphics.getView().getParent();
		assertEquals(2, layout.getChildCount());
		assertEquals(host.activity.ads.getAdView(), layout.getChildAt(1));
	}
}
