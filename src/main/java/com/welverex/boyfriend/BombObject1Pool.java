package com.welverex.boyfriend;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Bombs of one texture region, pooled like the thrown objects.
 */
public class BombObject1Pool extends NinjaObject1Pool {
	/**
	 * Obtained bombs are reset, then shown on the first layer, like thrown objects.
	 */
	public BombObject1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pActivity) {
		super(pTextureRegion, pActivity);
	}
}
