package com.welverex.boyfriend;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Blade lines on the scene's top layer: kind 0 the back line colour, kind 1 the white front line.
 * An obtained line starts as a new one does, from (1, 1) to (1, 1) with width 1.
 */
public class LinePool extends GenericPool<Line> {
	private final int mKind;
	private final ParticlyActivity mActivity;

	public LinePool(final int pKind, final ParticlyActivity pActivity) {
		mKind = pKind;
		mActivity = pActivity;
	}

	@Override
	protected Line onAllocatePoolItem() {
		// Zero-length at (1, 1). Callers set the real ends after obtaining.
		final Line line = new Line(1, 1, 1, 1);
		if (mKind == 0) {
			// Colour is set only at allocation. Obtaining never changes it.
			line.setColor(1f, 0.54f, 0.6f, 0.68f);
		} else {
			line.setColor(1f, 1f, 1f, 1f);
		}
		return line;
	}

	@Override
	protected void onHandleObtainItem(final Line pLine) {
		// Clears the previous user's ends and width, so every obtained line starts like a new one.
		pLine.setPosition(1, 1, 1, 1);
		pLine.setLineWidth(1);
		NinjaObject1Pool.show(pLine, mActivity.mScene.getLastChild());
	}

	@Override
	protected void onHandleRecycleItem(final Line pLine) {
		pLine.setVisible(false);
	}
}
