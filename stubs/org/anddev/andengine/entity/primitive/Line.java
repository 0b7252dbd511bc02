// Stand-in for AndEngine GLES1 (no registry serves it): a line from (x, y) to (x2, y2) with a width.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private float mX2;
	private float mY2;
	private float mLineWidth = 1;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mWidth = pX2 - pX1;
		this.mHeight = pY2 - pY1;
	}

	public void setLineWidth(final float pLineWidth) {
		this.mLineWidth = pLineWidth;
	}
}
