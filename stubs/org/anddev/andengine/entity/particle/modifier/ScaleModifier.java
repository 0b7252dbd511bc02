// Stand-in for AndEngine GLES1 (no registry serves it): scales particles over part of their life.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	/**
	 * The arguments are ignored here. AndEngine scales between the two times.
	 */
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
