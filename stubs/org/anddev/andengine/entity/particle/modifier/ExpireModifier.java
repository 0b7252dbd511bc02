// Stand-in for AndEngine GLES1 (no registry serves it): ends particles after their life time.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	/**
	 * The life time is ignored here. AndEngine ends each particle after it.
	 */
	public ExpireModifier(final float pLifeTime) {
	}
}
