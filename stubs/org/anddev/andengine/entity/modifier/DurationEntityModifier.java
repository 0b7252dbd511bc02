// Stand-in for AndEngine GLES1 (no registry serves it): a modifier that sets a value from its start
// to its end over a duration, through an ease function (linear by default).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentageDone);

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		final float percentage = (this.mDuration <= 0) ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, (this.mEaseFunction == null) ? percentage : this.mEaseFunction.getPercentage(percentage));
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
