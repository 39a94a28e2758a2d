/*
 * Gives the engine's activity one lazily made Play Games client; a user-started sign-in connects
 * it, then calls one of the two abstract hooks, chosen by whether the client reports being
 * connected.
 */
package com.talnozo.taptaptap;

import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.SimpleBaseGameActivity;

/** The engine's activity with a Play Games client that signs in when asked. */
public abstract class GoogleBaseGameActivity extends SimpleBaseGameActivity {
	private GoogleApiClient mApiClient;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public GoogleApiClient getApiClient() {
		if (mApiClient == null) {
			mApiClient = new GoogleApiClient(this);
		}
		return mApiClient;
	}

	public void beginUserInitiatedSignIn() {
		getApiClient().connect();
		if (getApiClient().isConnected()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}
}
