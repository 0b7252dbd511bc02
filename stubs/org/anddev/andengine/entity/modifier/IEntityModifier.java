// Stand-in for AndEngine GLES1 (no registry serves it): changes an entity over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/** Runs the modifier for up to pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();

	public void reset();

	/**
	 * Empty here; AndEngine's declares start and finish callbacks.
	 */
	public interface IEntityModifierListener {
	}
}
