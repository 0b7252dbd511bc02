// Stand-in for AndEngine GLES1 (no registry serves it): gives each particle a colour.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class ColorInitializer implements IParticleInitializer {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setColor(this.mRed, this.mGreen, this.mBlue);
	}
}
