/*
 * Runs one level of a swipe-to-slice arcade game on AndEngine with Box2D physics. onCreate picks
 * the chapter and level, then the engine calls onLoadEngine, onLoadResources and onLoadScene in
 * turn; the scene is built from a TMX map, a HUD and static object pools. A per-frame update
 * handler fires three launchers that throw pooled objects and bombs upward, removes ones that have
 * fallen off screen, and runs the countdown that ends in gameOver. Scene touches record a blade
 * trail. Area touches cut the objects they cross: objects split into two falling halves and bombs
 * change score, time or launch speed. Scores, the sound setting and level progress are saved in
 * SharedPreferences, and banner and interstitial ads are shown around the menus.
 */
package com.welverex.boyfriend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;

/**
 * Acts as its own listener for scene touches, area touches and menu clicks. Because onLoadEngine
 * sets touch to run on the update thread, these callbacks share a thread with the scene update
 * handler and the runnables posted by runOnUpdateThread.
 */
public class ParticlyActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener,
		Scene.IOnAreaTouchListener {

	public static final float SCALE_FACTOR = 0.15f;
	/**
	 * Logical camera size. RatioResolutionPolicy keeps this 5:3 ratio on any device, and every HUD
	 * position and launch rule below is in these units.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static final boolean DEBUG = false;
	/**
	 * State values are bit flags, so STATE_MENU can be ORed onto STATE_RUNNING while the pause
	 * menu is open: running with the menu open is 0x2 | 0x8 = 0xA. Checks therefore test with
	 * masks rather than with equality.
	 */
	public static final int STATE_STOPPED = 0x1;
	public static final int STATE_RUNNING = 0x2;
	public static final int STATE_OVER = 0x4;
	public static final int STATE_MENU = 0x8;
	/**
	 * Item ids handed to SpriteMenuItem in createMenuScene and switched on in onMenuItemClicked.
	 */
	private static final int MENU_WIN = 0;
	private static final int MENU_NEXT = 1;
	private static final int MENU_RESET = 2;
	private static final int MENU_SELECT = 3;
	private static final int MENU_SOUND = 4;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	private static final int FINGERSIZE = 15;
	/**
	 * Box2D collision bits. MASK = 0x000b is WALL | OBJECT | BALL (1 + 2 + 8). Two fixtures
	 * collide only when each one's category bit is set in the other's mask bits.
	 */
	private static final short MASK = 0x000b;
	private static final short BASKET = 0x0080;
	private static final short HOLE = 0x0020;
	private static final short WALL = 0x0001;
	private static final short ROPE = 0x0010;
	private static final short OBJECT = 0x0002;
	private static final short LAUNCH = 0x0004;
	private static final short BALL = 0x0008;
	/**
	 * 0x0008 | 0x0010 = 0x0018, so rope fixtures meet balls and other rope pieces only.
	 */
	private static final short MASK_ROPE = BALL | ROPE;
	/**
	 * Fixtures with this mask collide only with HOLE-category fixtures.
	 */
	private static final short MASK_BASKET = HOLE;
	private static final short MASK_HOLE = HOLE;
	/**
	 * 0x0001 | 0x0002 | 0x0010 = 0x0013, so balls hit walls, level objects and ropes but not
	 * LAUNCH fixtures.
	 */
	private static final short MASK_BALL = WALL | OBJECT | ROPE;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
	 * index. A group index of 0 leaves filtering to the bits alone. The two defs with the sensor
	 * flag set report contacts without pushing bodies apart.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.0f, 0.5f, false, WALL, MASK, (short) 0);
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.0f, 0.0f, 10.0f, true, WALL, MASK, (short) 0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.8f, 0.8f, 0.4f, false, BALL, MASK_BALL,
					(short) 0);
	public static final FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.2f, 0.1f, 0.4f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_NORMALBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.5f, 0.5f, false, WALL, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_SPRINGBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.9f, 0.5f, false, WALL, MASK,
					(short) 0);
	public static final FixtureDef STATIC_LAUNCH_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.0f, 0.0f, 10.0f, true, LAUNCH, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_ICEBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.8f, 0.8f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_BOMBBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2.0f, 0.0f, 1.0f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_MOVEBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 1.0f, 0.5f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(20.0f, 0.1f, 0.1f, false, ROPE, MASK_ROPE,
					(short) 0);
	public static final FixtureDef OBJECT_HOLE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.0f, 1.0f, false, HOLE, MASK_HOLE,
					(short) 0);
	public static final FixtureDef OBJECT_BASKET_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.0f, 1.0f, false, BASKET, MASK_BASKET,
					(short) 0);
	/**
	 * Category BASKET with mask HOLE. A body with this def only meets fixtures whose category is
	 * HOLE and whose mask contains BASKET; no def in this class has both, so sliced objects,
	 * halves and bombs all pass through each other and through every fixture built from these
	 * defs.
	 */
	public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.9f, 0.5f, false, BASKET, MASK_BASKET,
					(short) 0);

	public static final long[] ANIMATION_DEFAULT = { 1000, 500, 500 };
	public static final long[] ANIMATION_CONTACT = { 0, 0, 1000 };
	/**
	 * Static pools shared by the whole class. onLoadScene builds new ones each time it runs, so a
	 * reset replaces every pool with one bound to the current activity and textures.
	 */
	private static BombObject1Pool BOMB1_POOL;
	private static BombObject1Pool BOMB2_POOL;
	private static BombObject1Pool BOMB3_POOL;
	private static ScoreImage1Pool SCOREIMAGE1_POOL;
	private static ScoreImage1Pool SCOREIMAGE2_POOL;
	private static ScoreImage1Pool SCOREIMAGE3_POOL;
	private static ScoreImage1Pool SCOREIMAGE4_POOL;
	private static ScoreImage1Pool SCOREIMAGE5_POOL;
	private static NinjaObject1Pool NINJAOBJECT1_POOL;
	private static NinjaObject1Pool NINJAOBJECT2_POOL;
	private static NinjaObject1Pool NINJAOBJECT3_POOL;
	private static NinjaObject1Pool NINJAOBJECT4_POOL;
	private static NinjaObject1Pool NINJAOBJECT5_POOL;
	private static NinjaObject1Pool NINJAOBJECT6_POOL;
	private static NinjaObject1Pool NINJAOBJECT7_POOL;
	private static NinjaObject1Pool NINJAOBJECT8_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT8a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT8b_POOL;

	/**
	 * Pools for the blade trail: the back pool gives the wide coloured under-lines and the front
	 * pool the thin top lines, 15 of each per stroke.
	 */
	private static LinePool LINE_POOL_BACK;
	private static LinePool LINE_POOL_FRONT;
	private static AnimatedSpritePool BOMBBANG_POOL;

	private static ParticleSystemPool PARTICLESYSTEM_POOL;
	private static ParticleSystemFirePool PARTICLESYSTEMFIRE_POOL;
	private static ParticleSystemPool2 PARTICLESYSTEM2_POOL;

	/**
	 * Static flags shared with other classes; reset clears mIsHitBasket and mIsHitWall along with
	 * the rest of the round state.
	 */
	public static boolean mSelectable = false;
	public static boolean mIsHitBasket = false; 
	public static boolean mIsHitWall = false;
	private Sprite mBottom; 
	
	public static Sound sBladeSound;
	public static Sound sTimeoutSound;
	public static Sound sBeginSound;
	public static Sound sFuseSound;
	public static Sound sThrowSound;
	public static Sound sBomb1Sound;
	public static Sound sBomb2Sound;
	public static Sound sBomb3Sound;
	public static Sound sCut1Sound;
	public static Sound sCut2Sound;
	public static Sound sCut3Sound;
	public static Sound sCut4Sound;
	public static Sound sCut5Sound;
	
	public static Stats sStats;
	/**
	 * Shared asset tables filled before this activity starts. sanityCheck sends the user to
	 * LoadingScreen when any of them is null, and onLoadScene reads textures from them by key.
	 */
	public static HashMap<String, TextureRegion> sTextures;
	public static HashMap<String, TiledTextureRegion> sTiledTextures;
	public static ArrayList<Texture> sTextureHolders;
	public static AdView adView;
	
	/**
	 * Bomb type (1 to 3) to texture key; onLoadScene reads keys 1, 2 and 3 to build the three bomb
	 * pools.
	 */
	public static HashMap<Integer,String> mBombObjectMap = new HashMap<Integer,String>();
	public static HashMap<Integer,String> mNinjaObjectMap = new HashMap<Integer,String>();
	public static HashMap<Integer,String> mNinjaSubObjectMap = new HashMap<Integer,String>();

	/**
	 * Scratch map reused by the add and split methods. Each add method assigns a fresh map before
	 * handing it to a body, but the bomb cleanup and fire-tracking code reassign it to a sprite's
	 * own user data.
	 */
	private static HashMap<String, String> userData;

	private float mLastVelocity = 0.0f;
	/**
	 * Points of the current stroke, oldest first. onSceneTouchEvent keeps at most 15 and
	 * updateFingerBlade ages them, dropping points older than 14 updates.
	 */
	private List<PointSprite> arrTouch;
	private List<Line> fingerLines;
	private List<Line> fingerBackLines;
	/**
	 * Live bombs, in launch order. Their list positions are the index values passed from
	 * onAreaTouched to fingercut_bomb and splitOneBombSprite.
	 */
	public List<NinjaSprite>  mBombSprite;
	/**
	 * Set by a type 2 bomb. While true, the scene overridden in onLoadScene runs its children and
	 * handlers at half speed.
	 */
	public static boolean isSlowMotionActive = false;
	private float mytouchx;
	private float mytouchy;
	private Sprite effect01;
	public Random mRandom = new Random();
	/**
	 * Level and chapter default to 1 in onCreate; they select the TMX map, the background images
	 * and the music.
	 */
	private int mLevel = 0;
	public ShakeCamera mCamera;
	public List<NinjaSprite>  mNinjaSprite;
	private int mLevels = 0;
	private int mChapter = 0;
	public boolean mSound = true;
	public MaxStepPhysicsWorld mPhysicsWorld;
	/**
	 * Bit set made of the STATE_ constants; STATE_RUNNING is set by onLoadScene and replaced by
	 * STATE_OVER in gameOver and roundWon.
	 */
	private int mState = STATE_STOPPED;
	public Scene mScene;
	/**
	 * True from the touch down that starts a stroke until the update-thread runnable that ends it;
	 * onSceneTouchEvent records trail points only while it is set.
	 */
	private boolean mDragReady = false;
	private int mAttempts = 0;
	private long mTime = 0;
	/**
	 * Waypoint id to collected flag; sStats.getLevel fills it, removeWaypoint marks entries true,
	 * and roundWon saves it.
	 */
	public final HashMap<Integer, Boolean> mWayPoints = new HashMap<Integer, Boolean>();
	private boolean mPaused = false;
	private ContactListener mContactListener;
	/**
	 * mTempScore holds the score at the start of a stroke so the end of the stroke can tell how
	 * many points it earned.
	 */
	private int mScore = 0;
	private int mTempScore = 0;
	private int mHighScore = 0;
	private boolean newRecordShowed = false;
	public int mCombo = 0;
	private boolean mIsPrevGoaltouched = false;
	private static boolean isBladeSoundPlayed = false;
	
	private Sprite waterred;
	private Sprite watergreen;
	private Sprite waterwhite;
	private Sprite wateryellow;
	/**
	 * Seconds accumulated since the last cleanup and since each launcher last fired; the update
	 * handler resets each one to 0 when it passes its threshold.
	 */
	private float mCleanupTimeElapsed;
	private float mLaunchFirstNinjaTimeElapsed;
	private float mLaunchSecondNinjaTimeElapsed;
	private float mLaunchThirdNinjaTimeElapsed;
	/**
	 * Seconds between launches. Bomb types 2 and 3 shorten them for a while and engine timers
	 * restore them, so these values change during play.
	 */
	private float mFirstLauncherInterval = 2.00f;
	private float mSecondLauncherInterval = 1.50f;
	private float mThirdLauncherInterval = 2.50f;
	
	private ChangeableText mTimeText;
	private ChangeableText mScoreText;
	private ChangeableText mHighScoreText;
	private ChangeableText mComboText;
	private CustomMenuScene mMenuScene;
	public HashMap<String, Teleporter> mTeleports;

	private Sprite mHome;
	private Sprite mMenuTime;
	private Sprite mMenuScore;
	private Sprite mMenuRecord;
	private AnimatedSprite mMenuSound;

	private TMXTiledMap mTMXTiledMap;
	
	private Font mFont;
	private Texture mTexture;
	private Texture mFontTexture;
	
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerFront;
	private ParallaxBackground2d mBackground;

	private Music sMusic;
	/**
	 * Fire emitters in the order they were created. Bombs remember positions in this list, so
	 * emptied places are set to null instead of removed to keep later positions valid.
	 */
	public ArrayList<ParticleSystem> mParticleSystems;
	public HashMap<String, Vector2> mPaths;
	

	/**
	 * Callers run on the engine's update thread, so the view change is posted to the UI thread,
	 * which is the only thread allowed to change Android views.
	 */
	public void showBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Shows the interstitial only when one has finished loading; otherwise the call does nothing.
	 * The listener set in onSetContentView loads the next one when it closes.
	 */
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/**
	 * Created in onSetContentView, which runs before any method here can use it.
	 */
	private InterstitialAd interstitialAd;
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	/**
	 * Centres the score image on the point by subtracting half its texture size. The sprite
	 * bounces 60 px up over 1.2 s, then jumps off the top in 0.1 s; the 1.3 s timer, the sum of
	 * both, hands it back to its pool.
	 */
	private void showScoreImg1(float x, float y) {
		final Sprite achieve = SCOREIMAGE1_POOL.obtainNinjaSprite(x - sTextures.get("scoreimg1").getWidth()/2,
				y - sTextures.get("scoreimg1").getHeight()/2);
		achieve.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.2f, x, x, y, y-60,
						EaseElasticOut.getInstance()), new MoveModifier(0.1f,
						x, x, -100, -200, EaseStrongIn.getInstance())));

		getEngine().registerUpdateHandler(
				new TimerHandler(1.3f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						SCOREIMAGE1_POOL.recyclePoolItem(achieve);
						getEngine().unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	/**
	 * Same bounce as showScoreImg1, except this image's top-left corner sits at the given point
	 * rather than its centre.
	 */
	private void showScoreImg2(float x, float y) {
		final Sprite achieve = SCOREIMAGE2_POOL.obtainNinjaSprite(x,y);
		achieve.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.2f, x, x, y, y-60,
						EaseElasticOut.getInstance()), new MoveModifier(0.1f,
						x, x, -100, -200, EaseStrongIn.getInstance())));

		getEngine().registerUpdateHandler(
				new TimerHandler(1.3f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						SCOREIMAGE2_POOL.recyclePoolItem(achieve);
						getEngine().unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	/**
	 * Bounce animation for the image shown when a type 2 bomb is cut; recycled after 1.3 s.
	 */
	private void showScoreImg3(float x, float y) {
		final Sprite achieve = SCOREIMAGE3_POOL.obtainNinjaSprite(x,y);
		achieve.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.2f, x, x, y, y-60,
						EaseElasticOut.getInstance()), new MoveModifier(0.1f,
						x, x, -100, -200, EaseStrongIn.getInstance())));

		getEngine().registerUpdateHandler(
				new TimerHandler(1.3f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						SCOREIMAGE3_POOL.recyclePoolItem(achieve);
						getEngine().unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	/**
	 * Bounce animation for the image shown when a type 3 bomb is cut; recycled after 1.3 s.
	 */
	private void showScoreImg4(float x, float y) {
		final Sprite achieve = SCOREIMAGE4_POOL.obtainNinjaSprite(x,y);
		achieve.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.2f, x, x, y, y-60,
						EaseElasticOut.getInstance()), new MoveModifier(0.1f,
						x, x, -100, -200, EaseStrongIn.getInstance())));

		getEngine().registerUpdateHandler(
				new TimerHandler(1.3f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						SCOREIMAGE4_POOL.recyclePoolItem(achieve);
						getEngine().unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	/**
	 * Bounce animation for the image shown when one stroke earns more than 50 points; recycled
	 * after 1.3 s.
	 */
	private void showScoreImg5(float x, float y) {
		final Sprite achieve = SCOREIMAGE5_POOL.obtainNinjaSprite(x,y);
		achieve.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.2f, x, x, y, y-60,
						EaseElasticOut.getInstance()), new MoveModifier(0.1f,
						x, x, -100, -200, EaseStrongIn.getInstance())));

		getEngine().registerUpdateHandler(
				new TimerHandler(1.3f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						SCOREIMAGE5_POOL.recyclePoolItem(achieve);
					}
				}));
	}
	
	private void showAchievement(Sprite achieve) {
	}

	/**
	 * Scene coordinates of the touch that started the current stroke; set only when a stroke
	 * begins.
	 */
	public int launchpx;
	public int launchpy;
	public int launchwidth;
	public int launchheight;
	/**
	 * Seconds left, recomputed every frame from starttime and the wall clock.
	 */
	private long countdown;
	
	/**
	 * Redraws the blade from arrTouch. Segment i joins point i-1 to point i, stretched 3 px past
	 * point i by getXY, and its width tapers towards both ends of the trail. Index 0 is never
	 * positioned, so 15 points draw at most 14 segments. Each call also ages every point by one.
	 */
	public void updateFingerBlade()
	{
		final int MAXBACKLINEWIDTH = 42;
		final int MAXFRONTLINEWIDTH = 36;
		for (int i = 0; i < arrTouch.size(); i++) {
			if (i != 0) {
				int startX = arrTouch.get(i - 1).x;
				int startY = arrTouch.get(i - 1).y;
				int stopX = arrTouch.get(i).x;
				int stopY = arrTouch.get(i).y;
				// For a step of (30, 40) px, getXY gives (1, 2), so the segment ends at point i
				// plus (1, 2).
				int addX = getXY(stopX - startX, stopY - startY)[0];
				int addY = getXY(stopX - startX, stopY - startY)[1];
				stopY = stopY + addY;
				stopX = stopX + addX;
				// Lines get thinner towards both ends of the trail
				if(i > arrTouch.size() / 2){
					// With 15 points, i = 14 gets back width (15 - 14) * 8 + 6 = 14 and front
					// width 7; i = 7 falls in the other branch and gets 62 and 49, capped to 42
					// and 36.
					float width = ((arrTouch.size() - i)* 8 + 6);
					if(width > MAXBACKLINEWIDTH)
						width = MAXBACKLINEWIDTH;
					fingerBackLines.get(i).setLineWidth(width);
					width = (arrTouch.size() - i)*7;
					if(width > MAXFRONTLINEWIDTH)
						width = MAXFRONTLINEWIDTH;
					fingerLines.get(i).setLineWidth(width);
				}else {
					float width = ((i)*8+6);
					if(width > MAXBACKLINEWIDTH)
						width = MAXBACKLINEWIDTH;
					fingerBackLines.get(i).setLineWidth(width);
					width = i*7;
					if(width > MAXFRONTLINEWIDTH)
						width = MAXFRONTLINEWIDTH;
					fingerLines.get(i).setLineWidth(width);
				}
				fingerBackLines.get(i).setPosition(startX, startY, stopX, stopY);
				fingerLines.get(i).setPosition(startX, startY, stopX, stopY);
			}
			
			// A point is dropped after 15 updates, so the tail of a stroke fades out even while
			// the finger rests.
			arrTouch.get(i).time++;
			if(arrTouch.get(i).time > 14){
				arrTouch.remove(i);
			}
		}
	}
	/**
	 * Creates 15 back and front line pairs and attaches them straight to the top layer, with the
	 * back lines tinted and the front lines white.
	 */
	private void addFingerBladeold() {

		for (int i = 0; i < 15; i++) {
			Line mLineback = new Line(1, 1, 1, 1);

			mLineback.setColor(1f, 0.54f, 0.6f, 0.68f);
			mScene.getLastChild().attachChild(mLineback);
			fingerBackLines.add(mLineback);
			
			Line mLinefront = new Line(1, 1, 1, 1);
			mLinefront.setColor(1f, 1f, 1f, 1f);
			mScene.getLastChild().attachChild(mLinefront);
			
			fingerLines.add(mLinefront);
			
		}

	}
	/**
	 * Takes 15 line pairs from the pools, one pair for each point arrTouch can hold, so
	 * updateFingerBlade can index lines by point position.
	 */
	private void addFingerBlade() {

		for (int i = 0; i < 15; i++) {
			fingerBackLines.add(LINE_POOL_BACK.obtainPoolItem());
			fingerLines.add(LINE_POOL_FRONT.obtainPoolItem());
		}
		
	}

	/**
	 * Detaches every trail line from the top layer and empties the line and point lists.
	 */
	private void removeFingerBladeold() {

		for (int i = 0; i < fingerBackLines.size(); i++) {
			Line sprite = fingerBackLines.get(i);
			mScene.getLastChild().detachChild(sprite);
		}
		for (int i = 0; i < fingerLines.size(); i++) {
			Line sprite = fingerLines.get(i);
			mScene.getLastChild().detachChild(sprite);
		}
		fingerBackLines.clear();
		fingerLines.clear();
		arrTouch.clear();
	}
	/**
	 * Returns every trail line to its pool and clears the points, so the next stroke starts with
	 * an empty trail.
	 */
	private void removeFingerBlade() {

		for (int i = 0; i < fingerBackLines.size(); i++) {
			LINE_POOL_BACK.recyclePoolItem(fingerBackLines.get(i));
		}
		for (int i = 0; i < fingerLines.size(); i++) {
			LINE_POOL_FRONT.recyclePoolItem(fingerLines.get(i));
		}
		
		fingerBackLines.clear();
		fingerLines.clear();
		arrTouch.clear();
	}
	
	/**
	 * Returns the step (x, y) scaled to length 3 and cut to ints. For (30, 40): length 50, so 90 /
	 * 50 = 1.8 gives 1 and 120 / 50 = 2.4 gives 2. For (0, 0) both divisions give NaN, which the
	 * int cast turns into 0, so repeated points add no extension.
	 */
	public int [] getXY(int x,int y){
		
		 int addy =  (int)(y*3 /Math.sqrt(y*y+x*x));
		 int addx =  (int)(x*3 /Math.sqrt(y*y+x*x));
		int addxy [] = {addx,addy};
		return addxy;
	}
	/**
	 * Stops the fire emitter at this index, empties its place in mParticleSystems, so that the
	 * indices kept by other bombs stay valid, and returns it to the fire pool. An index past the
	 * end or an emptied place is ignored.
	 */
	public void removeParticles(int index) {
		if (index < mParticleSystems.size() && mParticleSystems.get(index) != null) {
			
			final ParticleSystem ps = mParticleSystems.get(index);
			ps.setParticlesSpawnEnabled(false);
			ps.detachChildren();		
			mParticleSystems.set(index, null);		
			PARTICLESYSTEMFIRE_POOL.recyclePoolItem(ps);
		}
	}
	/**
	 * Shows a splash at the cut sprite's position. Types 1-4, 6 and 7 use the green sprite for 5
	 * s, type 5 the white one 50 px higher for 3 s, type 8 the red one for 3 s; other values show
	 * nothing. Each colour is a single shared sprite, so a newer splash moves it and any pending
	 * timer hides it.
	 */
	private void showWater(float x,float y,int type){
		switch (type){
		case 1:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 2:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 3:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 4:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 5:
			waterwhite.setPosition(x, y-50);
			waterwhite.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(3.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							waterwhite.setVisible(false);
						}
					}));
			break;
		case 6:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 7:
			watergreen.setPosition(x, y);
			watergreen.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(5.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							watergreen.setVisible(false);
						}
					}));
			break;
		case 8:
			waterred.setPosition(x, y);
			waterred.setVisible(true);
			mEngine.registerUpdateHandler(new TimerHandler(3.0f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							waterred.setVisible(false);
						}
					}));
			break;
		}
		
	}
	/**
	 * Plays the explosion at an offset of (-92, -84) from the bomb centre, frames 100 ms apart
	 * without looping, and shows effect01 at (-190, -235) for 5 s.
	 */
	public void Animated_bombbomb(float x ,float y){
		final AnimatedSprite mCloud;
		mCloud = BOMBBANG_POOL.obtainNinjaSprite(x-92,y-84);
		mCloud.animate(100,false);
		mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The recycle is posted through a RunnableHandler on the scene so the pool
				// detaches the sprite during the scene's own update pass rather than from inside
				// the engine's timer loop.
				RunnableHandler runnableRemoveHandler = new RunnableHandler();
				mEngine.getScene().registerUpdateHandler(runnableRemoveHandler);
				runnableRemoveHandler.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						BOMBBANG_POOL.recyclePoolItem(mCloud);
					}
				});
			}
		}));
		
		effect01.setPosition(x-190, y-235);
		effect01.setVisible(true);
		mEngine.registerUpdateHandler(new TimerHandler(5.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						effect01.setVisible(false);
					}
				}));
	}
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
        // After an interstitial closes, the next one is requested at once so showInterstitialAds
        // has a loaded ad next time.
        interstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	        	interstitialAd.loadAd(new AdRequest.Builder().build());
	        }
	    });
         
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		adView.loadAd(new AdRequest.Builder().build());
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setVisibility(View.INVISIBLE);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// The surface keeps the size given by createSurfaceViewLayoutParams; the banner copies
		// those params and then overrides them with full width and wrapped height.
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT; 
		adViewLayoutParams.width=ViewGroup.LayoutParams.FILL_PARENT; 
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView,adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);	
	}

	/**
	 * Each value comes from the saved state first, then from the intent extras, then from a
	 * default (1 for level and chapter, 0 for levels). A saved 0 counts as missing: with no saved
	 * state and extras of level 4, mLevel is 4.
	 */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		mLevel = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("level") : 0;
		mLevel = (mLevel == 0) ? ((extras != null) ? extras.getInt("level")
				: 1) : mLevel;
		mChapter = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("chapter") : 0;
		mChapter = (mChapter == 0) ? ((extras != null) ? extras
				.getInt("chapter") : 1) : mChapter;
		mLevels = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("levels") : 0;
		mLevels = (mLevels == 0) ? ((extras != null) ? extras.getInt("levels")
				: 0) : mLevels;

		// Here the physics world is still null, so reset only clears the round fields; the engine
		// builds the scene later through onLoadScene.
		reset();

	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (mSound)
			sMusic.pause();

		if(mSound){
			sFuseSound.stop();
		}
		temstarttime = (int) countdown;	
		mPaused = true;
	}

	@Override
	public void onResumeGame() {
		mTime = System.currentTimeMillis();
		starttime = temstarttime;
		mPaused = false;
		if (mSound)
			sMusic.play();
		super.onResumeGame();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Bundle extras = intent.getExtras();
		mLevel = (extras != null) ? extras.getInt("level") : 1;
		mChapter = (extras != null) ? extras.getInt("chapter") : 1;
		mLevels = (extras != null) ? extras.getInt("levels") : 0;
		reset();
	}
	

	@Override
	public Engine onLoadEngine() {

		mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(
				true).setNeedsMusic(true);
		engineOptions.setNeedsMusic(true);
		// Touch events are delivered on the update thread, which keeps touch handling in step with
		// the update handler and the physics step.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		final Engine engine = new Engine(engineOptions);

		// Multi-touch is used when the device supports it; if the check throws, the engine keeps
		// its default single-touch controller.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
		}
		return engine;
	}

	@Override
	public void onLoadResources() {
	
		TextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("gfx/");
		if (!sanityCheck())
		    return;
		
		for (Texture t : sTextureHolders) {
			mEngine.getTextureManager().loadTexture(t);
		}
		
		// Both background images share one 1024x1024 texture: back at y 0 and front at y 512, so
		// each may be up to 1024x512.
		mTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		mParallaxLayerBack = TextureRegionFactory.createFromAsset(mTexture, this,
				"Chapter" + mChapter + "/back.png", 0, 0);
		mParallaxLayerFront = TextureRegionFactory.createFromAsset(mTexture, this,
				"Chapter" + mChapter + "/front.png", 0, 512);
		mEngine.getTextureManager().loadTexture(mTexture);

		// Create texture to use with the mFont
		mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = FontFactory.createFromAsset(mFontTexture, this, "font/starjedi.ttf", 30, true, Color.WHITE);
		// Only these characters are rendered into the font texture up front.
		String letters = "+!1234567890GOSTAGER";
		mFont.prepareLetters(letters.toCharArray());
		// Load mFont texture
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		try {
			// If loading the music fails, the error is printed and sMusic stays null.
			sMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "Chapter" + mChapter + "/shanghai.mp3");
			sMusic.setLooping(true);
			sMusic.setVolume(0.5f);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public Scene onLoadScene() {
		if (!sanityCheck())
		    return null;
		loadInterstitialAds();
		hideBannerAds();
		arrTouch = new ArrayList<PointSprite>();
		fingerLines = new ArrayList<Line>();
		fingerBackLines = new ArrayList<Line>();
		mMoveSprite = new ArrayList<Sprite>();
		mBombSprite = new ArrayList<NinjaSprite>();
		mNinjaSprite = new ArrayList<NinjaSprite>();
		mSubSpritea = new ArrayList<NinjaSprite>();
		mSubSpriteb = new ArrayList<NinjaSprite>();
		mPaths = new HashMap<String, Vector2>();
		mParticleSystems = new ArrayList<ParticleSystem>();
		mTeleports = new HashMap<String, Teleporter>();

		mDragReady = false;
		mState = STATE_RUNNING;

		createMenuScene();

		// Gravity of 19.6133 m/s², twice standard gravity, pulls objects down the screen (y grows
		// downward).
		mPhysicsWorld = new MaxStepPhysicsWorld(16,
				new Vector2(0, 19.6133f), true);

		// Three layers: the first holds the splash sprites, the second the TMX tile layers, the
		// last the HUD and effects. The override halves the time passed to every child and scene
		// handler while slow motion is on; the countdown uses the wall clock and engine timers get
		// real time, so neither slows down.
		this.mScene = new Scene(3){
			@Override
			protected void onManagedUpdate(final float secondsElapsed) {
				// Slow motion runs the scene at half speed
				if(isSlowMotionActive){
					super.onManagedUpdate(0.5f * secondsElapsed);
				}else{
					super.onManagedUpdate(secondsElapsed);
				}
		    }
		};
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.1f, -0.0f,
			new Sprite(0, 0, mParallaxLayerBack), 0));
		mBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, -0.0f,
			new Sprite(0, 0, mParallaxLayerFront), 0));
		mScene.setBackground(mBackground);

		try {
			final TMXLoader tmxLoader = new TMXLoader(this, mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The map path follows the chapter and level, for example tmx/Chapter1/Level3.tmx.
			this.mTMXTiledMap = tmxLoader.loadFromAsset(this, "tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException e) {
			Slog.i("TMX File Error", e.toString());
		}
		float width = 0;
		float height = 0;
		// Every tile layer goes into the middle scene layer.
		for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
			if (width == 0 && height == 0) {
				width = tmxLayer.getWidth();
				height = tmxLayer.getHeight();
			}
		
			mScene.getChild(1).attachChild(tmxLayer);

		}

		// Fills mWayPoints for this level from the saved stats.
		sStats.getLevel(mLevel, mWayPoints);
		
		final String extra = "_chapter" + mChapter;
		// The high score is stored per chapter, under highscore_chapter1 for chapter 1; the sound
		// setting is global.
		final SharedPreferences settings = getSharedPreferences("BasketballPref", MODE_PRIVATE);
		mHighScore = settings.getInt("highscore" + extra, 0);
		mSound = settings.getBoolean("sound", true);
		
		ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
		TextureRegion textureRegion = null;
		
		for (final TMXObjectGroup group : groups) {
			for (final TMXObject object : group.getTMXObjects()) {
				// An object's type is the value of its group's first property unless the object
				// has its own "type" property.
				String type = (group.getTMXObjectGroupProperties().size() > 0) ? group.getTMXObjectGroupProperties().get(0).getValue() : "";
				final HashMap<String, String> properties = new HashMap<String, String>();

				for (int j = 0, size = object.getTMXObjectProperties().size(); j < size; j++) {
					properties.put(object.getTMXObjectProperties().get(j).getName(),
							object.getTMXObjectProperties().get(j).getValue());
				}
				type = (properties.containsKey("type")) ? properties.get("type") : type;
				// An object with GID 0 keeps the texture region of the last object that had a GID,
				// or null if none has had one yet.
				if (object.getGID() != 0) {
					textureRegion = this.mTMXTiledMap.getTextureRegionFromGlobalTileID(object.getGID());
				}
				Entities.addEntity(this, this.mScene, object.getX(), object.getY(), object.getWidth(),
						object.getHeight(), type, properties, textureRegion);
			}
		}
		
		// Bottom bar and HUD widgets go on the top layer; only the home and sound buttons are
		// touch areas.
		mBottom = new Sprite(0, mCamera.getHeight() - 60, sTextures.get("bottom"));
		mScene.getLastChild().attachChild(mBottom);		
		
		mHome = new Sprite(mCamera.getWidth() - 40,
				mCamera.getHeight() - 45, sTextures.get("menuHome"));
		mScene.getLastChild().attachChild(mHome);
		mScene.registerTouchArea(mHome);

		// Tile 0 shows sound on and tile 1 sound off, matching enableSound and disableSound.
		mMenuSound = new AnimatedSprite(5,416, sTiledTextures.get("menuSound"));
		this.mMenuSound.setCurrentTileIndex(mSound ? 0 : 1);
		mScene.getLastChild().attachChild(mMenuSound);		
		mScene.registerTouchArea(mMenuSound);

		mMenuRecord = new Sprite(200,
				mCamera.getHeight() - 45, sTextures.get("menurecord"));
		mScene.getLastChild().attachChild(mMenuRecord);

		mMenuTime = new Sprite(360,
				mCamera.getHeight() - 45, sTextures.get("menutime"));
		mScene.getLastChild().attachChild(mMenuTime);

		mMenuScore = new Sprite(480,
				mCamera.getHeight() - 45, sTextures.get("menuscore"));
		mScene.getLastChild().attachChild(mMenuScore);

		// Physics contact listener to handle collisions
		mContactListener = new WorldContact(this);
		// Collisions from the physics world are reported to WorldContact, which receives this
		// activity.
		mPhysicsWorld.setContactListener(mContactListener);

		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this);
		// The physics world is stepped by the scene, so slow motion slows it too and roundWon's
		// clearUpdateHandlers stops it.
		mScene.registerUpdateHandler(mPhysicsWorld);
		// The last argument is the most characters each text can hold: 10 for the timer and combo,
		// 14 for the scores.
		mTimeText = new ChangeableText(393, mCamera.getHeight() - 45,
				this.mFont, "0", 10);
		mTimeText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mTimeText);
		mScoreText = new ChangeableText(520, mCamera.getHeight() - 45,
				this.mFont, "0", 14);
		mScoreText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mScoreText);
		mHighScoreText = new ChangeableText(247,
				mCamera.getHeight() - 45, mFont, "0",
				 14);
		mHighScoreText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mHighScoreText);
		// The combo text is created here but only attached by showComboText.
		mComboText = new ChangeableText(300, 195, mFont, "", 10);
		mComboText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The splash sprites sit hidden on the first layer until showWater moves and shows them.
		waterred = new Sprite(0,0, sTextures.get("red"));
		waterred.setVisible(false);
		mScene.getFirstChild().attachChild(waterred);
			
		watergreen = new Sprite(0,0, sTextures.get("green"));
		watergreen.setVisible(false);
		mScene.getFirstChild().attachChild(watergreen);
		
		waterwhite = new Sprite(0,0, sTextures.get("white"));
		waterwhite.setVisible(false);
		mScene.getFirstChild().attachChild(waterwhite);
		
		// Uses a copy of the green region, so it draws the green image on its own region object.
		wateryellow = new Sprite(0,0, sTextures.get("green").clone());
		wateryellow.setVisible(false);
		mScene.getFirstChild().attachChild(wateryellow);
		
		effect01 = new Sprite(0,0, sTextures.get("effect01"));
		effect01.setVisible(false);
		mScene.getLastChild().attachChild(effect01);
		
		// Pools are built only after the scene exists and the textures are known. The line pools
		// get 0 for the back trail and 1 for the front.
		LINE_POOL_BACK = new LinePool(0,this);
		LINE_POOL_FRONT = new LinePool(1,this);
		BOMB1_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(1)),this);
		BOMB2_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(2)),this);
		BOMB3_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(3)),this);
		SCOREIMAGE1_POOL = new ScoreImage1Pool(sTextures.get("scoreimg1"),this);
		SCOREIMAGE2_POOL = new ScoreImage1Pool(sTextures.get("scoreimg2"),this);
		SCOREIMAGE3_POOL = new ScoreImage1Pool(sTextures.get("scoreimg3"),this);
		SCOREIMAGE4_POOL = new ScoreImage1Pool(sTextures.get("scoreimg4"),this);
		SCOREIMAGE5_POOL = new ScoreImage1Pool(sTextures.get("scoreimg5"),this);
		NINJAOBJECT1_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject1"),this);
		NINJAOBJECT2_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject2"),this);
		NINJAOBJECT3_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject3"),this);
		NINJAOBJECT4_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject4"),this);
		NINJAOBJECT5_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject5"),this);
		NINJAOBJECT6_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject6"),this);
		NINJAOBJECT7_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject7"),this);
		NINJAOBJECT8_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject8"),this);
		NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject1a"),this);
		NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject2a"),this);
		NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject3a"),this);
		NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject4a"),this);
		NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject5a"),this);
		NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject6a"),this);
		NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject7a"),this);
		NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject8a"),this);
		NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject1b"),this);
		NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject2b"),this);
		NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject3b"),this);
		NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject4b"),this);
		NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject5b"),this);
		NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject6b"),this);
		NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject7b"),this);
		NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject8b"),this);
		BOMBBANG_POOL = new AnimatedSpritePool(sTiledTextures.get("bombbomb").clone(),this);
		PARTICLESYSTEM_POOL = new ParticleSystemPool(sTextures.get("particleWaypoint"),this);
		PARTICLESYSTEMFIRE_POOL = new ParticleSystemFirePool(sTextures.get("particle"),this);
		PARTICLESYSTEM2_POOL = new ParticleSystemPool2(sTextures.get("particle_c"),this);
		
		// Start of the countdown clock: countdown = starttime minus the whole seconds since this
		// moment.
		mTime = System.currentTimeMillis();
		
		// Main game loop, run on each scene update: keeps fire emitters on their bombs, cleans up
		// every 2 s, fires the three launchers, redraws the blade, tracks combo and high score,
		// and updates the countdown and HUD.
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Keep each fuse fire emitter on its bomb
				for (int i = 0; i < mBombSprite.size(); i++) {
					// Only type 1 bombs carry a fire emitter; its place in mParticleSystems is
					// read from the sprite's user data and skipped when that place has been
					// emptied.
					final NinjaSprite sprite = mBombSprite.get(i);
					if(sprite.getType() == 1){
						userData = (HashMap<String,String>)sprite.getUserData();
						if(userData.containsKey("index")){
							int k = Integer.parseInt(userData.get("index"));
							if (k < mParticleSystems.size() && mParticleSystems.get(k) != null) {
								final BaseParticleEmitter baseEmitter = mParticleSystems.get(k).getParticleEmitter();
								baseEmitter.setCenter(sprite.getX(),sprite.getY());
							}
						}
				 }
				}

				// Fallen objects, halves and bombs are swept every 2 s instead of every frame.
				mCleanupTimeElapsed += pSecondsElapsed;

				if (mCleanupTimeElapsed >= 2) {
					updateNinjaSprite();
					updateBombSprite();
					mCleanupTimeElapsed = 0;
				}
				// Each launcher fires once its accumulated time reaches its interval. In slow
				// motion the elapsed time is halved, so a 2 s interval takes 4 s of real time.
				mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;

				if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {
					launchObjectFromFirstLauncher();
					mLaunchFirstNinjaTimeElapsed = 0;
				}
				
				mLaunchSecondNinjaTimeElapsed += pSecondsElapsed;

				if (mLaunchSecondNinjaTimeElapsed >= mSecondLauncherInterval) {
					launchObjectFromSecondLauncher();
					mLaunchSecondNinjaTimeElapsed = 0;
				}
				
				mLaunchThirdNinjaTimeElapsed += pSecondsElapsed;

				if (mLaunchThirdNinjaTimeElapsed >= mThirdLauncherInterval) {
					launchObjectFromThirdLauncher();
					mLaunchThirdNinjaTimeElapsed = 0;
				}
				
				// The trail is only redrawn while a stroke is active and has points.
				if(!arrTouch.isEmpty() && mDragReady){
					updateFingerBlade();
				}
				// While the flag is set the combo grows by one each update; otherwise it falls
				// back to 1, and the text shows from 2 up.
				if (mIsPrevGoaltouched) {
					mCombo++;
				} else {
					mCombo = 1;
				}
				if(mCombo >=2){
					showComboText(mCombo);
				}

				// The high score follows the score live; gameOver and showMenu2 write it to the
				// preferences.
				if (mScore >mHighScore) {
					mHighScore = mScore;
				}

				if (!mPaused || mState != STATE_MENU) {
					// Whole seconds only: with starttime 200 and 35.8 s since mTime, countdown is
					// 200 - 35 = 165. Reaching 0 or below calls gameOver.
					countdown = (starttime -((System.currentTimeMillis()-mTime) / 1000));
					if (countdown <= 0) {
						gameOver();
					}
				}
				mTimeText.setText(String.valueOf(countdown));
				mScoreText.setText(String.valueOf(mScore));
				mHighScoreText.setText(String.valueOf(mHighScore));
			}

			@Override
			public void reset() {

			}
		});

		// Don't want to see garbage collection causing lag
		System.gc();
		return mScene;
	}

	/**
	 * starttime is the countdown's base in seconds; temstarttime holds the seconds left while the
	 * clock is stopped and becomes the new base on restart.
	 */
	private int temstarttime;
	private int starttime ;
	/**
	 * Created with the activity on the main thread, so the runnables posted below run on the UI
	 * thread.
	 */
	final Handler countdownHandler = new Handler();
	private int jjj = 0;
	/**
	 * Restarts the countdown from the saved value: mTime becomes now and starttime the seconds
	 * saved when the clock stopped.
	 */
	final Runnable restartCountdownRunnable = new Runnable() {
		@Override
		public void run() {
			mTime = System.currentTimeMillis();
			starttime = temstarttime;
		}
	};

	/**
	 * Stores the seconds left when the menu opens, for restartCountdownRunnable to restore.
	 */
	final Runnable saveCountdownRunnable = new Runnable() {
		@Override
		public void run() {
			temstarttime = (int) countdown;
		}
	};

	/**
	 * Launcher markers; the first and second launchers throw from the positions of the first two
	 * entries.
	 */
	public List<Sprite> mMoveSprite;
	/**
	 * Shows "Combo xN" on the top layer, fading between 0.4 and 1 and growing from 1 to 2.2 over 4
	 * s, then removes the animation and detaches the text after 4 s.
	 */
	private void showComboText(int pCombo) {
		mComboText.setText("Combo x" + String.valueOf(pCombo));
		final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(
				new AlphaModifier(4.0f, 0.4f, 1.0f), new ScaleModifier(4.0f, 1.0f, 2.2f)));
		mComboText.registerEntityModifier(entityModifier);
		mScene.getLastChild().attachChild(mComboText);
		
		getEngine().registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mComboText.unregisterEntityModifier(entityModifier);
						mScene.getLastChild().detachChild(mComboText);
					}
				}));

	}

	/**
	 * Reuses the HUD high-score text: sets it to "10", moves it to the point, pulses it, and
	 * detaches it after 2 s.
	 */
	private void showHighScoreText(float x, float y) {
		mHighScoreText.setText("10");
		mHighScoreText.setPosition(x, y);
		final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(
				new AlphaModifier(1.0f, 0.7f, 1.0f), new ScaleModifier(1.6f, 0.8f, 1.4f)));
		mHighScoreText.registerEntityModifier(entityModifier);
		mScene.getLastChild().attachChild(mHighScoreText);
		getEngine().registerUpdateHandler(
				new TimerHandler(2, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mHighScoreText.unregisterEntityModifier(entityModifier);
						mScene.getLastChild().detachChild(mHighScoreText);
					}
				}));
	}

	@Override
	public void onLoadComplete() {

		if (mSound)
			sBeginSound.play();

		if (sMusic != null && mSound)
			sMusic.play();

		// Don't want to see garbage collection causing lag
		System.gc();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = true;
		int i = 0;
        if (pSceneTouchEvent.isActionDown()) {
            if (pTouchArea.equals(mMenuSound)) {
				if (mSound)
					disableSound();
				else
					enableSound();
				return handled;
            } else if (pTouchArea.equals(mHome)) {
				mHome.setScale(1.2f);
				showMenu2(true);
				return handled;
			}
        }else if (pSceneTouchEvent.isActionMove()) {
        	// A move can hit both a bomb and an object in the same event; each is checked against
        	// its own list by position.
        	for (i = 0; i < mBombSprite.size(); i++) {
                if (pTouchArea.equals(mBombSprite.get(i))) {
                	fingercut_bomb(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),i);
                }
            }
        	for (i = 0; i < mNinjaSprite.size(); i++) {
                if (pTouchArea.equals(mNinjaSprite.get(i))) {
                	fingercut(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),i);
                }
            }
        	return handled;
        }
		return false;

	}
	/**
	 * Cuts a bomb once: markCut makes later moves over the same bomb do nothing.
	 */
	private void fingercut_bomb(float x,float y,int index){
		if(!mBombSprite.get(index).getCut()){
			splitOneBombSprite(x,y,index);
			mBombSprite.get(index).markCut();
		}
	}
	/**
	 * First cut of an object adds 10 points and shows the score image before the object is split.
	 */
	private void fingercut(float x,float y,int index){
		if(!mNinjaSprite.get(index).getCut()){
			showScoreImg2(x, y);
			mScore = mScore + 10;
			splitOneNinjaSprite(x,y,index);
			mNinjaSprite.get(index).markCut();
		
		}
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		
		// Need to prevent checks before the physics and state are initialized
		if (mPhysicsWorld == null
				|| (mState & STATE_RUNNING) != STATE_RUNNING
				|| (mState & STATE_MENU) == STATE_MENU)
			return false;
		mytouchx = pSceneTouchEvent.getX();
		mytouchy = pSceneTouchEvent.getY();
		if(mDragReady){
			// While a stroke is active, every move adds a trail point and the blade sound plays
			// once per stroke.
			if(pSceneTouchEvent.isActionMove()  ){
				if(mSound&&!isBladeSoundPlayed){
					sBladeSound.play();
					isBladeSoundPlayed = true;
				}
				final PointSprite point = new PointSprite((int)mytouchx,(int)mytouchy);
				// Drops the oldest point once 15 are held, so the list never grows past the 15
				// line pairs from addFingerBlade.
				if(arrTouch.size() > 14)
					arrTouch.remove(0);
				arrTouch.add(point);

			}else{
				// Any event other than a move ends the stroke on the update thread: the lines go
				// back to the pools, the attempt counter grows, and the next down can start a new
				// stroke.
				runOnUpdateThread(new Runnable() {
	                @Override
	                public void run() {
	                	// A stroke that cut six objects earns 60 points, more than 50, and shows
	                	// the fifth score image where it ended.
	                	if(mScore - mTempScore >50){
	                		showScoreImg5(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	                	}
	                	
	                	isBladeSoundPlayed = false;
	        			removeFingerBlade();
	        			mAttempts++;
	        			mDragReady = false;
	                }
	            });
			}
			
		}else{
			final float x = pSceneTouchEvent.getX(); 
			final float y = pSceneTouchEvent.getY(); 
			// A down starts a stroke: it remembers the score and the start point, and takes fresh
			// trail lines on the update thread.
			if(pSceneTouchEvent.isActionDown() ){
				mTempScore = mScore;
				runOnUpdateThread(new Runnable() {
	                @Override
	                public void run() {
	                		if(!mDragReady){
	                			launchpx = (int)x;
	                			launchpy = (int)y;
	                		}
	                		mDragReady = true;
		        			arrTouch.clear();
		        			addFingerBlade();
	                }
	            });
			}
		}
		return false;
	}	
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean handled = true;
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				|| (pKeyCode == KeyEvent.KEYCODE_MENU
						&& pEvent.getAction() == KeyEvent.ACTION_DOWN && (mState & STATE_RUNNING) == STATE_RUNNING)) {
			showMenu2(true);
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}
		return handled;
	}

	@Override
	public void onBackPressed() { // the back key is handled in onKeyDown
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		boolean handled = false;
		switch (pMenuItem.getID()) {
		// The menu child scene is cleared before reset tears down and rebuilds the scene.
		case MENU_RESET:
			hideBannerAds();
			mScene.clearChildScene();
			reset();
			handled = true;
			break;
		case MENU_NEXT:
			// Next is visible only in the pause layout from showMenu2, so on the game-over menu it
			// does nothing.
			if (this.mMenuScene.mItems.get("menuNext").isVisible()) {
				
				countdownHandler.post(restartCountdownRunnable);
				
				mMenuScene.back();
				mState &= ~STATE_MENU;
				hideBannerAds();

			}
			handled = true;
			break;
		case MENU_SELECT:
			if (this.mMenuScene.mItems.get("menuSelect").isVisible()) {

				hideBannerAds();
				finish();
			}
			handled = true;
			break;
		}
		return handled;
	}

	/**
	 * Word-wraps text to a pixel width. Words are added to the current line until the next would
	 * make it wider than pWidth, which starts a new line. For example, if "ab cd" fits but "ab cd
	 * ef" does not, the result is "ab cd\nef". Text without spaces is returned as it is.
	 */
	public static String getNormalizedText(final Font pFont, final String pText, final float pWidth) {
		final String text;
		if (pText.contains(" ")) {
			final String words[] = pText.split(" ");
			final StringBuilder montext = new StringBuilder();
			int i = 0;
			StringBuilder line = new StringBuilder();
			while (i < words.length) {
				if (pFont.getStringWidth(line + words[i]) > pWidth) {
					montext.append(line).append('\n');
					line = new StringBuilder();
				}
				if (line.length() == 0) {
					line.append(words[i]);
				} else {
					line.append(' ').append(words[i]);
				}
				i++;
				if (i == words.length)
					montext.append(line);
			}
			text = montext.toString();
		} else {
			text = pText;
		}
		return text;
	}

	/**
	 * Puts the round back to its start: score, combo, stroke, slow motion and launcher intervals,
	 * with a 200 s clock. Once a scene exists, it also tears down the scene and physics world and
	 * builds a new scene.
	 */
	private void reset() {
		mPaused = false;
		mAttempts = 0;
		mTime  = 0;
		mWayPoints.clear();
		mLastVelocity = 0.0f;
		mDragReady = false;
		isSlowMotionActive = false;
		mScore = 0;
		mIsHitBasket = false;
		mIsHitWall = false;
		// Each round lasts 200 s; the pause value starts equal so a pause before the first frame
		// keeps the full time.
		starttime  = 200;
		temstarttime= 200;
		mCombo = 0;
		 mIsPrevGoaltouched = false;
		newRecordShowed = false;
		 isBladeSoundPlayed = false;
		 mCleanupTimeElapsed = 0;
		 mLaunchFirstNinjaTimeElapsed = 0;
		 mLaunchSecondNinjaTimeElapsed = 0;
		 mFirstLauncherInterval =  2.00f;
		 mSecondLauncherInterval = 1.50f;
		 mThirdLauncherInterval = 2.50f;
		mPaths = new HashMap<String, Vector2>();
		// The world is unregistered from both engine and scene, then every layer and the scene
		// lose their children, modifiers, handlers and touch areas, so nothing from the old round
		// still runs.
		if (mPhysicsWorld != null) {
			mEngine.unregisterUpdateHandler(this.mPhysicsWorld);
			mEngine.getScene().unregisterUpdateHandler(this.mPhysicsWorld);
			for (int i = 0; i < this.mScene.getChildCount(); i++) {
				this.mScene.getChild(i).detachChildren();
				this.mScene.getChild(i).clearEntityModifiers();
				this.mScene.getChild(i).clearUpdateHandlers();
			}
			this.mScene.reset();
			this.mScene.detachChildren();
			this.mScene.clearUpdateHandlers();
			this.mScene.clearTouchAreas();
			// Connectors are cleared before dispose so no connector is left pointing at a body of
			// the disposed world.
			this.mPhysicsWorld.clearPhysicsConnectors();
			this.mPhysicsWorld.dispose();
			this.mPhysicsWorld = null;
			// onLoadScene builds a new world, scene and pools; the engine is pointed at null first
			// and then at the new scene.
			this.onLoadScene();
			mEngine.setScene(null);
			mEngine.setScene(this.mScene);

		}
	}

	/**
	 * Builds the shared menu with four sprite items; showMenu and showMenu2 choose which of them
	 * are visible.
	 */
	protected void createMenuScene() {
		mMenuScene = new CustomMenuScene(mCamera);

		final SpriteMenuItem winMenuItem = new SpriteMenuItem(MENU_WIN, sTextures.get("menuWin"));
		winMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem nextMenuItem = new SpriteMenuItem(MENU_NEXT, sTextures.get("menuNext"));
		nextMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, sTextures.get("menuReset"));
		resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem selectMenuItem = new SpriteMenuItem(MENU_SELECT, sTextures.get("menuSelect"));
		selectMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Each item is stored under its key in mItems, the map the show methods and
		// onMenuItemClicked use to read and set visibility.
		mMenuScene.add("menuWin", winMenuItem).br().br().add("menuSelect", selectMenuItem).add("menuReset", resetMenuItem).add("menuNext", nextMenuItem).br();

		mMenuScene.setMenuAnimator(new CustomMenuAnimator(5f));
		mMenuScene.buildAnimations();
		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Ends the round when time runs out: saves the chapter high score, shows the game-over menu,
	 * then picks an ad.
	 */
	private void gameOver() {
		if(mSound){
			sTimeoutSound.play();
		}
		final String extra = "_chapter" + mChapter;
		final SharedPreferences settings = getSharedPreferences("BasketballPref", MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt("highscore" + extra, mHighScore);
		editor.commit();

		mState = STATE_OVER;

		showMenu(false);
		// nextInt(10) < 5 holds for 5 of 10 values, so half the time an interstitial follows 1 s
		// later; otherwise the banner is shown.
		if (mRandom.nextInt(10) < 5) {
			
		getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
				showInterstitialAds();
				}
			}));
		} else {
			showBannerAds();
		}
	}

	/**
	 * Saving is sent through this main-thread handler so StatsTask is started from the UI thread
	 * with the current stats and the application context.
	 */
	public Handler data = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			new StatsTask().execute(sStats, getApplicationContext());
		}
	};

	/**
	 * Ends a won level: records attempts, time and waypoints, starts the stats save, and stores
	 * the next level index when it is a new maximum.
	 */
	public void roundWon() {
		// mTime held the start time, so it now holds the milliseconds the round took.
		mTime = System.currentTimeMillis() - mTime;
		mState = STATE_OVER;
		showBannerAds();
		Integer currentLevel = mLevel;
		
		// Save level data / stats
		sStats.saveLevel(currentLevel, mAttempts, mTime, mWayPoints);
		data.sendEmptyMessage(1);
		// Save next level index for automatic level selection
		currentLevel = currentLevel + 1;
		// Level 3 won stores currentLevel = 4 under currentLevel plus the stats file suffix, but
		// only when setMaxLevel reports a new maximum.
		boolean newMax = sStats.setMaxLevel(currentLevel);
		if (newMax) {
			final SharedPreferences settings = getSharedPreferences("BasketballPref", MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putInt("currentLevel" + sStats.mFileExtra, currentLevel);
			editor.commit();
		}
		// Removes every scene update handler, which stops the game loop and the physics step.
		mScene.clearUpdateHandlers();
	}

	/**
	 * Toggles the pause menu. With a menu open and the round running, it closes it and restarts
	 * the countdown; with none open, it saves the countdown and high score and shows Select, Reset
	 * and Next.
	 */
	public void showMenu2(boolean mTouchOnly) {
		if (mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			if ((mState & STATE_RUNNING) == STATE_RUNNING) {
				mMenuScene.back();
				mState &= ~STATE_MENU;
		countdownHandler.post(restartCountdownRunnable);
				hideBannerAds();
			}
		} else {
			showBannerAds();
		countdownHandler.post(saveCountdownRunnable);
			String extra = "_chapter" + mChapter;
			SharedPreferences settings = getSharedPreferences("BasketballPref",MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("highscore" + extra, mHighScore);
			editor.commit();
			mMenuScene.mItems.get("menuWin").setVisible(false);
			mMenuScene.mItems.get("menuNext").setVisible(true);
			mMenuScene.mItems.get("menuReset").setVisible(true);
			mMenuScene.mItems.get("menuSelect").setVisible(true);
			mMenuScene.buildAnimations();
			/* Attach the menu. */
			mScene.setChildScene(mMenuScene, false, true, true);
			mState |= STATE_MENU;
		}
	}
	/**
	 * Game-over menu: shows only Win and Reset. If a menu is already attached it closes it
	 * instead, and only while the round is still running.
	 */
	public void showMenu(boolean mTouchOnly) {
		if (mScene.hasChildScene()) {
			/* Remove the menu and reset it. */
			if ((mState & STATE_RUNNING) == STATE_RUNNING) {
				mMenuScene.back();
				mState &= ~STATE_MENU;
				countdownHandler.post(restartCountdownRunnable);
				hideBannerAds();
			}
		} else {
		countdownHandler.post(saveCountdownRunnable);
		this.mMenuScene.mItems.get("menuWin").setVisible(true);
		this.mMenuScene.mItems.get("menuNext").setVisible(false);
		this.mMenuScene.mItems.get("menuReset").setVisible(true);
		this.mMenuScene.mItems.get("menuSelect").setVisible(false);
		this.mMenuScene.buildAnimations();
			/* Attach the menu. */
		mScene.setChildScene(this.mMenuScene, false, true, true);
			mState |= STATE_MENU;
		}
	}
	/**
	 * Marks the waypoint collected and stops the particle system stored at the waypoint's number
	 * in mParticleSystems.
	 */
	public void removeWaypoint(int waypoint) {
		mWayPoints.put(waypoint, true);
		final ParticleSystem ps = mParticleSystems.get(waypoint);
		ps.setParticlesSpawnEnabled(false);
		ps.detachChildren();
		mScene.detachChild(ps);
	}

	/**
	 * Returns false after closing this activity and starting LoadingScreen when any shared asset
	 * table is still null.
	 */
	public boolean sanityCheck() {
		// Check to ensure our assets have been loaded
	    boolean ready = true;
		if (sStats == null || sTextures == null || sTiledTextures == null
				|| sTextureHolders == null) {

			finish();
			final Intent loadingIntent = new Intent(getBaseContext(),
					LoadingScreen.class);
			startActivity(loadingIntent);
			ready = false;
		}

		return ready;
	}

	private float getDistance(Vector2 src, Vector2 des) {

		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Pushes every body in the world away from the point, scaled by distance. Pixels become metres
	 * by dividing by 32. Touch (320, 160) px is (10, 5) m; a body at (13, 9) is 5 m away, so
	 * strength = (200 - 5) / 200 = 0.975, force 487.5, giving an impulse of (292.5, 390), away
	 * from the touch.
	 */
	private void launchBomb(float px, float py, int force, float explosionRadius) {
		final boolean doSuction = true;
		for(Body b : mPhysicsWorld.getBodies()) {
			final Vector2 b2TouchPosition = new Vector2(px/32, py/32);
			final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);
			if(doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				// Distances beyond the radius are clamped just inside it, so far bodies still get
				// a tiny push of about 0.00005 of the force.
				if(distance>explosionRadius) distance=(float) (explosionRadius-.01);
				float strength = (explosionRadius - distance) / explosionRadius;
				float forceX = strength*force;
				float forceY = strength*force;
				float angle = (float) Math.atan2(
					b2TouchPosition.y - b2BodyPosition.y,
					b2TouchPosition.x - b2BodyPosition.x);
				// The angle points from the body to the touch; dividing by -1 reverses it, so the
				// impulse pushes outward.
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * forceX/-1.0f,
						(float) Math.sin(angle) * forceY/-1.0f), b.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if(distance>explosionRadius) distance=(float) (explosionRadius-.01);
				float strength = (explosionRadius - distance) / explosionRadius;
				float forceX = strength*force;
				float forceY = strength*force;
				float angle = (float)Math.atan2(
					b2BodyPosition.y - b2TouchPosition.y,
					b2BodyPosition.x - b2TouchPosition.x);
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * forceX/-1.0f,
						(float) Math.sin(angle) * forceY), b.getPosition(), true);

			}
		}
	}
	/**
	 * Fires a short coloured burst at the cut point from the first particle pool. Spawning stops
	 * after 0.3 s and the system goes back to its pool after 1.5 s.
	 */
	private void addNinjaCut( final float pX, final float pY,final int type) {
		
		final ParticleSystem particleSystem = PARTICLESYSTEM_POOL.obtainNinjaSprite(pX, pY);
       final BaseParticleEmitter baseEmitter = particleSystem.getParticleEmitter();
       particleSystem.addParticleInitializer(new IParticleInitializer() {
          			@Override
          			public void onInitializeParticle(final Particle pParticle) {
				// Each particle's speed is its offset from the emitter centre times 300, so the
				// burst spreads outward from the centre.
				pParticle.getPhysicsHandler().setVelocityX((pParticle.getX() - baseEmitter.getCenterX())*300);
				pParticle.getPhysicsHandler().setVelocityY((pParticle.getY() - baseEmitter.getCenterY())*300);
			}
		});
		 particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// Types 1 to 7 pick a tint; type 8 and any other value keep the pool's default colour.
		switch (type){
       		case 1:
                   particleSystem.addParticleInitializer(new ColorInitializer(0.0f, 0.0f, 1.0f));
           		break;
       		case 2:
                   particleSystem.addParticleInitializer(new ColorInitializer(1.0f, 0.0f, 0.0f));
           		break;
           	case 3:
                   particleSystem.addParticleInitializer(new ColorInitializer(0.0f, 1.0f, 0.0f));
           		break;
       		case 4:
                   particleSystem.addParticleInitializer(new ColorInitializer(0.67f, 0.38f, 0.63f));
           		break;
           	case 5:
                   particleSystem.addParticleInitializer(new ColorInitializer(1.0f,1.0f, 0.0f));
           		break;
           	case 6:
                   particleSystem.addParticleInitializer(new ColorInitializer(0.67f, 0.38f, 0.63f));
           		break;
           	case 7:
                   particleSystem.addParticleInitializer(new ColorInitializer(0.92f, 0.3f, 0.69f));
           		break; 
		}
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0.5f, 1.0f, 0, 1));
		particleSystem.addParticleModifier(new ExpireModifier(3.5f));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.5f, 1, 0, 1));
		// The false argument makes this timer fire once.
		mEngine.registerUpdateHandler(new TimerHandler(0.3f, false,new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);

			}
		}));

		mEngine.registerUpdateHandler(new TimerHandler(1.5f,new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				PARTICLESYSTEM_POOL.recyclePoolItem(particleSystem);
		}
		}));
	}
	/**
	 * Burst used for type 7 cuts: random speeds within ±50 on each axis and a downward
	 * acceleration of 200.
	 */
	private void addNinjaCut2(final float pX, final float pY) {
		
		final ParticleSystem particleSystem = PARTICLESYSTEM2_POOL.obtainNinjaSprite(pX, pY);
		particleSystem.addParticleInitializer(new VelocityInitializer(-50, 50,-50, 50));
		particleSystem.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		particleSystem.addParticleInitializer(new AccelerationInitializer(0.0f, 200.0f));
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		particleSystem.addParticleModifier(new ExpireModifier(3.5f));

		mEngine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);

			}
		}));

		mEngine.registerUpdateHandler(new TimerHandler(1.5f,new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				PARTICLESYSTEM2_POOL.recyclePoolItem(particleSystem);
			}
		}));
	}
	/**
	 * Builds the fuse fire from the fire pool, drifting upward at -80 to -60 vertical speed. The
	 * caller stores the returned system in mParticleSystems so it can be moved with the bomb and
	 * removed later.
	 */
	public ParticleSystem addFire(float x, float y) {
		final ParticleSystem particleSystem = PARTICLESYSTEMFIRE_POOL.obtainNinjaSprite(x,y);
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new VelocityInitializer(-75, 75, -80, -60));
		particleSystem.addParticleInitializer(new ColorInitializer(1.0f, 1.0f, 0.8f));
		particleSystem.addParticleInitializer(new AlphaInitializer(0.7f));
		particleSystem.addParticleModifier(
				new org.anddev.andengine.entity.particle.modifier.ScaleModifier(2.0f, 1.7f, 0, 2));
		particleSystem.addParticleModifier(
				new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.7f, 0.2f, 1, 2));
		particleSystem.addParticleModifier(new ExpireModifier(2));
		particleSystem.addParticleModifier(
				new ColorModifier(1.0f, 0.98f, 1, 0.5f, 0.8f, 0.2f, 0, 0.5f));
		particleSystem.addParticleModifier(new ExpireModifier(0.3f));
		return particleSystem;
	}
	/**
	 * Turns sound on, shows tile 0, and saves "sound" as true so the next onLoadScene reads it.
	 */
	private void enableSound() {
		mSound = true;
		sMusic.play();
		mMenuSound.setCurrentTileIndex(0);
		final SharedPreferences settings = getSharedPreferences("BasketballPref",
				MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sound", true);
		editor.commit();
	}

	/**
	 * Turns sound off: pauses the music, shows tile 1, and saves "sound" as false.
	 */
	private void disableSound() {
		mSound = false;
		sMusic.pause();
		mMenuSound.setCurrentTileIndex(1);
		final SharedPreferences settings = getSharedPreferences("BasketballPref",
				MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sound", false);
		editor.commit();
	}

	/*
	 * Ninja Object
	 */
	public List<NinjaSprite> mSubSpritea;
	/**
	 * Upper and lower halves of cut objects; they fall under physics but are not touch areas, so
	 * they cannot be cut again.
	 */
	public List<NinjaSprite> mSubSpriteb;
	/**
	 * Applies a bomb's effect on the update thread. The bomb is hidden but keeps its body and list
	 * place until updateBombSprite sweeps it. The index is checked again because the list can
	 * shrink before the runnable runs.
	 */
	public void splitOneBombSprite(float cutx, float cuty, int index){
		
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	if(index < mBombSprite.size()){
        		final NinjaSprite sprite = mBombSprite.get(index);
        		int type = sprite.getType();
    			final float x0 = sprite.getX() + sprite.getWidth() / 2;
    			final float y0 = sprite.getY() + sprite.getHeight() / 2;
        		
        		switch(type){
        		// Fuse bomb: removes its fire, blasts nearby bodies from the cut point, shakes the
        		// camera, plays the explosion and takes 10 s off the clock.
        		case 1:
        			userData = (HashMap<String,String>)sprite.getUserData();
        			if(userData.containsKey("index")){
        				int k = Integer.parseInt(userData.get("index"));
        				
        				removeParticles(k);
        			}
        			sprite.setVisible(false);

				launchBomb(cutx, cuty, 500, 200);
				if(mSound){
					sBomb1Sound.play();
				}
        			mCamera.shake(0.8f, 25);
				Animated_bombbomb(x0, y0);
				
				// Lowering the base takes effect at once, since countdown is recomputed from
				// starttime every frame.
				starttime -= 10;

				showScoreImg1(x0, y0);

        			break;
        		// Slow-motion bomb: adds 15 s, turns on half-speed scene updates and halves the
        		// first two launch intervals. The timer is on the engine, so it runs for 15 s of
        		// real time.
        		case 2:
        			sprite.setVisible(false);
        			
        			if(mSound){
        				sBomb2Sound.play();
        			}
        			showScoreImg3(x0,y0);
        			
				isSlowMotionActive = true;
				starttime += 15;
				mFirstLauncherInterval = 1f;
				mSecondLauncherInterval = 0.75f;
				mEngine.registerUpdateHandler(new TimerHandler(15f, false,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							isSlowMotionActive = false;
						mFirstLauncherInterval = 2.00f;
						mSecondLauncherInterval = 1.50f;
					}
				}));
        			
        			break;
        		// Score bomb: adds 100 points and makes the first launcher fire every 0.3 s for 10
        		// s, then puts it back to 2 s.
        		case 3:
        			sprite.setVisible(false);
        			
        			if(mSound){
        				sBomb3Sound.play();
        			}
        			showScoreImg4(x0,y0);
        			
				mScore += 100;
				mFirstLauncherInterval = 0.3f;
				mEngine.registerUpdateHandler(new TimerHandler(10f, false,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							mFirstLauncherInterval = 2.00f;
					}
				}));
        			break;
        		
        		}
            }

            	}
            
                });
	
	}
	/**
	 * Takes an object sprite from the pool for its type (unknown types use type 1), gives it a
	 * dynamic box body with the given velocity and a slow spin, and registers it for touch and
	 * physics.
	 */
	private void addNinjaSprite(float x, float y,
			int type,int  speedx,int speedy) {
		userData= new HashMap<String,String>();

		final NinjaSprite ninjaobject;
		Body ninjabody;
		
		switch(type){
		case 1:
			ninjaobject = NINJAOBJECT1_POOL.obtainNinjaSprite(x, y);
			break;
		case 2:
			ninjaobject = NINJAOBJECT2_POOL.obtainNinjaSprite(x, y);
			break;
		case 3:
			ninjaobject = NINJAOBJECT3_POOL.obtainNinjaSprite(x, y);
			break;
		case 4:
			ninjaobject = NINJAOBJECT4_POOL.obtainNinjaSprite(x, y);
			break;
		case 5:
			ninjaobject = NINJAOBJECT5_POOL.obtainNinjaSprite(x, y);
			break;
		case 6:
			ninjaobject = NINJAOBJECT6_POOL.obtainNinjaSprite(x, y);
			break;
		case 7:
			ninjaobject = NINJAOBJECT7_POOL.obtainNinjaSprite(x, y);
			break;
		case 8:
			ninjaobject = NINJAOBJECT8_POOL.obtainNinjaSprite(x, y);
			break;
		default:
			ninjaobject = NINJAOBJECT1_POOL.obtainNinjaSprite(x, y);
			break;
		}
		ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject,
					BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
		ninjaobject.setType(type);
		ninjabody.setAngularVelocity(-1.0f);
		Vector2 vector = Vector2Pool.obtain(speedx,speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
		userData.put("type","object");
		ninjabody.setUserData(userData);
		mScene.registerTouchArea(ninjaobject);	
		mNinjaSprite.add(ninjaobject);
		// The connector copies the body's position and rotation onto the sprite each step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject,
					ninjabody, true, true));

	}
	
	/**
	 * Splits an object into two halves on the update thread. The sprite is read now, and the
	 * contains check skips it if a cleanup already removed it.
	 */
	public void splitOneNinjaSprite(float cutx, float cuty, int index) {
		final NinjaSprite sprite = mNinjaSprite.get(index);

		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
		
		Body ninjaBody;
		
		userData = new HashMap<String,String>();
		if(mNinjaSprite.contains(sprite)){
		int type = sprite.getType();
		final float x0 = sprite.getX();
		final float y0 = sprite.getY();
		float originalwidth = sprite.getRotationCenterX();
		float originalheight = sprite.getRotationCenterY();
		// Only a sprite that still has a body is split; its body is destroyed and the sprite
		// returned to its pool first.
		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
		if (facePhysicsConnector != null) {
			NinjaSprite subspritea;
			NinjaSprite subspriteb;
			float angle = sprite.getRotation();
			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			mScene.unregisterTouchArea(sprite);
			mNinjaSprite.remove(sprite);
			switch (type) {
			case 1:
				NINJAOBJECT1_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 2:
				NINJAOBJECT2_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT2a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 3:
				NINJAOBJECT3_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT3a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 4:
				NINJAOBJECT4_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT4a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 5:
				NINJAOBJECT5_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT5a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 6:
				NINJAOBJECT6_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT6a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 7:
				NINJAOBJECT7_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT7a_POOL.obtainNinjaSprite(x0, y0);
				break;
			case 8:
				NINJAOBJECT8_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT8a_POOL.obtainNinjaSprite(x0, y0);
				break;
			default:
				NINJAOBJECT1_POOL.recyclePoolItem(sprite);
				subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
				break;
			}
			// Upper half rotates around its bottom edge
			 subspritea.setRotationCenter(subspritea.getWidth() / 2,
					 subspritea.getHeight());
			
			subspritea.setRotation(angle);
			subspritea.setType(type);
			ninjaBody = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea,
					BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			
			ninjaBody.setAngularVelocity(-1.0f);
			userData.put("type","object");
			ninjaBody.setUserData(userData);
			
			// The halves go into lists separate from mNinjaSprite, so the area-touch loop never
			// sees them.
			mSubSpritea.add(subspritea);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea,
							ninjaBody, true, true));
			// The lower half is placed one upper-half height below the original top-left, so the
			// two halves meet at the cut line.
			switch (type) {

			case 1:

				subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 2:
				subspriteb = NINJASUBOBJECT2b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 3:
				subspriteb = NINJASUBOBJECT3b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 4:
				subspriteb = NINJASUBOBJECT4b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 5:
				subspriteb = NINJASUBOBJECT5b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 6:
				subspriteb = NINJASUBOBJECT6b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 7:
				subspriteb = NINJASUBOBJECT7b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			case 8:
				subspriteb = NINJASUBOBJECT8b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			default:
				subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
				break;
			}
			// Lower half rotates around its top edge
			subspriteb.setRotationCenter(subspriteb.getWidth() / 2, 0);
			
			subspriteb.setRotation(angle);
			subspriteb.setType(type);
			ninjaBody = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb,
					BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			ninjaBody.setAngularVelocity(-1.0f);
			userData.put("type","object");
			// Both halves' bodies share the same user data map.
			ninjaBody.setUserData(userData);
			mSubSpriteb.add(subspriteb);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb,
					ninjaBody, true, true));
			// Each type has its own cut sound; only types 1 to 8 play one.
			if(mSound){
				switch (type){
				case 1:
					sCut4Sound.play();
					break;
				case 2:
					sCut1Sound.play();
					break;
				case 3:
					sCut2Sound.play();
					break;
				case 4:
					sCut1Sound.play();
					break;
				case 5:
					sCut1Sound.play();
					break;
				case 6:
					sCut5Sound.play();
					break;
				case 7:
					sCut4Sound.play();
					break;
				case 8:
					sCut3Sound.play();
					break;
				}
				
			}
			// Type 7 uses the other burst; every other type gets the coloured burst for its type.
			if(type == 7){
				addNinjaCut2(cutx, cuty);
			}else{
				addNinjaCut(cutx, cuty, type);
			}
			showWater(x0,y0,type);
		}
		}
        }
	
	});
		
	}
	
	/**
	 * On the update thread, removes objects more than 200 px below the camera and halves more than
	 * 50 px below: destroys bodies, unregisters touch areas for whole objects, and returns each
	 * sprite to the pool for its type.
	 */
	private void updateNinjaSprite() {
		
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					// With a 480 px camera, objects go once their top passes y = 680 and halves
					// once theirs passes y = 530.
					if (mNinjaSprite.get(i).getY() > mCamera.getHeight() + 200) {
						NinjaSprite sprite = mNinjaSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						switch (sprite.getType()) {
						case 1:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT1_POOL.recyclePoolItem(sprite);
							break;
						case 2:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT2_POOL.recyclePoolItem(sprite);
							break;
						case 3:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT3_POOL.recyclePoolItem(sprite);
							break;
						case 4:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT4_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT5_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT6_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT7_POOL.recyclePoolItem(sprite);
							break;
						case 8:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT8_POOL.recyclePoolItem(sprite);
							break;
						}
					}
				}
				for (int i = 0; i < mSubSpritea.size(); i++) {
					if (mSubSpritea.get(i).getY() > mCamera.getHeight() + 50) {
						NinjaSprite subsprite = mSubSpritea.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(subsprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);								
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						switch (subsprite.getType()) {
						case 1:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT1a_POOL.recyclePoolItem(subsprite);
							break;
						case 2:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT2a_POOL.recyclePoolItem(subsprite);
							break;
						case 3:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT3a_POOL.recyclePoolItem(subsprite);
							break;
						case 4:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT4a_POOL.recyclePoolItem(subsprite);
							break;
						case 5:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT5a_POOL.recyclePoolItem(subsprite);
							break;
						case 6:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT6a_POOL.recyclePoolItem(subsprite);
							break;
						case 7:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT7a_POOL.recyclePoolItem(subsprite);
							break;
						case 8:
							mSubSpritea.remove(subsprite);
							NINJASUBOBJECT8a_POOL.recyclePoolItem(subsprite);
							break;
						}
					}
				}
				for (int i = 0; i < mSubSpriteb.size(); i++) {
					if (mSubSpriteb.get(i).getY() > mCamera.getHeight() + 50) {
						NinjaSprite subsprite = mSubSpriteb.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(subsprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						switch (subsprite.getType()) {
						case 1:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT1b_POOL.recyclePoolItem(subsprite);
							break;
						case 2:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT2b_POOL.recyclePoolItem(subsprite);
							break;
						case 3:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT3b_POOL.recyclePoolItem(subsprite);
							break;
						case 4:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT4b_POOL.recyclePoolItem(subsprite);
							break;
						case 5:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT5b_POOL.recyclePoolItem(subsprite);
							break;
						case 6:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT6b_POOL.recyclePoolItem(subsprite);
							break;
						case 7:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT7b_POOL.recyclePoolItem(subsprite);
							break;
						case 8:
							mSubSpriteb.remove(subsprite);
							NINJASUBOBJECT8b_POOL.recyclePoolItem(subsprite);
							break;
						}
					}
				}
			}
		});
		
	}

	/**
	 * On the update thread, removes bombs whose top is more than 200 px below the camera and
	 * returns them to their type's pool; type 1 bombs lose their fire emitter first.
	 */
	private void updateBombSprite() {
		
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
				
				for (int i = 0; i < mBombSprite.size(); i++) {
					if (mBombSprite.get(i).getY() > mCamera.getHeight() + 200) {							
						NinjaSprite sprite = mBombSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						switch (sprite.getType()) {  
						case 1:
				  			userData = (HashMap<String,String>)sprite.getUserData();
				  			if(userData.containsKey("index")){
				  				int k = Integer.parseInt(userData.get("index"));
				  				
				  				removeParticles(k);
				  			}
				  			// The bomb leaves the list and pool only when its physics connector is
				  			// found.
				  			if (facePhysicsConnector != null) {
				  				mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				  				mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				  				mScene.unregisterTouchArea(sprite);
				  				mBombSprite.remove(sprite);
				  				BOMB1_POOL.recyclePoolItem(sprite);
				  			}
							break;
						case 2:
							if (facePhysicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
								mScene.unregisterTouchArea(sprite);
								mBombSprite.remove(sprite);
								BOMB2_POOL.recyclePoolItem(sprite);
							}
							break;
						case 3:
							if (facePhysicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
								mScene.unregisterTouchArea(sprite);
								mBombSprite.remove(sprite);
								BOMB3_POOL.recyclePoolItem(sprite);
							}
								break;
						default:
							break;
						}
					}
				}
			}
		});
		
	}
	/**
	 * Removes bombs more than 100 px below the camera, along with their body and fire, and
	 * detaches them from the first layer instead of returning them to a pool.
	 */
	private void updateBombSpriteold() {
		
		runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
				for (int i = 0; i < mBombSprite.size(); i++) {
					if (mBombSprite.get(i).getY() > mCamera.getHeight() + 100) {
						NinjaSprite sprite = mBombSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null){
				  			if(sprite.getType() == 1){
				  	  			userData = (HashMap<String,String>)sprite.getUserData();
				  	  			if(userData.containsKey("index")){
				  	  				int k = Integer.parseInt(userData.get("index"));
				  	  				
				  	  				removeParticles(k);
				  	  			}
				  			}
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
							mScene.unregisterTouchArea(sprite);
							mBombSprite.remove(sprite);
							mScene.getFirstChild().detachChild(sprite);
						}
					}
				}
			}
		});
		
	}
	
	/*
	 * Bomb Object
	 */
	private void addBombSprite2(float x, float y,
			int type, int speedx, int speedy) {
		// Since i is set to 1, the first branch runs: a bomb comes from the type 1 pool and gets
		// velocity and spin only if its pooled sprite already has a physics connector.
		int i = 1;
		if (i == 1) {
			final NinjaSprite ninjaobject = BOMB1_POOL.obtainNinjaSprite(x, y);
			Slog.d("BombXX=", String.valueOf(x));
			Slog.d("BombYY=", String.valueOf(y));
			ninjaobject.setType(i);
			final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(ninjaobject);
			if (facePhysicsConnector != null) {
				Debug.d("BOMB1_POOL: addBombSprite");
				Body ninjabody = facePhysicsConnector.getBody();
				ninjabody.setAngularVelocity(-2.0f);
				Vector2 vector = Vector2Pool.obtain(speedx, speedy);
				ninjabody.setLinearVelocity(vector);
				Vector2Pool.recycle(vector);
			}
			mScene.registerTouchArea(ninjaobject);
			mBombSprite.add(ninjaobject);
		} else {
			userData = new HashMap<String,String>();
			final NinjaSprite ninjaobject = new NinjaSprite(x, y, sTextures.get(mBombObjectMap.get(i)));
			Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject,
					BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			ninjaobject.setType(i);
			ninjabody.setAngularVelocity(-2.0f);
			Vector2 vector = Vector2Pool.obtain(speedx, speedy);
			ninjabody.setLinearVelocity(vector);
			Vector2Pool.recycle(vector);
			if (i == 1) {
				mParticleSystems.add(Emitters.addFire(x + ninjaobject.getWidth() / 2,
						y + ninjaobject.getHeight() / 2, sTextures.get("particle"), mScene, 2));
				userData.put("index", "" + (mParticleSystems.size() - 1));
				ninjaobject.setUserData(userData);
			}
			userData.put("type", "object");
			ninjabody.setUserData(userData);
			mScene.registerTouchArea(ninjaobject);
			mBombSprite.add(ninjaobject);
			mScene.getFirstChild().attachChild(ninjaobject);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject,
					ninjabody, true, true));
		}
	}

	/**
	 * Launches a pooled bomb of the given type (unknown types draw from the type 1 pool) on a
	 * dynamic circle body with spin and velocity, registered for touch and physics.
	 */
	private void addBombSprite(float x, float y,
			int type, int speedx, int speedy) {
		userData = new HashMap<String,String>();

		final NinjaSprite ninjaobject;
		switch (type) {
		case 1:
			ninjaobject = BOMB1_POOL.obtainNinjaSprite(x, y);
			break;
		case 2:
			ninjaobject = BOMB2_POOL.obtainNinjaSprite(x, y);
			break;
		case 3:
			ninjaobject = BOMB3_POOL.obtainNinjaSprite(x, y);
			break;
		default:
			ninjaobject = BOMB1_POOL.obtainNinjaSprite(x, y);
			break;
		}
		ninjaobject.setType(type);
		Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, ninjaobject,
				BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
		ninjabody.setAngularVelocity(-2.0f);
		Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
		// Fuse bombs carry a fire emitter; its index is kept in the user data
		if (type == 1) {
			mParticleSystems.add(addFire(ninjaobject.getWidth() / 2 + x, ninjaobject.getHeight() / 2 + y));
			// With two emitters already listed, the new fire sits at position 2 and the bomb's
			// user data stores "2".
			userData.put("index", "" + (mParticleSystems.size() - 1));
			ninjaobject.setUserData(userData);
		}
		// The same map goes to the body, with "type" set to "object" for the contact handling.
		userData.put("type", "object");
		ninjabody.setUserData(userData);
		mScene.registerTouchArea(ninjaobject);
		mBombSprite.add(ninjaobject);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject,
				ninjabody, true, true));
	}

	/*
	 * 	Launch Object 
	 */
	private void launchObjectFromFirstLauncher(){
		// Throws from the first marker: sideways speed +4 from the left third, -4 from the right
		// third, 0 in the middle; x = 100 is below 800 / 3 ≈ 266.7, so speedx is 4.
		int speedx = 0;
		
		if (mMoveSprite.get(0).getX() < (mCamera.getWidth() / 3)){
			 speedx = 4;
		}
	else if(mMoveSprite.get(0).getX() > (mCamera.getWidth()*2 / 3)){
			 speedx = -4;
		}
		// nextInt(4) - 20 is -20 to -17, and the call subtracts 6 more, so launches go up at 23 to
		// 26 m/s.
		int speedy = mRandom.nextInt(4) - 20;
		int type;
		type = mRandom.nextInt(8)+1;
		// nextInt(6) == 5 gives a fuse bomb one time in six, but only while the first interval is
		// above 0.5 s, so none come during the 0.3 s score-bomb rush.
		if(mRandom.nextInt(6) ==5 && mFirstLauncherInterval > 0.5f){
			float x = mMoveSprite.get(0).getX();
			float y = mMoveSprite.get(0).getY();
			type = 1;
			addBombSprite(x, y,type, speedx,speedy - 6);
			if(mSound){
				sFuseSound.play();
			}
		}else{
			addNinjaSprite(mMoveSprite.get(0).getX(), mMoveSprite.get(0).getY(),type, speedx,speedy - 6);
			if (mSound) {
				sThrowSound.play();
			}
		}
		
	}
	
	/**
	 * Throws from the second marker with the same side rule and speeds; one time in sixteen it
	 * sends a slow-motion bomb and one time in sixteen a score bomb.
	 */
	private void launchObjectFromSecondLauncher(){
		int speedx = 0;
		
		if (mMoveSprite.get(1).getX() < (mCamera.getWidth() / 3)){
			 speedx = 4;
		}
	else if(mMoveSprite.get(1).getX() > (mCamera.getWidth()*2 / 3)){
			 speedx = -4;
		}
		int speedy = mRandom.nextInt(4) - 20;
		int type;
		type = mRandom.nextInt(8)+1;
		// Both bomb cases also require the first launcher's interval to be above 0.5 s, so this
		// launcher sends objects only during the score-bomb rush.
		int ichk = mRandom.nextInt(16);
		if(ichk ==14 && mFirstLauncherInterval > 0.5f){
			float x = mMoveSprite.get(1).getX();
			float y = mMoveSprite.get(1).getY();
			type = 2;
			addBombSprite(x, y,type, speedx,speedy - 6);
		}else if(ichk ==13 && mFirstLauncherInterval > 0.5f){
			float x = mMoveSprite.get(1).getX();
			float y = mMoveSprite.get(1).getY();
			type = 3;
			addBombSprite(x, y,type, speedx,speedy - 6);
		}else{
			addNinjaSprite(mMoveSprite.get(1).getX(), mMoveSprite.get(1).getY(),type, speedx,speedy - 6);
			if (mSound) {
				sThrowSound.play();
			}
		}
	}
	/**
	 * Throws an object from a random x across the screen, from 5 px below the bottom edge, with
	 * the same side-speed rule and a slightly stronger upward speed of 24 to 27 m/s.
	 */
	private void launchObjectFromThirdLauncher(){

		int ix = mRandom.nextInt((int) mCamera.getWidth());
		int speedx = 0;
		
		if (ix < (mCamera.getWidth() / 3)){
			 speedx = 4;
		}
	else if(ix > (mCamera.getWidth()*2 / 3)){
			 speedx = -4;
		}
		int speedy = mRandom.nextInt(4) - 21;
		
		int type = mRandom.nextInt(8) +1 ;
		
		// mCamera.getHeight() + 5 is y = 485, just out of view, so the object rises into the
		// screen.
		addNinjaSprite(ix, mCamera.getHeight() +5, type, speedx,speedy - 6);
		if (mSound) {
			sThrowSound.play();
		}
		
	}
}
