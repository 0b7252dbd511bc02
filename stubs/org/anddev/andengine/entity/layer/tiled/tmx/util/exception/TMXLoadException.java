// Stand-in for AndEngine GLES1 (no registry serves it): a TMX map could not be loaded.
package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
