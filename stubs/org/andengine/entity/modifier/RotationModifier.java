// Stand-in for AndEngine's RotationModifier: sets an entity's rotation from one value to another over a number of seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends BaseDurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFrom = pFromRotation;
		mTo = pToRotation;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setRotation(between(mFrom, mTo, pPercentage));
	}
}
