/*
 * onDraw only sets positions, taken from the camera's current left and top edges, for each entity
 * in the order it was added.
 */
package com.welverex.boyfriend;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.BaseBackground;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * The chapter's background layers. Each layer's sprite is offset from the camera by its own x and y
 * factors of the camera's position.
 */
public class ParallaxBackground2d extends BaseBackground {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(final Camera pCamera) {
		for (final ParallaxBackground2dEntity entity : mParallaxEntities) {
			// A factor of 0 keeps the sprite fixed on screen and -1 fixes it in the world. With
			// minX 200, factor -0.5 and offset 10, x = 200 * 0.5 + 10 = 110, so the sprite moves
			// at half the camera's speed. Only x gets an offset.
			entity.mSprite.setPosition(pCamera.getMinX() * (1 + entity.mParallaxFactorX) + entity.mOffsetX,
					pCamera.getMinY() * (1 + entity.mParallaxFactorY));
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final Sprite mSprite;
		final float mOffsetX;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Sprite pSprite,
				final float pOffsetX) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mSprite = pSprite;
			mOffsetX = pOffsetX;
		}
	}
}
