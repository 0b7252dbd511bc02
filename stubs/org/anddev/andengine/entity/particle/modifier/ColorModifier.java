// Stand-in for AndEngine GLES1 (no registry serves it): tints particles over part of their life.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
	/**
	 * The arguments are ignored here. AndEngine tints between the two times.
	 */
	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
	}
}
