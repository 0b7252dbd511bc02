// Stand-in for AndEngine GLES1 (no registry serves it): makes a Font from a TTF asset.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		// The path is used as given, whereas AndEngine prefixes FontFactory's asset base path.
		return new Font(pTexture, Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias,
				pColor);
	}
}
