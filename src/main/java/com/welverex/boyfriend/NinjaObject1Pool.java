package com.welverex.boyfriend;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Thrown objects of one texture region, on the scene's first layer. An obtained sprite is reset
 * (so it can be cut again), placed and shown; a recycled one is hidden until it is obtained again.
 */
public class NinjaObject1Pool extends GenericPool<NinjaSprite> {
	private final TextureRegion mTextureRegion;
	private final ParticlyActivity mActivity;

	public NinjaObject1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		mTextureRegion = pTextureRegion;
		mActivity = pActivity;
	}

	@Override
	protected NinjaSprite onAllocatePoolItem() {
		return new NinjaSprite(0, 0, mTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(final NinjaSprite pSprite) {
		// Only hidden: the sprite stays attached and is shown again on its next obtain.
		pSprite.setVisible(false);
	}

	public NinjaSprite obtainNinjaSprite(final float pX, final float pY) {
		final NinjaSprite sprite = obtainPoolItem();
		// Clears the cut flag, so a recycled object that was already cut can be cut again.
		sprite.reset();
		sprite.setPosition(pX, pY);
		show(sprite, mActivity.mScene.getFirstChild());
		return sprite;
	}

	/**
	 * Makes a pooled entity visible on the layer, attaching it there when it isn't yet.
	 */
	static void show(final Entity pEntity, final Entity pLayer) {
		pEntity.setVisible(true);
		// Attached only when its parent is another entity or none, so repeated shows never add it
		// twice.
		if (pEntity.getParent() != pLayer) {
			pLayer.attachChild(pEntity);
		}
	}
}
