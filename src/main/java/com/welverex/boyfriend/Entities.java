package com.welverex.boyfriend;

import java.util.HashMap;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Builds the level's objects from the TMX map's objects.
 */
public class Entities {
	private static final float LAUNCHER_CROSSING_SECONDS = 3.0f;

	/**
	 * A "launcher" becomes a launcher sprite on the top layer, at the object's place, moving back and
	 * forth across the object's width; it is appended to pActivity.mMoveSprite. Other types build
	 * nothing.
	 */
	public static void addEntity(final ParticlyActivity pActivity, final Scene pScene, final float pX, final float pY,
			final float pWidth, final float pHeight, final String pType, final HashMap<String, String> pProperties,
			final TextureRegion pTextureRegion) {
		if ("launcher".equals(pType)) {
			// sTextures must hold "particleLauncher" when a launcher is built.
			final Sprite launcher = new Sprite(pX, pY, ParticlyActivity.sTextures.get("particleLauncher"));
			// Right end of the sweep, which keeps the sprite inside the object. Width 200 with a
			// 50-wide sprite sweeps pX to pX + 150. An object narrower than the sprite gives endX
			// = pX, so the sprite stays put.
			final float endX = pX + Math.max(0, pWidth - launcher.getWidth());
			// Each leg takes 3 s whatever its length, so one back-and-forth takes 6 s.
			launcher.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new MoveModifier(LAUNCHER_CROSSING_SECONDS, pX, endX, pY, pY, null),
					new MoveModifier(LAUNCHER_CROSSING_SECONDS, endX, pX, pY, pY, null))));
			pScene.getLastChild().attachChild(launcher);
			pActivity.mMoveSprite.add(launcher);
		}
	}
}
