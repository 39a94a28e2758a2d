// Stand-in for AndEngine's ScreenOrientation: the orientation the activity requests.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	public final int mActivityInfoScreenOrientation;

	ScreenOrientation(final int pActivityInfoScreenOrientation) {
		mActivityInfoScreenOrientation = pActivityInfoScreenOrientation;
	}
}
