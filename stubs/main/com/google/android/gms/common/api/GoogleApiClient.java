// Stand-in for Google Play services' GoogleApiClient: the connection to Google Play services.
// connect() signs the player in at once: isConnected() becomes true and every registered
// ConnectionCallbacks gets onConnected(null), on every call. It never fails. disconnect() ends the
// connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	/** Told when the client connects, or when a connection is suspended. */
	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/** Told when the client fails to connect. */
	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	private final List<ConnectionCallbacks> callbacks;
	private volatile boolean connected = false;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Connects and signs the player in. Every call reports onConnected, even when the client was
	 * already connected, so a caller waiting for its own connect() always hears back.
	 */
	public void connect() {
		connected = true;
		for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks))
			callback.onConnected(null);
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Builds a {@link GoogleApiClient}. */
	public static final class Builder {

		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<Api> apis = new ArrayList<Api>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/** The stand-in never fails to connect, so the listener is never called and is not kept. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		/** The stand-in grants every scope at once, so the scope is not kept. */
		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			if (apis.isEmpty())
				throw new IllegalStateException("Must call addApi() to add at least one API");
			return new GoogleApiClient(new ArrayList<ConnectionCallbacks>(callbacks));
		}
	}
}
