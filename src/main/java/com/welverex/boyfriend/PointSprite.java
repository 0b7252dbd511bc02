package com.welverex.boyfriend;

/**
 * One point of the blade trail; time counts the frames since it was touched.
 */
public class PointSprite {
	public int x;
	public int y;
	/**
	 * Coordinates are whole pixels. time starts at 0.
	 */
	public int time = 0;

	public PointSprite(final int pX, final int pY) {
		x = pX;
		y = pY;
	}
}
