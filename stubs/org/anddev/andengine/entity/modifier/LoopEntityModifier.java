// Stand-in for AndEngine GLES1 (no registry serves it): repeats a modifier a number of times, or
// forever for a count of -1.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(null, LOOP_CONTINUOUS, null, pModifier);
	}

	/**
	 * Both listeners are ignored in this stub; AndEngine calls them as loops start and end and
	 * when the modifier finishes.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = this.mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (this.mModifier.isFinished()) {
			this.mLoop++;
			if (!this.isFinished()) {
				this.mModifier.reset();
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
	}
}
