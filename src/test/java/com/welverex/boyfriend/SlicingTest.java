/*
 * Drives a started game through short engine ticks and touch events, with a seeded Random subclass
 * put in place of the game's dice so each test can choose which object or bomb the next throw
 * yields. The shared seen map holds every sprite in flight and its y at the last tick. fresh() and
 * tick() compare against it to spot new throws, and nextThrow, intervals and throwBomb build on
 * that. stroke and move touch down on an empty spot, move through each sprite's centre, then lift.
 * Assertions read the score and countdown through Game.text, and find blade lines and bonus images
 * among the children of the scene's last child.
 */
package com.welverex.boyfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.badlogic.gdx.physics.box2d.Body;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Throws, slicing and bombs, played through the screen of a game opened from Play. */
@RunWith(RobolectricTestRunner.class)
public class SlicingTest {
	/** The game's dice: object type = type + 1; six == 5 gives the first launcher's fuse bomb, sixteen 14/13 the second's bomb 2/3. */
	static class Rigged extends Random {
		/**
		 * All three default to 0 and are returned for the bounds 8, 6 and 16; tests set them just
		 * before a throw and reset them after it.
		 */
		int type, six, sixteen;

		Rigged() {
			// A fixed seed keeps every unrigged draw repeatable from run to run.
			super(7);
		}

		@Override
		public int nextInt(final int pBound) {
			// Only the bounds 8, 6 and 16 are rigged; any other bound falls through to the seeded
			// generator.
			return pBound == 8 ? type : pBound == 6 ? six : pBound == 16 ? sixteen : super.nextInt(pBound);
		}
	}

	private final Rigged dice = new Rigged();
	/** Sprites in flight at the last tick, with their y then. */
	private final Map<NinjaSprite, Float> seen = new HashMap<NinjaSprite, Float>();
	private ParticlyActivity game;

	@Before
	public void start() {
		// Swapped in right after the start so that throws from here on use the rigged values.
		game = Game.startGame().get();
		game.mRandom = dice;
	}

	@Test
	public void launchersThrowObjectsUpOnTheirTimers() {
		// One list of throw times for each launcher index that launcher() returns.
		final List<List<Long>> times = new ArrayList<List<Long>>();
		for (int l = 0; l < 3; l++) {
			times.add(new ArrayList<Long>());
		}
		List<NinjaSprite> fresh = new ArrayList<NinjaSprite>();
		final List<Float> startY = new ArrayList<Float>();
		// 700 ticks of 0.016 s is about 11.2 s, so even the 2.5 s launcher throws at least 4
		// times.
		for (int i = 0; i < 700; i++) {
			final List<NinjaSprite> thrown = tick();
			// Each sprite thrown last tick must be higher one tick later; screen y grows downward,
			// so its y must be smaller.
			for (int k = 0; k < fresh.size(); k++) {
				assertTrue("rises", fresh.get(k).getY() < startY.get(k));
			}
			fresh = thrown;
			startY.clear();
			for (final NinjaSprite s : thrown) {
				assertTrue(game.mNinjaSprite.contains(s) && s.isVisible());
				assertSame(game.mScene.getFirstChild(), s.getParent());
				startY.add(s.getY());
				times.get(launcher(s)).add(SystemClock.uptimeMillis());
			}
		}
		final float[] every = { 2f, 1.5f, 2.5f };
		for (int l = 0; l < 3; l++) {
			assertTrue(times.get(l).size() >= 4);
			for (int k = 1; k < times.get(l).size(); k++) {
				// Gaps between a launcher's throws must match 2, 1.5 and 2.5 s within 0.04 s,
				// about two and a half ticks.
				assertEquals(every[l], (times.get(l).get(k) - times.get(l).get(k - 1)) / 1000f, 0.04);
			}
		}
	}

	@Test
	public void fallenObjectsGoBackToTheirPoolsAndAreThrownAgain() {
		final NinjaSprite first = nextThrow(-1);
		long below = 0, left = 0;
		boolean again = false;
		for (int i = 0; i < 1250; i++) {
			// A copy taken before the tick; a sprite that is in it but not in seen afterwards left
			// the game's lists during this tick.
			final Map<NinjaSprite, Float> before = new HashMap<NinjaSprite, Float>(seen);
			final boolean thrown = tick().contains(first);
			for (final Map.Entry<NinjaSprite, Float> e : before.entrySet()) {
				if (!seen.containsKey(e.getKey())) {
					assertTrue("left only well below the screen", e.getValue() > 680);
					assertFalse(e.getKey().isVisible());
				}
			}
			// Each of below and left keeps only the first time its condition holds: first passing
			// y 680, and first dropping out of the lists.
			below = below == 0 && first.getY() > 680 ? SystemClock.uptimeMillis() : below;
			left = left == 0 && !seen.containsKey(first) ? SystemClock.uptimeMillis() : left;
			if (thrown && !again) { // it may be recycled and thrown again within one tick
				// If first was removed and thrown again within one tick, left is still 0 and the
				// current time is used, so the gap from passing 680 is still checked against 2050
				// ms.
				assertTrue("gone at the next cleanup pass", (left > 0 ? left : SystemClock.uptimeMillis()) - below <= 2050);
				assertTrue(first.isVisible() && game.mNinjaSprite.contains(first));
				again = true;
			}
		}
		assertTrue("thrown again", again);
		// fallen objects' bodies leave the physics world with them
		int bodies = 0;
		// The loop only counts the bodies that the world returns.
		for (final Body body : game.mPhysicsWorld.getBodies()) {
			bodies++;
		}
		assertEquals(game.mNinjaSprite.size(), bodies);
	}

	@Test
	public void dragDrawsTheBladeUntilTouchUp() {
		assertTrue(bladeLines().isEmpty());
		Game.touch(game, MotionEvent.ACTION_DOWN, 100, 100);
		Game.touch(game, MotionEvent.ACTION_MOVE, 150, 120);
		Game.touch(game, MotionEvent.ACTION_MOVE, 200, 140);
		final List<Line> lines = bladeLines();
		assertEquals(30, lines.size());
		int joined = 0;
		for (final Line line : lines) {
			// back and front line from the first trail point to the second, drawn 3 px on along the stroke
			joined += line.getX() == 150 && line.getY() == 120 && line.getX2() == 202 && line.getY2() == 141 ? 1 : 0;
		}
		assertEquals(2, joined);
		Game.touch(game, MotionEvent.ACTION_UP, 200, 140);
		// The idle after touch-up gives the game a tick to hide the blade.
		Game.idle(0.05);
		assertTrue(bladeLines().isEmpty());
		// a new stroke elsewhere takes the lines again, and none of them stands on the old stroke
		Game.touch(game, MotionEvent.ACTION_DOWN, 700, 50);
		Game.idle(0.05);
		assertEquals(30, bladeLines().size());
		for (final Line line : bladeLines()) {
			assertTrue(line.getX() < 100 && line.getY() < 100);
		}
	}

	@Test
	public void movingAcrossAnObjectCutsItInTwoHalvesForTenPoints() {
		// A type of 3 yields object type 4, which is why the halves below must have type 4 and the
		// texture ninjasubobject4a.
		dice.type = 3;
		final NinjaSprite object = nextThrow(-1);
		dice.type = 0; // later throws come from another pool
		// Gives the object 0.2 s to rise before it is cut.
		Game.idle(0.2);
		stroke(object);
		assertFalse(game.mNinjaSprite.contains(object));
		assertEquals(1, game.mSubSpritea.size());
		assertEquals(1, game.mSubSpriteb.size());
		for (final NinjaSprite half : new NinjaSprite[] { game.mSubSpritea.get(0), game.mSubSpriteb.get(0) }) {
			assertEquals(4, half.getType());
			assertTrue(half.isVisible());
			assertSame(game.mScene.getFirstChild(), half.getParent());
		}
		assertSame(ParticlyActivity.sTextures.get("ninjasubobject4a"), game.mSubSpritea.get(0).getTextureRegion());
		// One cut is worth 10 points.
		assertEquals("10", score());
	}

	@Test
	public void twoObjectsCrossedInOneTickAreBothCut() {
		NinjaSprite a = null, b = null;
		// Searches for up to 500 idles of 0.02 s for two objects whose centres both lie between x
		// 100 and 700 and y 60 and 380, and more than 150 px apart across.
		for (int i = 0; b == null; i++) {
			assertTrue(i < 500);
			Game.idle(0.02);
			// Cleared on every pass so that a and b are found in the same tick.
			a = b = null;
			for (final NinjaSprite s : game.mNinjaSprite) {
				final float x = s.getX() + s.getWidth() / 2, y = s.getY() + s.getHeight() / 2;
				if (x > 100 && x < 700 && y > 60 && y < 380) {
					if (a == null) {
						a = s;
					} else if (b == null && Math.abs(x - a.getX() - a.getWidth() / 2) > 150) {
						b = s;
					}
				}
			}
		}
		Game.touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		Game.send(game, MotionEvent.ACTION_MOVE, a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
		Game.send(game, MotionEvent.ACTION_MOVE, b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
		// Both moves are sent before this single idle, so the game handles them in one tick.
		Game.idle(0.05);
		Game.touch(game, MotionEvent.ACTION_UP, 10, 10);
		// Two cuts at 10 each give 20.
		assertEquals("20", score());
		assertFalse(game.mNinjaSprite.contains(a));
		assertFalse(game.mNinjaSprite.contains(b));
		assertEquals(2, game.mSubSpritea.size());
		for (final NinjaSprite s : game.mNinjaSprite) {
			assertFalse(s.getCut());
		}
	}

	@Test
	public void strokeWorthMoreThanFiftyShowsTheBonus() {
		// Five cuts are worth 50 and show no bonus; six are worth 60 and show one.
		assertEquals(0, bonusAfterStrokeOf(5));
		assertEquals(1, bonusAfterStrokeOf(6));
	}

	@Test
	public void fuseBombTakesTenSecondsAndShakesTheScreen() {
		// Launcher 0 with six set to 5 throws the fuse bomb, type 1.
		final NinjaSprite bomb = throwBomb(0, 1);
		final long start = SystemClock.uptimeMillis();
		final int before = countdown();
		stroke(bomb);
		// The camera's centre at rest is 400, 240; any shift of it means the screen is shaking.
		assertTrue("shaking", game.mCamera.getCenterX() != 400 || game.mCamera.getCenterY() != 240);
		// Two seconds have run off the countdown, and the bomb takes 10 more.
		assertEquals(before - 2 - 10, countdownTwoSecondsAfter(start));
		// By two seconds after the cut, the shake is over and the camera is back at rest.
		assertEquals(400, game.mCamera.getCenterX(), 0);
		assertEquals(240, game.mCamera.getCenterY(), 0);
	}

	@Test
	public void fuseFireStaysOnItsBombWhenAnEarlierOneIsCut() {
		final NinjaSprite first = throwBomb(0, 1);
		final NinjaSprite second = throwBomb(0, 1);
		// Taken right after the second throw, the last particle system is the one attached to the
		// second bomb.
		final ParticleSystem fire = game.mParticleSystems.get(game.mParticleSystems.size() - 1);
		stroke(first);
		Game.idle(0.1);
		assertTrue(fire.isVisible());
		// The emitter must follow the second bomb, not stay where the first bomb was cut.
		assertEquals(second.getX(), fire.getParticleEmitter().getCenterX(), 0);
		assertEquals(second.getY(), fire.getParticleEmitter().getCenterY(), 0);
	}

	@Test
	public void secondBombGivesFifteenSecondsInSlowMotionWithFasterLaunchers() {
		final NinjaSprite bomb = throwBomb(1, 2);
		final long start = SystemClock.uptimeMillis();
		final int before = countdown();
		stroke(bomb);
		assertTrue(ParticlyActivity.isSlowMotionActive);
		// Two seconds have passed, and the bomb adds 15.
		assertEquals(before - 2 + 15, countdownTwoSecondsAfter(start));
		// a 1 s launcher at half speed: every 2 s (without the faster launcher 4 s, without slow motion 1 s)
		assertEvery(2, intervals(0, 10), 4);
		// About 2 s after the cut plus 10 s of intervals plus 2.7 s is near 14.75 s, so slow
		// motion is still on; 0.6 s more, near 15.35 s, turns it off.
		Game.idle(2.7);
		assertTrue(ParticlyActivity.isSlowMotionActive);
		Game.idle(0.6);
		assertFalse(ParticlyActivity.isSlowMotionActive);
		// Once slow motion is off, launcher 0 is back to a throw every 2 s.
		assertEvery(2, intervals(0, 7), 2);
	}

	@Test
	public void thirdBombGivesHundredPointsAndSpeedsTheFirstLauncherForTenSeconds() {
		// Launcher 1 with sixteen set to 13 throws bomb type 3.
		stroke(throwBomb(1, 3));
		assertEquals("100", score());
		// Over 9.5 s at one throw per 0.3 s, about 31 throws are due, and at least 25 are
		// required.
		assertEvery(0.3f, intervals(0, 9.5), 25);
		Game.idle(1);
		// One more second passes the 10 s mark, and launcher 0 returns to its 2 s timer.
		assertEvery(2, intervals(0, 7), 2);
	}

	@Test
	public void recycledObjectIsCuttableAgain() {
		final NinjaSprite object = nextThrow(-1);
		stroke(object);
		assertEquals("10", score());
		// Waits up to 600 ticks for a later throw to hand out the same object again.
		for (int i = 0; !tick().contains(object); i++) {
			assertTrue("a later throw hands it out again", i < 600);
		}
		Game.idle(0.1);
		stroke(object);
		assertEquals("20", score());
		// Two cuts of the same object leave two pairs of halves.
		assertEquals(2, game.mSubSpritea.size());
		assertEquals(2, game.mSubSpriteb.size());
	}

	@Test
	public void eachObjectAndBombIsCutOnlyOnce() {
		final NinjaSprite bomb = throwBomb(1, 3);
		Game.touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		// Five moves over the same bomb must score its 100 only once.
		for (int i = 0; i < 5; i++) {
			move(bomb);
		}
		assertEquals("100", score());
		final NinjaSprite object = nextThrow(-1);
		Game.idle(0.1);
		final float x = object.getX() + object.getWidth() / 2;
		final float y = object.getY() + object.getHeight() / 2;
		// several moves across it reaching the game in one tick, as a fast finger sends them
		for (int i = 0; i < 4; i++) {
			Game.send(game, MotionEvent.ACTION_MOVE, x, y);
		}
		Game.idle(0.05);
		Game.touch(game, MotionEvent.ACTION_UP, 10, 10);
		// The bomb's 100 plus one object's 10.
		assertEquals("110", score());
		assertEquals(1, game.mSubSpritea.size());
		assertEquals(1, game.mSubSpriteb.size());
	}

	/** One engine tick; returns the objects and bombs thrown in it (also one recycled and thrown again within the tick). */
	private List<NinjaSprite> tick() {
		// 0.016 s is about one frame at 60 per second.
		Game.idle(0.016);
		return fresh();
	}

	private List<NinjaSprite> fresh() {
		final List<NinjaSprite> all = new ArrayList<NinjaSprite>(game.mNinjaSprite);
		all.addAll(game.mBombSprite);
		final List<NinjaSprite> fresh = new ArrayList<NinjaSprite>();
		final Map<NinjaSprite, Float> now = new HashMap<NinjaSprite, Float>();
		for (final NinjaSprite s : all) {
			final Float before = seen.get(s);
			// A sprite counts as thrown if it was not in flight last tick, or if it was below y
			// 680 then and is now at or above 485, as when a fallen sprite is recycled back to a
			// launcher: last y 700, now 480, gives a throw.
			if (before == null || before > 680 && s.getY() <= 485) {
				fresh.add(s);
			}
			now.put(s, s.getY());
		}
		// seen is replaced by this tick's sprites, so sprites that left the lists drop out of it.
		seen.clear();
		seen.putAll(now);
		return fresh;
	}

	/** The launcher of a sprite on the tick it was thrown: 0 left, 1 right, 2 the one below the screen. */
	private static int launcher(final NinjaSprite pSprite) {
		// A y below 480 means the launcher under the screen; otherwise x 400, the camera's resting
		// centre, divides left from right.
		return pSprite.getY() > 480 ? 2 : pSprite.getX() < 400 ? 0 : 1;
	}

	/** The next sprite thrown by that launcher (-1: by any). */
	private NinjaSprite nextThrow(final int pLauncher) {
		// Brings seen up to date first, so sprites already in flight are not taken as new throws.
		fresh();
		// Gives up after 1000 ticks, about 16 s.
		for (int i = 0; i < 1000; i++) {
			for (final NinjaSprite s : tick()) {
				if (pLauncher < 0 || launcher(s) == pLauncher) {
					return s;
				}
			}
		}
		throw new AssertionError("nothing thrown");
	}

	/** Seconds between the throws of a launcher over the next pSeconds. */
	private List<Float> intervals(final int pLauncher, final double pSeconds) {
		fresh();
		final List<Float> out = new ArrayList<Float>();
		long last = -1;
		// pSeconds / 0.016 ticks, e.g. 10 s gives 625 ticks.
		for (int i = 0; i < pSeconds / 0.016; i++) {
			for (final NinjaSprite s : tick()) {
				if (launcher(s) == pLauncher) {
					final long now = SystemClock.uptimeMillis();
					// The first throw only sets last; each later throw adds one gap.
					if (last >= 0) {
						out.add((now - last) / 1000f);
					}
					last = now;
				}
			}
		}
		return out;
	}

	private static void assertEvery(final float pSeconds, final List<Float> pIntervals, final int pAtLeast) {
		assertTrue(pIntervals.toString(), pIntervals.size() >= pAtLeast);
		for (final float s : pIntervals) {
			assertEquals(pIntervals.toString(), pSeconds, s, 0.04);
		}
	}

	/** Has the launcher throw a bomb of the type and lets it rise a little. */
	private NinjaSprite throwBomb(final int pLauncher, final int pType) {
		// For launcher 0, six at 5 gives the fuse bomb; for launcher 1, sixteen is 16 - pType,
		// e.g. 14 for type 2 and 13 for type 3.
		dice.six = pLauncher == 0 ? 5 : 0;
		dice.sixteen = pLauncher == 1 ? 16 - pType : 0;
		final NinjaSprite bomb = nextThrow(pLauncher);
		// Reset at once so that later throws in the test are ordinary objects.
		dice.six = dice.sixteen = 0;
		assertTrue(game.mBombSprite.contains(bomb));
		assertEquals(pType, bomb.getType());
		// Lets the bomb rise for 0.1 s before it is returned.
		Game.idle(0.1);
		return bomb;
	}

	/** A touch-down on an empty spot, a move across each target where it is now, then touch-up. */
	private void stroke(final NinjaSprite... pTargets) {
		// The touch-down at 10, 10 lands where no target is, so only the moves can cut.
		Game.touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		for (final NinjaSprite s : pTargets) {
			move(s);
		}
		Game.touch(game, MotionEvent.ACTION_UP, 10, 10);
		Game.idle(0.05);
	}

	private void move(final NinjaSprite pSprite) {
		// Aims at the sprite's centre as it stands at this moment.
		Game.touch(game, MotionEvent.ACTION_MOVE, pSprite.getX() + pSprite.getWidth() / 2,
				pSprite.getY() + pSprite.getHeight() / 2);
	}

	/** One stroke cutting objects on the screen until it made pCuts cuts; the bonus images shown after it. */
	private int bonusAfterStrokeOf(final int pCuts) {
		// Each cut adds 10, so the stroke continues until the score has risen by pCuts * 10.
		final int target = Integer.parseInt(score()) + pCuts * 10;
		Game.touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		for (int i = 0; Integer.parseInt(score()) < target; i++) {
			assertTrue(i < 500);
			NinjaSprite onScreen = null;
			for (final NinjaSprite s : game.mNinjaSprite) {
				// Takes the first object lying wholly between the top of the screen and y 420.
				if (onScreen == null && s.getY() > 0 && s.getY() + s.getHeight() < 420) {
					onScreen = s;
				}
			}
			if (onScreen == null) {
				// When no object is on screen, the finger stays down and time moves on 0.05 s.
				Game.idle(0.05);
			} else {
				move(onScreen);
			}
		}
		// No bonus is shown while the stroke is still going.
		assertEquals(0, bonusImages());
		Game.touch(game, MotionEvent.ACTION_UP, 10, 10);
		Game.idle(0.05);
		return bonusImages();
	}

	private int bonusImages() {
		int n = 0;
		// A bonus image is a visible sprite with the scoreimg5 texture in the last layer.
		for (final Entity e : children(game.mScene.getLastChild())) {
			n += e instanceof Sprite && e.isVisible()
					&& ((Sprite) e).getTextureRegion() == ParticlyActivity.sTextures.get("scoreimg5") ? 1 : 0;
		}
		return n;
	}

	private List<Line> bladeLines() {
		final List<Line> lines = new ArrayList<Line>();
		for (final Entity e : children(game.mScene.getLastChild())) {
			if (e instanceof Line && e.isVisible()) {
				lines.add((Line) e);
			}
		}
		return lines;
	}

	private static List<Entity> children(final Entity pLayer) {
		final List<Entity> out = new ArrayList<Entity>();
		for (int i = 0; i < pLayer.getChildCount(); i++) {
			out.add(pLayer.getChild(i));
		}
		return out;
	}

	private String score() {
		return Game.text(game, 520);
	}

	/** The countdown 2 s (125 ticks) after pStart, when it was read last. */
	private int countdownTwoSecondsAfter(final long pStart) {
		// Idles until 2000 ms after pStart, adding 0.5 ms before the division into seconds: pStart
		// 1000 and now 1150 give an idle of 1.8505 s.
		Game.idle((pStart + 2000 - SystemClock.uptimeMillis() + 0.5) / 1000);
		return countdown();
	}

	private int countdown() {
		return Integer.parseInt(Game.text(game, 393));
	}
}
