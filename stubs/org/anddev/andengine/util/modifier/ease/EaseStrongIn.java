// Stand-in for AndEngine GLES1 (no registry serves it): named ease function, linear here.
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() {
		return INSTANCE;
	}
}
