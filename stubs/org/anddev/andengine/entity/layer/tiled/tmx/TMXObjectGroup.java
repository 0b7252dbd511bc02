// Stand-in for AndEngine GLES1 (no registry serves it): a TMX <objectgroup> with its properties and
// objects.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObjectGroup {
	private final ArrayList<TMXObjectGroupProperty> mTMXObjectGroupProperties = new ArrayList<TMXObjectGroupProperty>();
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	/**
	 * The group's name, width and height are not kept here, unlike AndEngine's TMXObjectGroup.
	 */
	public TMXObjectGroup(final Element pElement) {
		for (final Element property : TMXLoader.getProperties(pElement)) {
			this.mTMXObjectGroupProperties.add(new TMXObjectGroupProperty(property));
		}
		for (final Element object : TMXLoader.getChildren(pElement, "object")) {
			this.mTMXObjects.add(new TMXObject(object));
		}
	}

	public ArrayList<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
