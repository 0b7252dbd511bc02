// Stand-in for AndEngine's multi-touch extension (no registry serves it): the stand-in engine hands
// on the first pointer only, so the controller carries nothing.
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
	}
}
