// Stand-in for AndEngine GLES1 (no registry serves it): moves an entity by a velocity and
// acceleration on each update.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationX;
	private float mAccelerationY;

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed,
				this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mVelocityX = this.mVelocityY = this.mAccelerationX = this.mAccelerationY = 0;
	}
}
