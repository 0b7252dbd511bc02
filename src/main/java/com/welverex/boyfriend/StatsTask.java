package com.welverex.boyfriend;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Writes a Stats (first parameter) to its file with the Context (second parameter), off the UI
 * thread.
 */
public class StatsTask extends AsyncTask<Object, Void, Boolean> {
	@Override
	protected Boolean doInBackground(final Object... pParams) {
		try {
			((Stats) pParams[0]).writeObject((Context) pParams[1]);
			return true;
		} catch (final IOException e) {
			Slog.i("Stats", e.toString());
			// false means the write failed. The error is logged at info level.
			return false;
		}
	}
}
