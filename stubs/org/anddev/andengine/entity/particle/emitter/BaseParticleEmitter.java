// Stand-in for AndEngine GLES1 (no registry serves it): where a particle system emits from.
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
