// Stand-in for AndEngine GLES1 (no registry serves it): gives each particle an acceleration.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class AccelerationInitializer implements IParticleInitializer {
	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getPhysicsHandler().setAcceleration(this.mAccelerationX, this.mAccelerationY);
	}
}
