package com.welverex.boyfriend;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Particle systems of one texture region on the scene's top layer. An obtained one emits from
 * (x, y), spawns, and has none of its previous user's initializers and modifiers.
 */
public class ParticleSystemPool extends GenericPool<ParticleSystem> {
	private final TextureRegion mTextureRegion;
	private final ParticlyActivity mActivity;

	public ParticleSystemPool(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		mTextureRegion = pTextureRegion;
		mActivity = pActivity;
	}

	@Override
	protected ParticleSystem onAllocatePoolItem() {
		// Spawns 30 to 40 particles a second, with at most 100 alive at once.
		return new ParticleSystem(new PointParticleEmitter(0, 0), 30, 40, 100, mTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(final ParticleSystem pParticleSystem) {
		// Spawning stops first, so a hidden system adds no particles while it waits in the pool.
		pParticleSystem.setParticlesSpawnEnabled(false);
		pParticleSystem.setVisible(false);
	}

	public ParticleSystem obtainNinjaSprite(final float pX, final float pY) {
		final ParticleSystem particleSystem = obtainPoolItem();
		particleSystem.getParticleEmitter().setCenter(pX, pY);
		// Callers add their own initializers and modifiers after obtaining. Clearing first keeps
		// the previous user's from stacking up.
		particleSystem.getParticleInitializers().clear();
		particleSystem.getParticleModifiers().clear();
		// Recycling turned spawning off, so it has to be turned back on.
		particleSystem.setParticlesSpawnEnabled(true);
		NinjaObject1Pool.show(particleSystem, mActivity.mScene.getLastChild());
		return particleSystem;
	}
}
