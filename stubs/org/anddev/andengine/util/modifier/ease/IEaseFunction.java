// Stand-in for AndEngine GLES1 (no registry serves it): maps the share of a modifier's time that has
// passed to the share of its change. The stand-in's ease functions are all linear.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public default float getPercentage(final float pPercentageTime) {
		return pPercentageTime;
	}
}
