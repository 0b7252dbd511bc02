/*
 * Keeps score Sprites of one texture region for reuse via GenericPool: obtainNinjaSprite takes
 * one, resets it, moves it to (pX, pY) and makes it visible on the scene's last child, a layer
 * read from mActivity at each call.
 */
package com.welverex.boyfriend;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Score images of one texture region, shown on the scene's top layer.
 */
public class ScoreImage1Pool extends GenericPool<Sprite> {
	private final TextureRegion mTextureRegion;
	private final ParticlyActivity mActivity;

	public ScoreImage1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		mTextureRegion = pTextureRegion;
		mActivity = pActivity;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		return new Sprite(0, 0, mTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(final Sprite pSprite) {
		// The sprite stays attached while hidden, so the next obtain needs no attach.
		pSprite.setVisible(false);
	}

	public Sprite obtainNinjaSprite(final float pX, final float pY) {
		final Sprite sprite = obtainPoolItem();
		sprite.reset();
		sprite.setPosition(pX, pY);
		NinjaObject1Pool.show(sprite, mActivity.mScene.getLastChild());
		return sprite;
	}
}
