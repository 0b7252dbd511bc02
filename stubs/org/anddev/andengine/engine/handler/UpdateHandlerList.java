// Stand-in for AndEngine GLES1 (no registry serves it): a list of update handlers that tolerates a
// handler adding or removing handlers while it is called.
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	private static final long serialVersionUID = 1L;

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
