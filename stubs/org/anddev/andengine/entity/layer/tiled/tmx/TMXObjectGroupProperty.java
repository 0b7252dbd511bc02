// Stand-in for AndEngine GLES1 (no registry serves it): a property of a TMX object group.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.w3c.dom.Element;

public class TMXObjectGroupProperty extends TMXProperty {
	public TMXObjectGroupProperty(final Element pElement) {
		super(pElement);
	}
}
