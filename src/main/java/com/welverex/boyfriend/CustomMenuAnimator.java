/*
 * Places menu items at once rather than animating them: buildAnimations passes the whole list as a
 * single row, and CustomMenuScene calls buildRows with its own rows.
 */
package com.welverex.boyfriend;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Places a menu's visible items in rows, centred on the camera, with mSpacing pixels between items
 * and between rows. Rows with no visible item take no room.
 */
public class CustomMenuAnimator implements IMenuAnimator {
	private final float mSpacing;

	public CustomMenuAnimator(final float pSpacing) {
		mSpacing = pSpacing;
	}

	@Override
	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		final ArrayList<ArrayList<IMenuItem>> rows = new ArrayList<ArrayList<IMenuItem>>();
		rows.add(pMenuItems);
		buildRows(rows, pCameraWidth, pCameraHeight);
	}

	public void buildRows(final ArrayList<ArrayList<IMenuItem>> pRows, final float pCameraWidth, final float pCameraHeight) {
		final ArrayList<ArrayList<IMenuItem>> rows = new ArrayList<ArrayList<IMenuItem>>();
		final ArrayList<Float> rowHeights = new ArrayList<Float>();
		// Starting one gap below zero means n rows add only n - 1 gaps.
		float height = -mSpacing;
		for (final ArrayList<IMenuItem> row : pRows) {
			final ArrayList<IMenuItem> visible = new ArrayList<IMenuItem>();
			float rowHeight = 0;
			for (final IMenuItem item : row) {
				if (item.isVisible()) {
					visible.add(item);
					rowHeight = Math.max(rowHeight, item.getHeight());
				}
			}
			if (!visible.isEmpty()) {
				rows.add(visible);
				rowHeights.add(rowHeight);
				height += rowHeight + mSpacing;
			}
		}
		// Top of the block. With row heights 40 and 60, spacing 10 and camera height 480: height =
		// -10 + 50 + 70 = 110, so y = 185, the second row starts at 235, and the block spans 185
		// to 295, centred on 240.
		float y = (pCameraHeight - height) / 2;
		for (int i = 0; i < rows.size(); i++) {
			float width = -mSpacing;
			for (final IMenuItem item : rows.get(i)) {
				width += item.getWidth() + mSpacing;
			}
			// Items 100 and 150 wide with spacing 10 on an 800 camera give width 260, so x starts
			// at 270 and the second item at 380.
			float x = (pCameraWidth - width) / 2;
			for (final IMenuItem item : rows.get(i)) {
				// A shorter item is centred vertically within the height of its row's tallest
				// item.
				item.setPosition(x, y + (rowHeights.get(i) - item.getHeight()) / 2);
				x += item.getWidth() + mSpacing;
			}
			y += rowHeights.get(i) + mSpacing;
		}
	}
}
