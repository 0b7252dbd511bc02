// Stand-in for AndEngine GLES1 (no registry serves it): a scene background. Nothing is drawn;
// onDraw lets a background follow the camera.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.engine.camera.Camera;

public class BaseBackground {
	public BaseBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onDraw(final Camera pCamera) {
	}
}
