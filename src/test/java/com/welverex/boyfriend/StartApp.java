package com.welverex.boyfriend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the game as the launcher does, taps Play, lets the game run for 10 s and prints
 * what the screen holds. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welverex.boyfriend");
		final LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		// Play sits centred at y 280 of the 800x480 camera
		final View screen = ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
		final float x = 400f * screen.getWidth() / 800;
		final float y = 320f * screen.getHeight() / 480;
		final long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		final Intent play = shadowOf(loading).getNextStartedActivity();
		System.out.println("Play opened " + play.getComponent().getShortClassName() + " chapter "
				+ play.getIntExtra("chapter", 0) + " level " + play.getIntExtra("level", 0));
		final ParticlyActivity game = Robolectric.buildActivity(ParticlyActivity.class, play).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

		final Entity hud = game.mScene.getLastChild();
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChild(i) instanceof ChangeableText) {
				final ChangeableText text = (ChangeableText) hud.getChild(i);
				System.out.println("Text at " + text.getX() + ": " + text.getText());
			}
		}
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
