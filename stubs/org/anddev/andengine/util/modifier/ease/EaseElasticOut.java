// Stand-in for AndEngine GLES1 (no registry serves it): named ease function, linear here.
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}
}
