// Stand-in for AndEngine GLES1 (no registry serves it): owns a game's music. Nothing is heard.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
