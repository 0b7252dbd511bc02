// Stand-in for AndEngine GLES1 (no registry serves it): a text whose string can change, up to the
// given number of characters.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Shape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = (pText.length() > this.mCharactersMaximum) ? pText.substring(0, this.mCharactersMaximum) : pText;
		this.mWidth = this.mFont.getStringWidth(this.mText);
	}
}
