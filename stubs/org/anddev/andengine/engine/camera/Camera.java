// Stand-in for AndEngine GLES1 (no registry serves it): the visible part of the scene, in scene
// coordinates. Nothing is drawn.
package org.anddev.andengine.engine.camera;

public class Camera {
	private float mMinX;
	private float mMaxX;
	private float mMinY;
	private float mMaxY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMaxX = pX + pWidth;
		this.mMinY = pY;
		this.mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}

	public float getWidth() {
		return this.mMaxX - this.mMinX;
	}

	public float getHeight() {
		return this.mMaxY - this.mMinY;
	}

	public float getCenterX() {
		return (this.mMinX + this.mMaxX) / 2;
	}

	public float getCenterY() {
		return (this.mMinY + this.mMaxY) / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();
		this.mMinX += dX;
		this.mMaxX += dX;
		this.mMinY += dY;
		this.mMaxY += dY;
	}

	/**
	 * Does nothing in this stub; AndEngine's Camera updates its HUD and the entity it chases here.
	 */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
