// Stand-in for AndEngine GLES1 (no registry serves it): a property of a TMX object.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.w3c.dom.Element;

public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(final Element pElement) {
		super(pElement);
	}
}
