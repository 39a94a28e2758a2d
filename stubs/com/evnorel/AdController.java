// Stand-in for the ad SDK's AdController: shows no ad and logs each request with its section id.
package com.evnorel;

import android.content.Context;
import android.util.Log;

public class AdController {
	private static final String TAG = "AdController";
	private final String mSectionId;

	public AdController(final Context pContext, final String pSectionId) {
		mSectionId = pSectionId;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + mSectionId);
	}

	public void loadAudioAd() {
		Log.i(TAG, "loadAudioAd " + mSectionId);
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + mSectionId);
	}

	public void audioAdRetrieved(final int pResult) {
		Log.i(TAG, "audioAdRetrieved " + mSectionId + ": " + pResult);
	}
}
