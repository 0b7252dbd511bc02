package com.welverex.boyfriend;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * A menu whose items are also kept by key in mItems and laid out in rows: add puts an item in the
 * current row, br ends the row.
 */
public class CustomMenuScene extends MenuScene {
	public final HashMap<String, IMenuItem> mItems = new HashMap<String, IMenuItem>();
	private final ArrayList<ArrayList<IMenuItem>> mRows = new ArrayList<ArrayList<IMenuItem>>();

	public CustomMenuScene(final Camera pCamera) {
		super(pCamera);
		// Opens an empty first row, so add always has a row to append to.
		br();
	}

	public CustomMenuScene add(final String pKey, final IMenuItem pMenuItem) {
		mItems.put(pKey, pMenuItem);
		addMenuItem(pMenuItem);
		// Goes into the row opened by the latest br.
		mRows.get(mRows.size() - 1).add(pMenuItem);
		return this;
	}

	public CustomMenuScene br() {
		mRows.add(new ArrayList<IMenuItem>());
		return this;
	}

	/**
	 * Needs mMenuAnimator to be a CustomMenuAnimator. Any other animator throws ClassCastException
	 * here.
	 */
	@Override
	public void buildAnimations() {
		((CustomMenuAnimator) mMenuAnimator).buildRows(mRows, getCamera().getWidth(), getCamera().getHeight());
	}
}
