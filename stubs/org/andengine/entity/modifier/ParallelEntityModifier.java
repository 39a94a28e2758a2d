// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together and ends when all have ended.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		// Accepts an empty array, which then counts as finished at once; AndEngine throws
		// IllegalArgumentException for it.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsUsed = 0;
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
