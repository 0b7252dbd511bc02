// Stand-in for AndEngine GLES1 (no registry serves it): emits from a single point.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
