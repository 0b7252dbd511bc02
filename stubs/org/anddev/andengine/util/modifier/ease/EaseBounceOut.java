// Stand-in for AndEngine GLES1 (no registry serves it): named ease function, linear here.
package org.anddev.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}
}
