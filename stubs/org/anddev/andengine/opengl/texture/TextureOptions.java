// Stand-in for AndEngine GLES1 (no registry serves it): how a texture is filtered.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both are alike here, whereas AndEngine's differ in filtering.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
