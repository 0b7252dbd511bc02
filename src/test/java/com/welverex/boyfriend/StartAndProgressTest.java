/*
 * Covers the way into the game and the progress it keeps. LoadingScreen fills the static texture,
 * tiled texture, name map and sound fields of ParticlyActivity, and Play starts the game with
 * chapter, level and level count extras. Later tests cover the game's first build, a won round
 * whose Stats file a later Play reads back, pause and resume, a new intent rebuilding the scene,
 * and the Stats rules. Several tests first clear or swap those statics, so the assertions depend
 * only on the load under test.
 */
package com.welverex.boyfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The way into the game and the progress it keeps: LoadingScreen's loading and Play, the game's
 * start, a won round, pause and resume, a new intent, and the Stats rules.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndProgressTest {
	/**
	 * The preferences key holding the current level of chapter 1.
	 */
	private static final String LEVEL = "currentLevel_chapter1";

	@Test
	public void loadingScreenLoadsEveryTextureAndSound() throws Exception {
		// Every public static Sound field is nulled, so the check at the end proves that the load
		// set each of them again.
		for (final Field sound : sounds()) {
			sound.set(null, null);
		}
		ParticlyActivity.sTextures = null;
		ParticlyActivity.sTiledTextures = null;
		ParticlyActivity.mBombObjectMap.clear();
		ParticlyActivity.mNinjaObjectMap.clear();
		ParticlyActivity.mNinjaSubObjectMap.clear();

		Game.startLoading();

		final HashMap<String, TextureRegion> textures = ParticlyActivity.sTextures;
		final List<String> keys = new ArrayList<String>(Arrays.asList("particle", "particleWaypoint",
				"particleLauncher", "particle_c", "menuReset", "menuNext", "menuSelect", "menuWin", "menuHome",
				"menutime", "menurecord", "menuscore", "bottom", "red", "green", "white", "effect01"));
		for (int i = 1; i <= 5; i++) {
			keys.add("scoreimg" + i);
		}
		for (int i = 1; i <= 3; i++) {
			assertEquals("bombobject" + i, ParticlyActivity.mBombObjectMap.get(i));
			assertSize("bomb" + i + ".png", textures.get("bombobject" + i));
		}
		for (int i = 1; i <= 8; i++) {
			assertEquals("ninjaobject" + i, ParticlyActivity.mNinjaObjectMap.get(i));
			// Each object i has its halves at keys 2i - 1 and 2i, e.g. object 3 at keys 5 and 6.
			assertEquals("ninjasubobject" + i + "a", ParticlyActivity.mNinjaSubObjectMap.get(2 * i - 1));
			assertEquals("ninjasubobject" + i + "b", ParticlyActivity.mNinjaSubObjectMap.get(2 * i));
			assertSize("ninja" + i + ".png", textures.get("ninjaobject" + i));
			assertSize("ninja" + i + "sub1.png", textures.get("ninjasubobject" + i + "a"));
			assertSize("ninja" + i + "sub2.png", textures.get("ninjasubobject" + i + "b"));
		}
		assertEquals(3, ParticlyActivity.mBombObjectMap.size());
		assertEquals(8, ParticlyActivity.mNinjaObjectMap.size());
		assertEquals(16, ParticlyActivity.mNinjaSubObjectMap.size());
		keys.addAll(ParticlyActivity.mBombObjectMap.values());
		keys.addAll(ParticlyActivity.mNinjaObjectMap.values());
		keys.addAll(ParticlyActivity.mNinjaSubObjectMap.values());
		// The texture keys must match this list exactly: none missing and none extra.
		assertEquals(new HashSet<String>(keys), textures.keySet());
		assertSize("particle_launcher.png", textures.get("particleLauncher"));

		assertEquals(2, ParticlyActivity.sTiledTextures.size());
		final TiledTextureRegion sound = ParticlyActivity.sTiledTextures.get("menuSound");
		assertEquals(2, sound.getTileCount());
		assertEquals(64, sound.getTileWidth());
		assertEquals(64, sound.getTileHeight());
		final TiledTextureRegion bomb = ParticlyActivity.sTiledTextures.get("bombbomb");
		assertEquals(10, bomb.getTileCount());
		// bomb.png is cut into 2 columns and 5 rows, which gives the 10 tiles.
		assertEquals(png("bomb.png")[0] / 2, bomb.getTileWidth());
		assertEquals(png("bomb.png")[1] / 5, bomb.getTileHeight());

		// The loaded sounds must number 13.
		assertEquals(13, sounds().size());
		for (final Field field : sounds()) {
			assertTrue(field.getName(), field.get(null) instanceof Sound);
		}
	}

	@Test
	public void playReadsSavedStatsAndOpensLevelOne() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// The file name is made of the base name and the chapter suffix, stats_data_chapter1.
		final Stats saved = new Stats(context, "stats_data", "_chapter1");
		saved.setMaxLevel(4);
		saved.writeObject(context);
		// The level preference is set to 2, below the saved maximum of 4, to show which one Play
		// keeps.
		Game.prefs().edit().putInt(LEVEL, 2).commit();
		// Nulled so that the assertions below can only see stats that Play read.
		ParticlyActivity.sStats = null;
		final LoadingScreen loading = Game.startLoading().get();

		final Intent play = Game.tapPlay(loading);

		assertEquals(ParticlyActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(1, play.getIntExtra("chapter", 0));
		assertEquals(1, play.getIntExtra("level", 0));
		assertEquals(1, play.getIntExtra("levels", 0));
		assertTrue(loading.isFinishing());
		assertEquals(4, ParticlyActivity.sStats.getMaxLevel());
		assertEquals("stats_data_chapter1", ParticlyActivity.sStats.mFileName + ParticlyActivity.sStats.mFileExtra);
		// Play overwrites the stored level 2 with the saved maximum, 4.
		assertEquals(4, Game.prefs().getInt(LEVEL, 0));
	}

	@Test
	public void gameNeedsLoadedAssetsThenBuildsLevelOne() throws Exception {
		final Intent play = Game.tapPlay(Game.startLoading().get());
		final HashMap<String, TextureRegion> textures = ParticlyActivity.sTextures;
		// With no textures loaded the game must finish and start LoadingScreen; the finally block
		// puts the textures back for the rest of the test.
		ParticlyActivity.sTextures = null;
		try {
			final ParticlyActivity bare = Robolectric.buildActivity(ParticlyActivity.class, play).setup().get();
			assertTrue(bare.isFinishing());
			assertEquals(LoadingScreen.class.getName(),
					shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
		} finally {
			ParticlyActivity.sTextures = textures;
		}
		Game.prefs().edit().putInt("highscore_chapter1", 120).putBoolean("sound", false).commit();

		final ParticlyActivity game = Robolectric.buildActivity(ParticlyActivity.class, play).setup().get();
		Game.idle(0.05);

		assertEquals(2, game.mMoveSprite.size());
		final Sprite left = game.mMoveSprite.get(0);
		final Sprite right = game.mMoveSprite.get(1);
		assertTrue(left.getX() < 400 && right.getX() >= 400);
		// The two launchers sit at y 400, one on each side of x 400.
		assertEquals(400, left.getY(), 0);
		assertEquals(400, right.getY(), 0);
		// The countdown starts at 200, the score at 0, and the high score shows the 120 stored
		// above.
		assertEquals("200", Game.text(game, 393));
		assertEquals("0", Game.text(game, 520));
		assertEquals("120", Game.text(game, 247));
		assertFalse(game.mSound);
		assertFalse(Game.music(game).isPlaying());
		final float leftX = left.getX();
		final float rightX = right.getX();
		Game.idle(1);
		assertTrue(Math.abs(left.getX() - leftX) > 10 && Math.abs(right.getX() - rightX) > 10);
	}

	@Test
	public void wonRoundSavesStatsThatTheNextPlayReads() throws Exception {
		// AsyncTask work runs on the calling thread, so the file checks after roundWon do not race
		// a background task.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		final ParticlyActivity game = Game.startGame().get();
		final Stats played = ParticlyActivity.sStats;
		assertEquals(1, Game.prefs().getInt(LEVEL, 0));
		// Marks way point 3 as reached, so the round's save must keep it.
		game.mWayPoints.put(3, true);

		game.roundWon();
		Game.idle(0.1);

		assertTrue(game.getFileStreamPath("stats_data_chapter1").length() > 0);
		assertEquals(2, Game.prefs().getInt(LEVEL, 0));
		Game.tapPlay(Game.startLoading().get());
		final Stats read = ParticlyActivity.sStats;
		// The next Play builds a new Stats object from the file instead of keeping the old one.
		assertNotSame(played, read);
		assertEquals(2, read.getMaxLevel());
		final HashMap<Integer, Boolean> wayPoints = new HashMap<Integer, Boolean>();
		read.getLevel(1, wayPoints);
		assertEquals(Collections.singletonMap(3, true), wayPoints);
		assertEquals(2, Game.prefs().getInt(LEVEL, 0));
	}

	@Test
	public void pauseHoldsMusicAndCountdown() throws Exception {
		final ActivityController<ParticlyActivity> controller = Game.startGame();
		final ParticlyActivity game = controller.get();
		final Music music = Game.music(game);
		Game.idle(3.5);
		// After 3.5 s the countdown has dropped 3 whole seconds from 200.
		assertEquals("197", Game.text(game, 393));
		assertTrue(music.isPlaying());

		controller.pause();
		assertTrue(music.isPaused());
		// Five seconds spent paused must not count down.
		Game.idle(5);
		controller.resume();
		Game.idle(0.5);

		assertTrue(music.isPlaying());
		assertEquals("197", Game.text(game, 393));
		Game.idle(1);
		// The countdown goes on only once the game has resumed.
		assertEquals("196", Game.text(game, 393));
	}

	@Test
	public void newIntentRestartsTheRound() {
		final ActivityController<ParticlyActivity> controller = Game.startGame();
		final ParticlyActivity game = controller.get();
		Game.idle(3);
		// One cut puts 10 on the score, so the reset to 0 below can be seen.
		Game.cutOne(game);
		assertEquals("10", Game.text(game, 520));
		final Scene scene = game.mScene;
		final List<Sprite> launchers = game.mMoveSprite;

		controller.newIntent(new Intent(game, ParticlyActivity.class).putExtra("chapter", 1).putExtra("level", 1)
				.putExtra("levels", 1));

		assertTrue(game.mNinjaSprite.isEmpty() && game.mBombSprite.isEmpty());
		assertNotSame(scene, game.mScene);
		assertSame(game.mScene, game.getEngine().getScene());
		assertEquals(2, game.mMoveSprite.size());
		// The launchers must be newly made, not the two sprites from the old scene.
		assertFalse(launchers.contains(game.mMoveSprite.get(0)) || launchers.contains(game.mMoveSprite.get(1)));
		Game.idle(0.1);
		assertEquals("200", Game.text(game, 393));
		assertEquals("0", Game.text(game, 520));
	}

	@Test
	public void statsOnlyRaiseTheMaxLevelAndKeepWayPoints() {
		final Context context = RuntimeEnvironment.getApplication();
		final Stats stats = new Stats(context, "stats_data", "_chapter1");
		// No file has been saved yet, so readObject returns null.
		assertNull(stats.readObject(context));

		assertTrue(stats.setMaxLevel(3));
		// A lower maximum is refused with false, and the stored value stays 3.
		assertFalse(stats.setMaxLevel(2));
		assertEquals(3, stats.getMaxLevel());

		final HashMap<Integer, Boolean> saved = new HashMap<Integer, Boolean>();
		saved.put(1, true);
		saved.put(4, true);
		stats.saveLevel(2, 5, 1000L, saved);
		final HashMap<Integer, Boolean> wayPoints = new HashMap<Integer, Boolean>();
		stats.getLevel(1, wayPoints);
		// Nothing was saved for level 1, so its way points stay empty.
		assertTrue(wayPoints.isEmpty());
		stats.getLevel(2, wayPoints);
		assertEquals(saved, wayPoints);
	}

	private static List<Field> sounds() {
		final List<Field> sounds = new ArrayList<Field>();
		for (final Field field : ParticlyActivity.class.getFields()) {
			// getFields lists only public fields; of those, the static ones of type Sound are
			// kept.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == Sound.class) {
				sounds.add(field);
			}
		}
		return sounds;
	}

	/** Width and height from the PNG's header. */
	private static int[] png(final String name) throws IOException {
		try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().getAssets()
				.open("gfx/" + name))) {
			// A PNG begins with an 8-byte signature, then the IHDR chunk's 4-byte length and
			// 4-byte type; the width and height follow as big-endian ints.
			in.skipBytes(16);
			return new int[] { in.readInt(), in.readInt() };
		}
	}

	private static void assertSize(final String png, final TextureRegion region) throws IOException {
		assertEquals(png, png(png)[0], region.getWidth());
		assertEquals(png, png(png)[1], region.getHeight());
	}
}
