// Stand-in for AndEngine GLES1 (no registry serves it): keeps the camera's aspect ratio on screen.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratios are ignored here; nothing is laid out.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
