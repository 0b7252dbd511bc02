// Stand-in for AndEngine GLES1 (no registry serves it): a piece of music that keeps whether it is
// playing or paused, its looping and its volume. Nothing is heard.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
