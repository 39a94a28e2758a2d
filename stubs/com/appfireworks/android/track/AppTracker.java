// Stand-in for the tracker SDK's AppTracker: no module can be had, so a session start fails at once; the rest only logs.
package com.appfireworks.android.track;

import android.content.Context;
import android.util.Log;

import com.appfireworks.android.listener.AppModuleListener;

public final class AppTracker {
	private static final String TAG = "AppTracker";

	private AppTracker() {
	}

	public static void startSession(final Context pContext, final String pApiKey, final AppModuleListener pListener) {
		Log.i(TAG, "startSession " + pApiKey + ": no module");
		pListener.onModuleFailed();
	}

	public static void closeSession(final Context pContext, final boolean pCloseAll) {
		Log.i(TAG, "closeSession");
	}

	public static void pause(final Context pContext) {
		Log.i(TAG, "pause");
	}

	public static void resume(final Context pContext) {
		Log.i(TAG, "resume");
	}
}
