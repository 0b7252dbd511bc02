// Stand-in for AndEngine GLES1 (no registry serves it): whether touches wait for the update thread.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}

	public boolean isRunOnUpdateThread() {
		return this.mRunOnUpdateThread;
	}
}
