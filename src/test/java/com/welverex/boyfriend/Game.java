package com.welverex.boyfriend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: runs the app as a user does, through the screen and the main looper.
 */
class Game {
	static void idle(final double pSeconds) {
		// Runs every main-looper task that falls due within the time. Anything below a whole
		// millisecond is dropped, so 0.0005 s idles nothing.
		shadowOf(Looper.getMainLooper()).idleFor((long) (pSeconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Starts LoadingScreen from the launcher intent and lets it load. */
	static ActivityController<LoadingScreen> startLoading() {
		// The launcher intent, so LoadingScreen starts as it does from the home screen.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welverex.boyfriend");
		final ActivityController<LoadingScreen> loading = Robolectric.buildActivity(LoadingScreen.class, launch).setup();
		idle(0.1);
		return loading;
	}

	/** Taps Play on a started LoadingScreen and returns the intent it sent. */
	static Intent tapPlay(final LoadingScreen pLoading) {
		// Play is at (400, 320) of the camera. A tap needs both the down and the up.
		touch(pLoading, MotionEvent.ACTION_DOWN, 400, 320);
		touch(pLoading, MotionEvent.ACTION_UP, 400, 320);
		idle(0.1);
		// null when the tap started nothing.
		return shadowOf(pLoading).getNextStartedActivity();
	}

	/** LoadingScreen, Play, then the game opened from Play's intent. */
	static ActivityController<ParticlyActivity> startGame() {
		// The game opens from the intent Play sent, with whatever extras it carries.
		final ActivityController<ParticlyActivity> game = Robolectric.buildActivity(ParticlyActivity.class,
				tapPlay(startLoading().get())).setup();
		idle(0.05);
		return game;
	}

	/** A touch on the render view at a point of the 800x480 camera, handled on the next tick. */
	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		send(pActivity, pAction, pX, pY);
		idle(0.02);
	}

	/** A touch sent to the render view with no tick after it, so several can reach one tick. */
	static void send(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View screen = screen(pActivity);
		final long now = SystemClock.uptimeMillis();
		// Converts camera points to view pixels. On a 1600x960 view, (400, 240) becomes (800,
		// 480).
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * screen.getWidth() / 800,
				pY * screen.getHeight() / 480, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The render view (the game's sits under its layout). */
	static View screen(final Activity pActivity) {
		final View view = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		// When the content's first child is a layout, the render view is that layout's first
		// child.
		return view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BasketballPref", Context.MODE_PRIVATE);
	}

	/** The game's music, which it keeps to itself. */
	static Music music(final ParticlyActivity pGame) {
		try {
			final Field field = ParticlyActivity.class.getDeclaredField("sMusic");
			field.setAccessible(true);
			return (Music) field.get(pGame);
		} catch (final ReflectiveOperationException e) {
			// Fails the test when the field can't be found or read.
			throw new AssertionError(e);
		}
	}

	/** A stroke from an empty corner onto the centre of an uncut object on screen. */
	static void cutOne(final ParticlyActivity pGame) {
		touch(pGame, MotionEvent.ACTION_DOWN, 2, 2);
		// Up to 100 tries 0.02 s apart, about 2 s of game time, for an object to come on screen.
		for (int tries = 0; tries < 100; tries++) {
			for (final NinjaSprite object : pGame.mNinjaSprite) {
				final float x = object.getX() + object.getWidth() / 2, y = object.getY() + object.getHeight() / 2;
				// Only uncut objects well inside the camera (x 100 to 700, y 60 to 380), so the
				// stroke still ends on them while they move.
				if (!object.getCut() && x > 100 && x < 700 && y > 60 && y < 380) {
					touch(pGame, MotionEvent.ACTION_MOVE, x, y);
					touch(pGame, MotionEvent.ACTION_UP, x, y);
					// Leaves time for the cut and its score to land.
					idle(0.05);
					return;
				}
			}
			idle(0.02);
		}
		throw new AssertionError("no object to cut");
	}

	/** The text of the HUD's ChangeableText at x. */
	static String text(final ParticlyActivity pGame, final float pX) {
		final Entity hud = pGame.mScene.getLastChild();
		for (int i = 0; i < hud.getChildCount(); i++) {
			// Texts are told apart by exact x. A HUD text moved elsewhere isn't found, and null is
			// returned.
			if (hud.getChild(i) instanceof ChangeableText && hud.getChild(i).getX() == pX) {
				return ((ChangeableText) hud.getChild(i)).getText();
			}
		}
		return null;
	}
}
