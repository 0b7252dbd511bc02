// Stand-in for AndEngine GLES1 (no registry serves it): runs its modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (this.mCurrentIndex < this.mModifiers.length && (used < pSecondsElapsed || used == 0)) {
			used += this.mModifiers[this.mCurrentIndex].onUpdate(pSecondsElapsed - used, pEntity);
			if (!this.mModifiers[this.mCurrentIndex].isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex >= this.mModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
