package com.welverex.boyfriend;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A physics world that steps the frame's time in steps of at most 1 / pStepsPerSecond seconds, so
 * a slow frame doesn't make one long, unstable step.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {
	private final float mMaxStepSeconds;

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mMaxStepSeconds = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			// At 60 steps a second, a 0.04 s frame gives two steps of 1/60 s and one of about
			// 0.0067 s. A zero frame steps nothing.
			final float step = Math.min(secondsLeft, mMaxStepSeconds);
			mWorld.step(step, mVelocityIterations, mPositionIterations);
			secondsLeft -= step;
		}
		// Sprites follow their bodies once, after all the steps.
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
