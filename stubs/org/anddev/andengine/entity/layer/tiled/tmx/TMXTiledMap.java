// Stand-in for AndEngine GLES1 (no registry serves it): a loaded TMX map: its layers and object
// groups. Tile sets are not read, so no global tile id has a texture region.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/**
	 * Always null here; AndEngine's map returns the tile's region.
	 */
	public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		return null;
	}
}
