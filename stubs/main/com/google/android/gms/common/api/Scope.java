// Stand-in for Google Play services' Scope: an OAuth scope that a GoogleApiClient asks the user for.
package com.google.android.gms.common.api;

public final class Scope {

	public Scope(String uri) {
	}
}
