// Stand-in for AndEngine GLES1 (no registry serves it): a parallax background that scrolls by a rate
// per second; nothing is drawn, so it holds its shapes only.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	/**
	 * The change per second is ignored here. AndEngine scrolls the parallax by it each second.
	 */
	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
	}
}
