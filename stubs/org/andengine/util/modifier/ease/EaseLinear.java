// Stand-in for AndEngine's EaseLinear: the change grows evenly with time.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	public static EaseLinear getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration == 0 ? 1 : pSecondsElapsed / pDuration;
	}
}
