// Stand-in for AndEngine GLES1 (no registry serves it): fades particles over part of their life.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	/**
	 * The arguments are ignored here. AndEngine fades alpha between the two times.
	 */
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
