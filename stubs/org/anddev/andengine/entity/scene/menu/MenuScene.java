// Stand-in for AndEngine GLES1 (no registry serves it): a scene of menu items in camera coordinates.
// An item touched on action-up goes to the click listener; its animator places the items.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
	private final Camera mCamera;
	protected final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	protected IMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(0);
		this.mCamera = pCamera;
		this.setOnAreaTouchListener(this);
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setMenuAnimator(final IMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	/**
	 * Empty in this stub; in AndEngine this switches drawing of the scene's background on or off.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/**
	 * Only action-up reaches the listener here; AndEngine's menu scene also selects and unselects
	 * items on down and move.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return pSceneTouchEvent.isActionUp() && this.mOnMenuItemClickListener != null
				&& this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
				final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
