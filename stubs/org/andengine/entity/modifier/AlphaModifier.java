// Stand-in for AndEngine's AlphaModifier: sets an entity's alpha from one value to another over a number of seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends BaseDurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null, null);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setAlpha(between(mFrom, mTo, pPercentage));
	}
}
