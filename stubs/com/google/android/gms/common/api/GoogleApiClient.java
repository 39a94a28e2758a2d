// Stand-in for Play Games' GoogleApiClient: connecting signs in at once as a local player.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean mConnected;

	public GoogleApiClient(final Context pContext) {
	}

	public void connect() {
		mConnected = true;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
