// Stand-in for AndEngine GLES1 (no registry serves it): a sprite showing one tile of a tiled
// region at a time, and stepping through the tiles when animated.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long mFrameDurationMilliseconds;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void animate(final long pFrameDurationMilliseconds, final boolean pLoop) {
		this.mFrameDurationMilliseconds = pFrameDurationMilliseconds;
		this.mLoop = pLoop;
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			final int tileCount = this.getTextureRegion().getTileCount();
			final int frame = (int) (this.mAnimationSeconds * 1000 / this.mFrameDurationMilliseconds);
			if (!this.mLoop && frame >= tileCount) {
				this.mCurrentTileIndex = tileCount - 1;
				this.mAnimationRunning = false;
			} else {
				this.mCurrentTileIndex = frame % tileCount;
			}
		}
	}
}
