// Stand-in for AndEngine's RatioResolutionPolicy: the aspect ratio to keep; with no GL surface it sizes nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
