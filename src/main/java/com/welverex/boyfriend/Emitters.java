package com.welverex.boyfriend;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Particle effects made outside the pools.
 */
public class Emitters {
	/**
	 * A rising fire at (pX, pY) on the scene layer pLayer: a new particle system with additive
	 * blending whose particles start with an upward velocity, a pale yellow colour and alpha 0.7,
	 * and expire after 2 s.
	 */
	public static ParticleSystem addFire(final float pX, final float pY, final TextureRegion pTextureRegion,
			final Scene pScene, final int pLayer) {
		// Emits 30 to 40 particles a second, with never more than 100 alive at once.
		final ParticleSystem particleSystem = new ParticleSystem(new PointParticleEmitter(pX, pY), 30, 40, 100,
				pTextureRegion);
		// Additive blending: overlapping particles brighten each other rather than cover each
		// other.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// The x velocity is -75 to 75 and y is -80 to -60. A negative y moves up on screen.
		particleSystem.addParticleInitializer(new VelocityInitializer(-75, 75, -80, -60));
		particleSystem.addParticleInitializer(new ColorInitializer(1.0f, 1.0f, 0.8f));
		particleSystem.addParticleInitializer(new AlphaInitializer(0.7f));
		particleSystem.addParticleModifier(new ExpireModifier(2));
		// pLayer must be an existing child index of pScene.
		pScene.getChild(pLayer).attachChild(particleSystem);
		return particleSystem;
	}
}
