package com.welverex.boyfriend;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A camera that, after shake(seconds, intensity), moves its centre by up to intensity pixels on
 * every update for that long, then goes back to where it was.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mShakeSeconds;
	private float mIntensity;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(final float pSeconds, final float pIntensity) {
		// Only the first shake records the centre. A shake during a shake restarts time and
		// intensity, but still returns to the unshaken centre.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
			mShaking = true;
		}
		mShakeSeconds = pSeconds;
		mIntensity = pIntensity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The camera's own update runs first.
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mShakeSeconds -= pSecondsElapsed;
			if (mShakeSeconds > 0) {
				// Each offset lies in [-intensity, intensity). Intensity 5 moves the centre up to
				// 5 px either way.
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
