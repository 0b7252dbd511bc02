// Stand-in for AndEngine GLES1 (no registry serves it): runs the posted runnables on its next update.
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	public synchronized void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (this) {
			runnables = new ArrayList<Runnable>(this.mRunnables);
			this.mRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
	}

	@Override
	public synchronized void reset() {
		this.mRunnables.clear();
	}
}
