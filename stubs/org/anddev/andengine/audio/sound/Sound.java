// Stand-in for AndEngine GLES1 (no registry serves it): a short sound that can be played and
// stopped. Nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}

	public void stop() {
	}
}
