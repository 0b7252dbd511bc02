package com.welverex.boyfriend;

import android.util.Log;

/**
 * Game logging: debug lines only while ParticlyActivity.DEBUG is on.
 */
public class Slog {
	public static void d(final String pTag, final String pMessage) {
		if (ParticlyActivity.DEBUG) {
			Log.d(pTag, pMessage);
		}
	}

	public static void i(final String pTag, final String pMessage) {
		// Info lines are logged whatever DEBUG is.
		Log.i(pTag, pMessage);
	}
}
