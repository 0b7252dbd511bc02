// Stand-in for AndEngine GLES1 (no registry serves it): a texture holder that regions are placed on;
// nothing goes to a GPU.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
