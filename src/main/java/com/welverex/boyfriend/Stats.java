package com.welverex.boyfriend;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Progress of one chapter, kept in the app's private file named by mFileName + mFileExtra: the
 * highest unlocked level and, for each won level, its attempts, time and way-points.
 */
public class Stats implements Serializable {
	/**
	 * Saved files are matched against this class. A changed UID or changed field types makes old
	 * files unreadable, which readObject reports as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The file names are saved with the object, so a read Stats keeps the names it was written
	 * under until setFile.
	 */
	public String mFileName;
	public String mFileExtra;
	private int mMaxLevel = 0;
	private final HashMap<Integer, Level> mLevels = new HashMap<Integer, Level>();

	private static class Level implements Serializable {
		private static final long serialVersionUID = 1L;

		int mAttempts;
		long mTime;
		HashMap<Integer, Boolean> mWayPoints;
	}

	public Stats(final Context pContext, final String pFileName, final String pFileExtra) {
		setFile(pFileName, pFileExtra);
	}

	public void setFile(final String pFileName, final String pFileExtra) {
		mFileName = pFileName;
		mFileExtra = pFileExtra;
	}

	/**
	 * Returns the Stats saved in this object's file, or null when there is none or it can't be read.
	 */
	public Stats readObject(final Context pContext) {
		// Returns a new object. This one is left unchanged.
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(pContext.openFileInput(mFileName + mFileExtra));
			return (Stats) in.readObject();
		} catch (final IOException e) {
			return null;
		} catch (final ClassNotFoundException e) {
			return null;
		} catch (final ClassCastException e) {
			// The file held an object of another class.
			return null;
		} finally {
			if (in != null) {
				try {
					// A failed close is ignored. An object already read is still returned.
					in.close();
				} catch (final IOException e) {
				}
			}
		}
	}

	/**
	 * Uses the same lock as the setters, so a write off the UI thread never sees the maps change
	 * midway.
	 */
	public synchronized void writeObject(final Context pContext) throws IOException {
		ObjectOutputStream out = null;
		try {
			// MODE_PRIVATE replaces any earlier contents of the file.
			out = new ObjectOutputStream(pContext.openFileOutput(mFileName + mFileExtra, Context.MODE_PRIVATE));
			out.writeObject(this);
		} finally {
			if (out != null) {
				// A failed close is thrown to the caller.
				out.close();
			}
		}
	}

	/**
	 * Keeps the larger of the saved and the given level; true when the given one was larger.
	 */
	public synchronized boolean setMaxLevel(final int pLevel) {
		// An equal level returns false and changes nothing.
		if (pLevel > mMaxLevel) {
			mMaxLevel = pLevel;
			return true;
		}
		return false;
	}

	public int getMaxLevel() {
		return mMaxLevel;
	}

	/**
	 * Puts the way-points saved for the level into pWayPoints.
	 */
	public synchronized void getLevel(final int pLevel, final HashMap<Integer, Boolean> pWayPoints) {
		final Level level = mLevels.get(pLevel);
		if (level != null) {
			// Adds to pWayPoints without clearing it. A level never saved leaves the map as it
			// was.
			pWayPoints.putAll(level.mWayPoints);
		}
	}

	public synchronized void saveLevel(final Integer pLevel, final int pAttempts, final long pTime,
			final HashMap<Integer, Boolean> pWayPoints) {
		final Level level = new Level();
		level.mAttempts = pAttempts;
		level.mTime = pTime;
		// A copy, so later changes to the caller's map don't reach the saved level.
		level.mWayPoints = new HashMap<Integer, Boolean>(pWayPoints);
		// Replaces any earlier record of the same level.
		mLevels.put(pLevel, level);
	}
}
