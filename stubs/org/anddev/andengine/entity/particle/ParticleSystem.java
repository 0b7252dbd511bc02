// Stand-in for AndEngine GLES1 (no registry serves it): keeps a particle system's emitter, spawn
// flag, initializers and modifiers. No particle is spawned or drawn.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private boolean mParticlesSpawnEnabled = true;

	/**
	 * The two rates and the particle maximum are ignored here and no particle is ever spawned,
	 * unlike AndEngine, where the system emits particles at a rate between the two values, up to
	 * the maximum.
	 */
	public ParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mTextureRegion = pTextureRegion;
	}

	public BaseParticleEmitter getParticleEmitter() {
		return this.mParticleEmitter;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public ArrayList<IParticleInitializer> getParticleInitializers() {
		return this.mParticleInitializers;
	}

	public ArrayList<IParticleModifier> getParticleModifiers() {
		return this.mParticleModifiers;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}
}
