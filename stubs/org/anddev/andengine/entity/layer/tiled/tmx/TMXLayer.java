// Stand-in for AndEngine GLES1 (no registry serves it): a TMX tile layer as an entity of the map's
// size in pixels. Its tiles are not drawn.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

public class TMXLayer extends Shape {
	public TMXLayer(final int pWidth, final int pHeight) {
		super(0, 0, pWidth, pHeight);
	}
}
