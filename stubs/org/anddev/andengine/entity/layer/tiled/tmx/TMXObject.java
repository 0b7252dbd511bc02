// Stand-in for AndEngine GLES1 (no registry serves it): an object of a TMX object group.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final int mGID;
	private final ArrayList<TMXObjectProperty> mTMXObjectProperties = new ArrayList<TMXObjectProperty>();

	/**
	 * No name or type attribute is read here, though AndEngine's TMXObject keeps both.
	 */
	public TMXObject(final Element pElement) {
		this.mX = TMXLoader.getInt(pElement, "x");
		this.mY = TMXLoader.getInt(pElement, "y");
		this.mWidth = TMXLoader.getInt(pElement, "width");
		this.mHeight = TMXLoader.getInt(pElement, "height");
		this.mGID = TMXLoader.getInt(pElement, "gid");
		for (final Element property : TMXLoader.getProperties(pElement)) {
			this.mTMXObjectProperties.add(new TMXObjectProperty(property));
		}
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public int getGID() {
		return this.mGID;
	}

	public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
