// Stand-in for AndEngine GLES1 (no registry serves it): sets up a newly spawned particle.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	public void onInitializeParticle(final Particle pParticle);
}
