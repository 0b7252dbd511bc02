// Stand-in for AndEngine GLES1 (no registry serves it): the active manager of vertex buffers. There
// are no GPU buffers here; it only keeps which instance is active.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static BufferObjectManager sActiveInstance;

	public static void setActiveInstance(final BufferObjectManager pActiveInstance) {
		sActiveInstance = pActiveInstance;
	}
}
