// Stand-in for AndEngine GLES1 (no registry serves it): what the game asks of the engine.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public static enum ScreenOrientation {
		LANDSCAPE
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Only the camera is kept; AndEngine also stores the other arguments and the sound and music
	 * flags.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
