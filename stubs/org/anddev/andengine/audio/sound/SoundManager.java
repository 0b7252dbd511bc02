// Stand-in for AndEngine GLES1 (no registry serves it): owns a game's sounds. No sound is heard.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
