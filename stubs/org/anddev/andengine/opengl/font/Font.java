// Stand-in for AndEngine GLES1 (no registry serves it): a typeface at a size; letters are measured
// with android.graphics.Paint, nothing is rendered to a texture.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Paint mPaint = new Paint();
	private final HashSet<Character> mPreparedLetters = new HashSet<Character>();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void prepareLetters(final char... pCharacters) {
		for (final char character : pCharacters) {
			this.mPreparedLetters.add(character);
		}
	}

	public int getLineHeight() {
		return (int) Math.ceil(this.mPaint.getFontSpacing());
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mPaint.measureText(pText));
	}
}
