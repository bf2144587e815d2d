// Stand-in for Vungle's ad config, the type VunglePub.getGlobalAdConfig() returns: the settings
// used for every video ad played. Only the incentivized flag is used by the game.
package com.vungle.publisher;

public class AdConfig {

	private boolean incentivized = false;

	AdConfig() {
	}

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}

	boolean isIncentivized() {
		return incentivized;
	}
}
