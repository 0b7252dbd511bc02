// Stand-in for AndEngine GLES1 (no registry serves it): a touchable item of a menu scene.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends Scene.ITouchArea {
	public int getID();

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);
}
