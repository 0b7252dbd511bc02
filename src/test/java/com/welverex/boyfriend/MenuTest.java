/*
 * Drives the real game from the launcher through Play in Robolectric, then checks the HUD texts at
 * fixed x positions (393 countdown, 520 score, 247 high score), the sound icon and its stored
 * preference, pausing by three routes, reset, select, and the end menu at zero. Object motion is
 * judged by comparing strings of their positions, and menu items are tapped at their centres in
 * camera coordinates.
 */
package com.welverex.boyfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HUD texts, the sound icon, the pause menu and the end menu, played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Preference key that holds the chapter's high score.
	 */
	private static final String HIGH = "highscore_chapter1";
	/**
	 * Order matters: assertMenu reads its flags against this list index by index.
	 */
	private static final String[] ITEMS = { "menuWin", "menuNext", "menuReset", "menuSelect" };

	@Test
	public void hudShowsCountdownScoreAndStoredHighScore() {
		// A stored 5 has to show at start and then be beaten by the first cut, which is worth 10.
		Game.prefs().edit().putInt(HIGH, 5).commit();
		final ParticlyActivity game = start();
		assertEquals("200", Game.text(game, 393));
		assertEquals("0", Game.text(game, 520));
		assertEquals("5", Game.text(game, 247));
		Game.idle(0.8); // about 0.9 s in: no whole second yet
		assertEquals("200", Game.text(game, 393));
		// The countdown drops by whole seconds only, so 2.7 s gives 198.
		Game.idle(1.8); // about 2.7 s in
		assertEquals("198", Game.text(game, 393));
		Game.cutOne(game);
		assertEquals("10", Game.text(game, 520));
		assertEquals("10", Game.text(game, 247));
	}

	@Test
	public void soundIconTogglesSoundAndMusicAndIsKept() {
		final ParticlyActivity game = start();
		assertTrue(game.mSound);
		tapSound(game);
		assertFalse(game.mSound);
		assertEquals(1, soundIcon(game).getCurrentTileIndex());
		assertFalse(Game.prefs().getBoolean("sound", true));
		assertFalse(Game.music(game).isPlaying());
		tapSound(game);
		assertTrue(game.mSound);
		assertEquals(0, soundIcon(game).getCurrentTileIndex());
		assertTrue(Game.prefs().getBoolean("sound", false));
		assertTrue(Game.music(game).isPlaying());
		// A third tap leaves sound off, so the next start has to read it back as off.
		tapSound(game);
		game.finish();

		final ParticlyActivity next = start();
		assertFalse(next.mSound);
		assertEquals(1, soundIcon(next).getCurrentTileIndex());
		assertFalse(Game.music(next).isPlaying());
	}

	@Test
	public void homeBackAndMenuKeyPauseTheGameUntilNext() {
		Game.prefs().edit().putInt(HIGH, 7).commit();
		final ParticlyActivity game = start();
		Game.idle(2.6);
		for (int way = 0; way < 3; way++) {
			// Removed each round so the pause has to write the high score again, and it comes back
			// as 7.
			Game.prefs().edit().remove(HIGH).commit();
			final String before = Game.text(game, 393);
			final String moving = positions(game);
			assertFalse(moving.isEmpty());
			Game.idle(0.1);
			assertNotEquals(moving, positions(game));
			if (way == 0) {
				// The spot of the pause icon, at the bottom right of the camera.
				Game.touch(game, MotionEvent.ACTION_DOWN, 776, 451);
				Game.touch(game, MotionEvent.ACTION_UP, 776, 451);
			} else {
				key(game, way == 1 ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU);
			}
			assertTrue("menu open, way " + way, game.mScene.hasChildScene());
			assertMenu(game, false, true, true, true);
			assertEquals(7, Game.prefs().getInt(HIGH, -1));
			// While the menu is open, nothing moves and the countdown holds for 2 s.
			final String paused = positions(game);
			Game.idle(2);
			assertEquals(paused, positions(game));
			assertEquals(before, Game.text(game, 393));

			// Next resumes the game: the countdown continues from where it stopped and the objects
			// move again.
			tapItem(game, "menuNext");
			assertFalse(game.mScene.hasChildScene());
			assertEquals(before, Game.text(game, 393));
			assertNotEquals(paused, positions(game));
			Game.idle(1.5);
			assertTrue(Integer.parseInt(Game.text(game, 393)) < Integer.parseInt(before));
		}
	}

	@Test
	public void resetStartsTheLevelAgain() {
		final ParticlyActivity game = start();
		Game.idle(2.6);
		Game.cutOne(game);
		assertEquals("10", Game.text(game, 520));
		final Scene old = game.mScene;
		key(game, KeyEvent.KEYCODE_BACK);
		tapItem(game, "menuReset");
		// Reset builds a new Scene, with the score back to 0 and the countdown at 200, while the
		// high score from the cut stays 10.
		assertNotSame(old, game.mScene);
		assertFalse(game.mScene.hasChildScene());
		assertEquals("0", Game.text(game, 520));
		assertEquals("200", Game.text(game, 393));
		assertEquals("10", Game.text(game, 247));
		Game.idle(1.2);
		assertEquals("199", Game.text(game, 393));
	}

	@Test
	public void selectClosesTheGame() {
		final ParticlyActivity game = start();
		key(game, KeyEvent.KEYCODE_MENU);
		assertFalse(game.isFinishing());
		tapItem(game, "menuSelect");
		assertTrue(game.isFinishing());
	}

	@Test
	public void gameOverAtZeroStoresHighScoreAndShowsEndMenu() {
		final ParticlyActivity game = start();
		Game.idle(2.6);
		Game.cutOne(game);
		key(game, KeyEvent.KEYCODE_BACK); // the pause menu first, so the end menu has to change what it shows
		Game.prefs().edit().remove(HIGH).commit();
		tapItem(game, "menuNext");
		// The countdown has not reached zero after 190 s; the loop then waits up to 20 s more for
		// the end menu.
		Game.idle(190);
		assertFalse(game.mScene.hasChildScene());
		for (int i = 0; i < 200 && !game.mScene.hasChildScene(); i++) {
			Game.idle(0.1);
		}
		// At zero the end menu shows the win item and Reset and hides Next and Select, and the
		// score of 10 is stored as the high score.
		assertTrue(game.mScene.hasChildScene());
		assertEquals("0", Game.text(game, 393));
		assertEquals(10, Game.prefs().getInt(HIGH, -1));
		assertMenu(game, true, false, true, false);
	}

	private static ParticlyActivity start() {
		final ParticlyActivity game = Game.startGame().get();
		// A fixed seed makes the game's later draws from mRandom repeat between runs.
		game.mRandom = new Random(3);
		Game.idle(0.05);
		return game;
	}

	private static void key(final ParticlyActivity pGame, final int pCode) {
		// Both halves of a key press, then a short idle so the game handles it.
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pCode));
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pCode));
		Game.idle(0.05);
	}

	private static void tapSound(final ParticlyActivity pGame) {
		// The sound icon, whose AnimatedSprite sits at x 5 on the HUD layer.
		Game.touch(pGame, MotionEvent.ACTION_DOWN, 37, 448);
		Game.touch(pGame, MotionEvent.ACTION_UP, 37, 448);
	}

	private static AnimatedSprite soundIcon(final ParticlyActivity pGame) {
		final org.anddev.andengine.entity.Entity hud = pGame.mScene.getLastChild();
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChild(i) instanceof AnimatedSprite && hud.getChild(i).getX() == 5) {
				return (AnimatedSprite) hud.getChild(i);
			}
		}
		throw new AssertionError("no sound icon");
	}

	private static Sprite item(final ParticlyActivity pGame, final String pKey) {
		// Works only while a CustomMenuScene is open as the child scene; the cast fails otherwise.
		return (Sprite) ((CustomMenuScene) pGame.mScene.getChildScene()).mItems.get(pKey);
	}

	private static void tapItem(final ParticlyActivity pGame, final String pKey) {
		final Sprite item = item(pGame, pKey);
		// The item's centre in camera coordinates; Game.touch scales it to the view.
		final float x = item.getX() + item.getWidth() / 2, y = item.getY() + item.getHeight() / 2;
		Game.touch(pGame, MotionEvent.ACTION_DOWN, x, y);
		Game.touch(pGame, MotionEvent.ACTION_UP, x, y);
		Game.idle(0.05);
	}

	/** The items shown are the expected ones, inside the camera and clear of each other. */
	private static void assertMenu(final ParticlyActivity pGame, final boolean... pVisible) {
		final ArrayList<Sprite> shown = new ArrayList<Sprite>();
		for (int i = 0; i < ITEMS.length; i++) {
			assertEquals(ITEMS[i], pVisible[i], item(pGame, ITEMS[i]).isVisible());
			if (pVisible[i]) {
				shown.add(item(pGame, ITEMS[i]));
			}
		}
		float left = 800, top = 480, right = 0, bottom = 0;
		for (final Sprite a : shown) {
			left = Math.min(left, a.getX());
			top = Math.min(top, a.getY());
			right = Math.max(right, a.getX() + a.getWidth());
			bottom = Math.max(bottom, a.getY() + a.getHeight());
			assertTrue(a.getX() >= 0 && a.getY() >= 0 && a.getX() + a.getWidth() <= 800 && a.getY() + a.getHeight() <= 480);
			for (final Sprite b : shown) {
				// Two boxes are apart when one lies wholly left of, right of, above or below the
				// other, and touching edges count as apart.
				assertTrue(a == b || a.getX() + a.getWidth() <= b.getX() || b.getX() + b.getWidth() <= a.getX()
						|| a.getY() + a.getHeight() <= b.getY() || b.getY() + b.getHeight() <= a.getY());
			}
		}
		// The bounding box of the shown items has to be centred on (400, 240) within half a pixel,
		// which the centring in buildRows gives.
		assertEquals(400, (left + right) / 2, 0.5f);
		assertEquals(240, (top + bottom) / 2, 0.5f);
	}

	private static String positions(final ParticlyActivity pGame) {
		final StringBuilder s = new StringBuilder();
		for (final NinjaSprite object : pGame.mNinjaSprite) {
			// Equal strings mean that no object moved between the two reads.
			s.append(object.getX()).append(',').append(object.getY()).append(';');
		}
		return s.toString();
	}
}
