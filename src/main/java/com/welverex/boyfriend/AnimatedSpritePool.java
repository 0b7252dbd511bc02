/*
 * Hands out explosion AnimatedSprites of one tiled region through GenericPool, which reuses
 * recycled sprites before it makes new ones. Recycling only hides a sprite. obtainNinjaSprite
 * shows it again on the current scene's last child, and attaches it only when it sits elsewhere.
 */
package com.welverex.boyfriend;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Bomb explosion animations, shown on the scene's top layer.
 */
public class AnimatedSpritePool extends GenericPool<AnimatedSprite> {
	private final TiledTextureRegion mTiledTextureRegion;
	private final ParticlyActivity mActivity;

	public AnimatedSpritePool(final TiledTextureRegion pTiledTextureRegion, final ParticlyActivity pActivity) {
		mTiledTextureRegion = pTiledTextureRegion;
		mActivity = pActivity;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		return new AnimatedSprite(0, 0, mTiledTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(final AnimatedSprite pSprite) {
		pSprite.setVisible(false);
	}

	public AnimatedSprite obtainNinjaSprite(final float pX, final float pY) {
		final AnimatedSprite sprite = obtainPoolItem();
		// Reset runs before setPosition so that the reset doesn't undo the new place.
		sprite.reset();
		sprite.setPosition(pX, pY);
		NinjaObject1Pool.show(sprite, mActivity.mScene.getLastChild());
		return sprite;
	}
}
