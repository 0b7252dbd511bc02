package com.welverex.boyfriend;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A thrown object or bomb: remembers its type and whether it has been cut. Reset by its pool, it
 * can be cut again.
 */
public class NinjaSprite extends Sprite {
	private int mType;
	private boolean mCut;

	public NinjaSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public int getType() {
		return mType;
	}

	public void setType(final int pType) {
		mType = pType;
	}

	public boolean getCut() {
		return mCut;
	}

	/**
	 * Nothing here clears the flag except reset.
	 */
	public void markCut() {
		mCut = true;
	}

	@Override
	public void reset() {
		super.reset();
		// Runs after super.reset, so the object is uncut when its pool hands it out again.
		mCut = false;
	}
}
