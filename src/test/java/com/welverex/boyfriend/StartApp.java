package com.welverex.boyfriend;

import android.content.Intent;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens the game as the launcher does, taps Play on the screen, lets the game run for
 * 10 s and prints what the screen holds. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		// The Play intent builds the game as a tap on Play on the loading screen would.
		final Intent play = Game.tapPlay(Game.startLoading().get());
		System.out.println("Play opened " + play.getComponent().getShortClassName() + ", chapter "
				+ play.getIntExtra("chapter", 0) + ", level " + play.getIntExtra("level", 0));
		final ParticlyActivity game = Robolectric.buildActivity(ParticlyActivity.class, play).setup().get();
		// The game runs for 10 s, so launchers have thrown and the countdown has moved.
		Game.idle(10);

		System.out.println("Countdown " + Game.text(game, 393) + ", score " + Game.text(game, 520) + ", high score "
				+ Game.text(game, 247));
		for (final NinjaSprite object : game.mNinjaSprite) {
			System.out.println("Object of type " + object.getType() + " at " + object.getX() + ", " + object.getY());
		}
		for (final NinjaSprite bomb : game.mBombSprite) {
			System.out.println("Bomb of type " + bomb.getType() + " at " + bomb.getX() + ", " + bomb.getY());
		}
		for (final Entity launcher : game.mMoveSprite) {
			System.out.println("Launcher at " + launcher.getX() + ", " + launcher.getY());
		}
	}
}
