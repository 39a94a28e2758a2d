// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it ends, for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsUsed = 0;
		while (true) {
			final float used = mModifier.onUpdate(pSecondsElapsed - secondsUsed, pEntity);
			secondsUsed += used;
			if (!mModifier.isFinished()) {
				return secondsUsed;
			}
			mModifier.reset();
			// Stops this tick once a pass uses no seconds; AndEngine's loop runs on until the
			// tick's time is spent.
			if (used == 0 || secondsUsed >= pSecondsElapsed) {
				return secondsUsed;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
