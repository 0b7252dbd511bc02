package com.welverex.boyfriend;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Particle systems for the fuse bombs' fire.
 */
public class ParticleSystemFirePool extends ParticleSystemPool {
	/**
	 * Works as ParticleSystemPool does; fire systems come from this instance.
	 */
	public ParticleSystemFirePool(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		super(pTextureRegion, pActivity);
	}
}
