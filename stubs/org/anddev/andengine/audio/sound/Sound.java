// Stand-in for AndEngine GLES1 (no registry serves it): a short sound that keeps whether it was
// last played or stopped. Nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	Sound() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
