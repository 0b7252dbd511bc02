// Stand-in for AndEngine GLES1 (no registry serves it): reads a TMX map asset with the JDK's XML
// parser: its tile layers (as sized entities) and object groups with their objects and properties.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXLoader {
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final int tileWidth = getInt(map, "tilewidth");
			final int tileHeight = getInt(map, "tileheight");
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			// Only each layer's size is read here; AndEngine's loader also reads the tile sets,
			// loading their textures, and each layer's tile data.
			for (final Element layer : getChildren(map, "layer")) {
				tmxTiledMap.getTMXLayers().add(new TMXLayer(getInt(layer, "width") * tileWidth,
						getInt(layer, "height") * tileHeight));
			}
			for (final Element group : getChildren(map, "objectgroup")) {
				tmxTiledMap.getTMXObjectGroups().add(new TMXObjectGroup(group));
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	static int getInt(final Element pElement, final String pAttribute) {
		final String value = pElement.getAttribute(pAttribute);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	static ArrayList<Element> getChildren(final Element pElement, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** The <property> elements of an element's <properties>. */
	static ArrayList<Element> getProperties(final Element pElement) {
		final ArrayList<Element> properties = new ArrayList<Element>();
		for (final Element group : getChildren(pElement, "properties")) {
			properties.addAll(getChildren(group, "property"));
		}
		return properties;
	}
}
