/*
 * Robolectric tests that the start-up banner ad is still shown when nothing removes the ads: with
 * nothing owned, after hiding and showing it again, when the billing service reports a remove-ads
 * purchase whose signature fails, and with no billing service installed.
 */
package it.belsadex.hateemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.PlayBillingService;

import it.belsadex.hateemo.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Checks that the menu scene is current, the ad view is visible, and the "Ads" log holds
	 * exactly one "banner loaded".
	 */
	private static void assertBannerShown(Host host) {
		assertTrue(Hateemo.getScene() instanceof MenuScene);
		assertEquals(View.VISIBLE, host.activity.ads.getAdView().getVisibility());
		assertEquals(Arrays.asList("banner loaded"), Host.log("Ads"));
	}

	@Test
	public void withNothingOwnedStartUpShowsTheBanner() {
		assertBannerShown(Host.launch());
	}

	@Test
	public void aHiddenBannerLoadsAgainWhenShown() {
		Host host = Host.launch();
		host.activity.ads.showBannerAds(false);
		// Showing the banner again loads it a second time, so the log holds two entries.
		host.activity.ads.showBannerAds(true);
		host.frame();
		assertEquals(View.VISIBLE, host.activity.ads.getAdView().getVisibility());
		assertEquals(Arrays.asList("banner loaded", "banner loaded"), Host.log("Ads"));
	}

	@Test
	public void aRemoveAdsPurchaseWithABadSignatureKeepsTheAds() {
		// The installed service adds a purchased remove_ads item with a fixed signature that is
		// expected not to verify, so the helper skips it.
		PlayBillingService.install(RuntimeEnvironment.getApplication(), new PlayBillingService() {
			@Override
			public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
				Bundle owned = super.getPurchases(apiVersion, packageName, type, token);
				owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList("remove_ads")));
				owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(
						"{\"orderId\":\"1\",\"packageName\":\"it.belsadex.hateemo\",\"productId\":\"remove_ads\","
								+ "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t\"}")));
				owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("c2lnbmF0dXJl")));
				return owned;
			}
		});
		Host host = Host.start(false);
		// Two seconds pass so that billing setup and the inventory query can report before the
		// checks.
		host.seconds(2);

		assertBannerShown(host);
		// The saved "app_ads" flag must stay true; its default here is true as well, so a missing
		// flag also passes.
		assertTrue(host.activity.getSharedPreferences("Save", 0).getBoolean("app_ads", true));
		assertFalse(Hateemo.getStore().getItem("Remove ads").isPurchased());
	}

	@Test
	public void withoutABillingServiceStartUpStillShowsTheBanner() {
		// No billing service is installed in this test.
		Host host = Host.start(false);
		host.seconds(2);

		assertBannerShown(host);
	}
}
