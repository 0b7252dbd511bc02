package com.welverex.boyfriend;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Particle systems for the type 7 cut burst.
 */
public class ParticleSystemPool2 extends ParticleSystemPool {
	/**
	 * Works as ParticleSystemPool does, in a pool of its own.
	 */
	public ParticleSystemPool2(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		super(pTextureRegion, pActivity);
	}
}
