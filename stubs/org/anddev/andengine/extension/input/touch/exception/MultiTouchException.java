// Stand-in for AndEngine's multi-touch extension (no registry serves it): multi-touch is unusable.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
