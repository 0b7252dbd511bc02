// Stand-in for AndEngine GLES1 (no registry serves it): a name and value from a TMX <property>.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.w3c.dom.Element;

public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(final Element pElement) {
		this.mName = pElement.getAttribute("name");
		this.mValue = pElement.getAttribute("value");
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
