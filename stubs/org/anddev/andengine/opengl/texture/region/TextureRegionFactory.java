// Stand-in for AndEngine GLES1 (no registry serves it): places a PNG asset on a texture holder. The
// asset is opened and its size read from the PNG header; a missing or unreadable file is an error.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = readPngSize(pContext, sAssetBasePath + pAssetPath);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = readPngSize(pContext, sAssetBasePath + pAssetPath);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Width and height from the IHDR chunk: 8 signature bytes, 8 chunk header bytes, then both. */
	private static int[] readPngSize(final Context pContext, final String pPath) {
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
			final byte[] header = new byte[16];
			in.readFully(header);
			// Only PNG is accepted here, whereas AndEngine decodes any image that Android's
			// BitmapFactory reads.
			if (header[1] != 'P' || header[2] != 'N' || header[3] != 'G') {
				throw new IOException("not a PNG file");
			}
			return new int[] { in.readInt(), in.readInt() };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load texture: " + pPath, e);
		}
	}
}
