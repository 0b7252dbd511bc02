// Stand-in for AndEngine GLES1 (no registry serves it): debug logging through android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}
}
