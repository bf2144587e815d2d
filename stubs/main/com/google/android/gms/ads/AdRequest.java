// Stand-in for Google Mobile Ads' AdRequest: a request for a banner ad. The placeholder banner
// needs no targeting, so a request carries nothing; it is built with AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	/** Builds an {@link AdRequest}. */
	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
