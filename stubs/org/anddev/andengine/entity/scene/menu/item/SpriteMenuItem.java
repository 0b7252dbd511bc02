// Stand-in for AndEngine GLES1 (no registry serves it): a menu item showing a texture region.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteMenuItem extends Sprite implements IMenuItem {
	private final int mID;

	public SpriteMenuItem(final int pID, final TextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}
}
