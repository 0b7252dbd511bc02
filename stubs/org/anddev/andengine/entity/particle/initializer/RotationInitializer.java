// Stand-in for AndEngine GLES1 (no registry serves it): gives each particle a rotation in a range.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class RotationInitializer implements IParticleInitializer {
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setRotation(this.mMinRotation + (float) Math.random() * (this.mMaxRotation - this.mMinRotation));
	}
}
