/*
 * Shows a title screen with a logo that drops in, bounces and then pulses over a still background,
 * plus a play button. It does this in an AndEngine activity that also fills static maps, lists and
 * sound fields on ParticlyActivity while its resources load. AndEngine calls onLoadEngine,
 * onLoadResources and onLoadScene in that order; onLoadResources loads this screen's own textures
 * and then calls load, which runs loadTextures and then loadSounds. The first touch on the play
 * button sets the start flag and posts exitRunnable. exit then restores or creates the Stats
 * object, syncs the stored maximum level with shared preferences, starts ParticlyActivity at
 * chapter 1, level 1 and finishes this activity.
 */
package com.welverex.boyfriend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class LoadingScreen extends BaseGameActivity implements
		Scene.IOnAreaTouchListener {
	/**
	 * Fixed camera size in scene units. It sets the camera bounds, the aspect ratio the engine
	 * keeps, the background sprite size and the horizontal centring of both sprites: x = (800 -
	 * width) / 2, so a 400-wide region lands at x 200.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	protected Camera mCamera;

	private Scene mScene;

	/**
	 * Used for two textures in turn: first the logo atlas, then the play button atlas. Both are
	 * loaded into the texture manager, but only the second stays referenced here.
	 */
	private Texture mTexture;

	private TextureRegion mLogoRegion;

	private Texture mBackTexture;
	protected TextureRegion mBackTextureRegion;
	private TextureRegion mPlayRegion;

	private Sprite mLogo;
	private Sprite mPlay;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper, and
	 * exitRunnable posted to it runs exit on the main thread.
	 */
	final Handler exitHandler = new Handler();
	/**
	 * Stays true once the play button has been pressed, so later presses neither rescale the
	 * button nor post exit again.
	 */
	private boolean start = false;

	final Runnable exitRunnable = new Runnable() {
		public void run() {
			exit();
		}
	};

	/**
	 * Must run on the main thread, because it starts an activity and finishes this one; it is
	 * reached only through exitRunnable, which is posted from the play button's handler.
	 */
	private void exit() {

		// Setup stats
		final Stats temp = new Stats(this, "stats_data", "_chapter1");
		// A fresh Stats for the file pair is built first and asked to read the saved one. If
		// nothing is returned, the fresh object itself becomes the shared instance.
		final Stats read = temp.readObject(this);

		if (read != null) {
			ParticlyActivity.sStats = read;
			// The restored object is given the same file name and suffix that temp was built with
			// before it is used.
			ParticlyActivity.sStats.setFile("stats_data", "_chapter1");
		} else {
			ParticlyActivity.sStats = temp;
		}

		// The level is read with a default of 1, so a first run with no saved preference starts
		// from level 1.
		SharedPreferences settings = getSharedPreferences("BasketballPref",
				MODE_PRIVATE);
		int maxLevel = settings.getInt("currentLevel_chapter1", 1);
		ParticlyActivity.sStats.setMaxLevel(maxLevel);

		// Whatever value setMaxLevel ends up keeping is written back under the same key. commit
		// writes synchronously, so the value is stored before the next activity starts.
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("currentLevel_chapter1", ParticlyActivity.sStats
				.getMaxLevel());
		editor.commit();

		// All three extras are fixed at 1, whatever the stored maximum level is.
		Intent i = new Intent(getBaseContext(), ParticlyActivity.class);
		i.putExtra("chapter", 1);
		i.putExtra("levels", 1);
		i.putExtra("level", 1);
		startActivity(i);
		// Finishing removes this screen from the back stack, so leaving the game does not return
		// here.
		finish();

	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Fullscreen, landscape, and a ratio policy that keeps the 800:480 (5:3) shape on any
		// display by letterboxing rather than stretching.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);

		// Touch events are handled on the engine's update thread, not the UI thread. That is why
		// the play button handler hops to the UI thread before it touches the Handler.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");

		// Every texture in this file has power-of-two sides, which this engine's Texture expects.
		// Each region is placed at an offset inside its atlas, so the image must fit in the
		// remaining space.
		mTexture = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLogoRegion = TextureRegionFactory.createFromAsset(mTexture, this,
				"logo.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mTexture);

		mTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlayRegion = TextureRegionFactory.createFromAsset(mTexture, this,
				"play.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mTexture);

		mBackTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackTextureRegion = TextureRegionFactory.createFromAsset(
				mBackTexture, this, "back.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBackTexture);

		// Runs after the screen's own textures are loaded. The game's textures and sounds are
		// prepared here, before the scene exists.
		this.load();
	}

	@Override
	public Scene onLoadScene() {
		// The scene is built with two layers; the logo and the play button are both attached to it
		// directly.
		this.mScene = new Scene(2);

		// A zero scroll rate with a zero parallax factor means the background sprite never moves;
		// the colour arguments are all zero.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 0);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0,
				new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
						this.mBackTextureRegion)));
		this.mScene.setBackground(autoParallaxBackground);

		mLogo = new Sprite((CAMERA_WIDTH - mLogoRegion.getWidth()) / 2, 50,
				mLogoRegion);
		final int current = (CAMERA_WIDTH - mLogoRegion.getWidth()) / 2;
		// Over 2 seconds the logo moves from y -230, above the screen, to y 50 on a fixed x. The
		// bounce-out easing makes it land with a bounce.
		mLogo.registerEntityModifier(new MoveModifier(2.0f, current, current,
				-230, 50, EaseBounceOut.getInstance()));
		// A loop count of -1 repeats for ever. Each cycle scales from 1.0 to 1.02 in 1 second and
		// back in 1 second, a 2-second pulse that runs alongside the drop-in move.
		IEntityModifier sm = new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new ScaleModifier(1.0f, 1.0f, 1.02f),
						new ScaleModifier(1.0f, 1.02f, 1.0f)));
		mLogo.registerEntityModifier(sm);

		this.mScene.attachChild(mLogo);

		// Centred horizontally, like the logo, and placed at y 280, below the logo's resting
		// place.
		mPlay = new Sprite((CAMERA_WIDTH - mPlayRegion.getWidth()) / 2, 280,
				this.mPlayRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down action is acted on; move and up events fall through.
				if (pSceneTouchEvent.isActionDown()) {
					if (!start) {
						// The flag is set here at once, so a second down event that arrives
						// before this Runnable runs fails the check; the scale change and post
						// run on the UI thread.
						start = true;
						runOnUiThread(new Runnable() {
							public void run() {
								// The enlarged button gives the player visible feedback before the
								// activity switch.
								mPlay.setScale(1.2f);
								exitHandler.post(exitRunnable);
							}
						});
					}
				}

				// Every touch on the button is reported as handled, including ignored move and up
				// events.
				return true;
			}
		};
		this.mScene.attachChild(mPlay);
		// Without this registration the scene never routes touches to the sprite's onAreaTouched
		// override.
		this.mScene.registerTouchArea(mPlay);

		this.mScene.setOnAreaTouchListener(this);

		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	/**
	 * The activity-level listener claims no touch. All button behaviour lives in the sprite's own
	 * override.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Textures are set up before sounds. A failure while loading sounds is caught inside
	 * loadSounds, so the texture maps are already filled whatever happens to the audio.
	 */
	private void load() {
		this.loadTextures();
		this.loadSounds();
	}

	private void loadTextures() {
		// The texture maps and holder list are replaced with new empty ones on each call. The bomb
		// and ninja index maps below are not cleared, so repeated calls overwrite the same keys.
		ParticlyActivity.sTextures = new HashMap<String, TextureRegion>();
		ParticlyActivity.sTiledTextures = new HashMap<String, TiledTextureRegion>();
		ParticlyActivity.sTextureHolders = new ArrayList<Texture>();

		// gfx
		Texture textureHolder;

		TextureRegionFactory.setAssetBasePath("gfx/");
		// Installs a new BufferObjectManager as the active instance before any of the regions
		// below are created.
		BufferObjectManager.setActiveInstance(new BufferObjectManager());

		// Particle
		// particle_point.png
		// particle_waypoint.png
		// particle_launcher.png
		textureHolder = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The atlases built in this method are only created and collected in sTextureHolders; none
		// is passed to the texture manager here. Keys in sTextures are the names the game looks
		// regions up by, independent of the file names.
		ParticlyActivity.sTextures.put("particle", TextureRegionFactory
				.createFromAsset(textureHolder, this, "particle_point.png", 0,
						0));

		// In this 64x128 atlas, particle_point occupies rows from 0, the waypoint starts at row 64
		// and the launcher at row 96. So the waypoint image must be at most 32 rows tall, or it
		// runs into the launcher.
		ParticlyActivity.sTextures.put("particleWaypoint", TextureRegionFactory
				.createFromAsset(textureHolder, this, "particle_waypoint.png",
						0, 64));
		ParticlyActivity.sTextures
				.put("particleLauncher", TextureRegionFactory
						.createFromAsset(textureHolder, this,
								"particle_launcher.png", 0, 96));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// Particle
		// particle_c.png
		textureHolder = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("particle_c", TextureRegionFactory
				.createFromAsset(textureHolder, this, "particle_c.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// menu_next.png
		// menu_reset.png
		// menu_select.png
		// menu_win.png
		textureHolder = new Texture(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// add menu_reset
		ParticlyActivity.sTextures.put("menuReset", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menu_reset.png", 0, 0));
		// Layout in the 512x256 atlas: reset at x 0, next at x 128 and select at x 256 on the top
		// row, and win at (0,128). Each top-row image must be no wider than 128 and no taller than
		// 128.
		ParticlyActivity.sTextures.put("menuNext", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menu_next.png", 128, 0));
		ParticlyActivity.sTextures.put("menuSelect", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menu_select.png", 256,
						0));
		ParticlyActivity.sTextures.put("menuWin", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menu_win.png", 0, 128));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// home.png
		textureHolder = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("menuHome", TextureRegionFactory
				.createFromAsset(textureHolder, this, "home.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// menusound.png
		textureHolder = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Tiled region cut into 2 columns by 1 row, giving two equal frames side by side, each
		// half the image width.
		ParticlyActivity.sTiledTextures.put("menuSound", TextureRegionFactory
				.createTiledFromAsset(textureHolder, this, "menusound.png", 0,
						0, 2, 1));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// menutime.png
		// menurecord.png
		// menuscore.png

		textureHolder = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The 64x64 atlas is split into 32x32 quadrants: record at (0,0), score at (0,32) and time
		// at (32,32). The quadrant at (32,0) stays empty.
		ParticlyActivity.sTextures.put("menutime", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menutime.png", 32, 32));
		ParticlyActivity.sTextures.put("menurecord", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menurecord.png", 0, 0));
		ParticlyActivity.sTextures.put("menuscore", TextureRegionFactory
				.createFromAsset(textureHolder, this, "menuscore.png", 0, 32));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// bottom.png
		textureHolder = new Texture(1024, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("bottom", TextureRegionFactory
				.createFromAsset(textureHolder, this, "bottom.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// scoreimg1.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Each scoreimg region gets its own atlas, sized to that image, with the region at the
		// origin.
		ParticlyActivity.sTextures.put("scoreimg1", TextureRegionFactory
				.createFromAsset(textureHolder, this, "scoreimg1.png", 0, 0));
		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// scoreimg2.png
		textureHolder = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("scoreimg2", TextureRegionFactory
				.createFromAsset(textureHolder, this, "scoreimg2.png", 0, 0));
		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// scoreimg3.png
		textureHolder = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("scoreimg3", TextureRegionFactory
				.createFromAsset(textureHolder, this, "scoreimg3.png", 0, 0));
		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// scoreimg4.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("scoreimg4", TextureRegionFactory
				.createFromAsset(textureHolder, this, "scoreimg4.png", 0, 0));
		ParticlyActivity.sTextureHolders.add(textureHolder);

		// HUD/Menus
		// scoreimg5.png
		textureHolder = new Texture(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("scoreimg5", TextureRegionFactory
				.createFromAsset(textureHolder, this, "scoreimg5.png", 0, 0));
		ParticlyActivity.sTextureHolders.add(textureHolder);

		// bomb.png, 2x5 tiles
		textureHolder = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Tiled region cut into 2 columns by 5 rows, giving 10 frames. Each frame is half the
		// image width by one fifth of its height.
		ParticlyActivity.sTiledTextures.put("bombbomb", TextureRegionFactory
				.createTiledFromAsset(textureHolder, this, "bomb.png", 0, 0,
						2, 5));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// bomb1.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("bombobject1", TextureRegionFactory
				.createFromAsset(textureHolder, this, "bomb1.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		// mBombObjectMap maps a number from 1 to 3 to a texture key, so a bomb variant chosen by
		// number resolves to its region through sTextures.
		ParticlyActivity.mBombObjectMap.put(1, "bombobject1");

		// bomb2.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("bombobject2", TextureRegionFactory
				.createFromAsset(textureHolder, this, "bomb2.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mBombObjectMap.put(2, "bombobject2");

		// bomb3.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("bombobject3", TextureRegionFactory
				.createFromAsset(textureHolder, this, "bomb3.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mBombObjectMap.put(3, "bombobject3");

		// ninja1.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject1", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja1.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		// mNinjaObjectMap maps numbers 1 to 8 to the ninjaobject keys. Ninja n's two sub-object
		// keys go into mNinjaSubObjectMap under 2n-1 and 2n, so ninja 1 uses 1 and 2 and ninja 8
		// uses 15 and 16.
		ParticlyActivity.mNinjaObjectMap.put(1, "ninjaobject1");
		// ninja1sub1.png
		textureHolder = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject1a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja1sub1.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		// Ninja 1's two sub-objects sit in separate atlases, unlike ninjas 2 to 8, whose pairs
		// share one.
		ParticlyActivity.mNinjaSubObjectMap.put(1, "ninjasubobject1a");

		// ninja1sub2.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject1b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja1sub2.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(2, "ninjasubobject1b");

		// ninja2.png
		textureHolder = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject2", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja2.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(2, "ninjaobject2");

		// ninja2sub1.png, ninja2sub2.png
		textureHolder = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The pair shares one 256x128 atlas: sub1 at x 0 and sub2 at x 128, so each image must be
		// no wider than 128.
		ParticlyActivity.sTextures.put("ninjasubobject2a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja2sub1.png", 0, 0));
		ParticlyActivity.sTextures.put("ninjasubobject2b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja2sub2.png", 128, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(3, "ninjasubobject2a");
		ParticlyActivity.mNinjaSubObjectMap.put(4, "ninjasubobject2b");

		// ninja3.png
		textureHolder = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject3", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja3.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(3, "ninjaobject3");
		// ninja3sub1.png, ninja3sub2.png
		textureHolder = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject3a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja3sub1.png", 0, 0));
		ParticlyActivity.sTextures.put("ninjasubobject3b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja3sub2.png", 128, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(5, "ninjasubobject3a");
		ParticlyActivity.mNinjaSubObjectMap.put(6, "ninjasubobject3b");

		// ninja4.png
		textureHolder = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject4", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja4.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(4, "ninjaobject4");
		// ninja4sub1.png, ninja4sub2.png
		textureHolder = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject4a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja4sub1.png", 0, 0));
		ParticlyActivity.sTextures.put("ninjasubobject4b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja4sub2.png", 128, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(7, "ninjasubobject4a");
		ParticlyActivity.mNinjaSubObjectMap.put(8, "ninjasubobject4b");

		// ninja5.png
		textureHolder = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject5", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja5.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(5, "ninjaobject5");

		// ninja5sub1.png, ninja5sub2.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject5a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja5sub1.png", 0, 0));
		ParticlyActivity.sTextures.put("ninjasubobject5b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja5sub2.png", 128, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(9, "ninjasubobject5a");
		ParticlyActivity.mNinjaSubObjectMap.put(10, "ninjasubobject5b");

		// ninja6.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject6", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja6.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(6, "ninjaobject6");
		// ninja6sub1.png, ninja6sub2.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject6a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja6sub1.png", 0, 0));
		// This pair is stacked vertically instead, at y 0 and y 128 in a 256x256 atlas, so each
		// image can be up to 256 wide but only 128 tall.
		ParticlyActivity.sTextures.put("ninjasubobject6b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja6sub2.png", 0, 128));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(11, "ninjasubobject6a");
		ParticlyActivity.mNinjaSubObjectMap.put(12, "ninjasubobject6b");

		// ninja7.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject7", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja7.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(7, "ninjaobject7");
		// ninja7sub1.png, ninja7sub2.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject7a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja7sub1.png", 0, 0));
		ParticlyActivity.sTextures.put("ninjasubobject7b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja7sub2.png", 0, 128));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(13, "ninjasubobject7a");
		ParticlyActivity.mNinjaSubObjectMap.put(14, "ninjasubobject7b");

		// ninja8.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjaobject8", TextureRegionFactory
				.createFromAsset(textureHolder, this, "ninja8.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaObjectMap.put(8, "ninjaobject8");
		// ninja8sub1.png, ninja8sub2.png
		textureHolder = new Texture(256, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("ninjasubobject8a",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja8sub1.png", 0, 0));
		// In the 256x512 atlas the second image starts at y 256, leaving each image up to 256
		// rows.
		ParticlyActivity.sTextures.put("ninjasubobject8b",
				TextureRegionFactory.createFromAsset(textureHolder, this,
						"ninja8sub2.png", 0, 256));

		ParticlyActivity.sTextureHolders.add(textureHolder);
		ParticlyActivity.mNinjaSubObjectMap.put(15, "ninjasubobject8a");
		ParticlyActivity.mNinjaSubObjectMap.put(16, "ninjasubobject8b");

		// juice_red.png
		// juice_green.png
		textureHolder = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Red is placed at x 150 and green at x 0 in a 256-wide atlas. So green must be at most
		// 150 wide and red at most 106 wide.
		ParticlyActivity.sTextures.put("red", TextureRegionFactory
				.createFromAsset(textureHolder, this, "juice_red.png", 150, 0));
		ParticlyActivity.sTextures.put("green", TextureRegionFactory
				.createFromAsset(textureHolder, this, "juice_green.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// juice_white.png
		textureHolder = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ParticlyActivity.sTextures.put("white", TextureRegionFactory
				.createFromAsset(textureHolder, this, "juice_white.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);

		// effect_01.png
		textureHolder = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		ParticlyActivity.sTextures.put("effect01", TextureRegionFactory
				.createFromAsset(textureHolder, this, "effect_01.png", 0, 0));

		ParticlyActivity.sTextureHolders.add(textureHolder);
	}

	private void loadSounds() {
		// Every sound below is created with this locally built manager, not the engine's own sound
		// manager.
		SoundManager soundManager = new SoundManager();

		// sfx
		SoundFactory.setAssetBasePath("sfx/");

		// A single try covers all the loads. An IOException on any file skips every sound after
		// it, and those ParticlyActivity fields keep whatever they held before.
		try {
			// Timeout
			ParticlyActivity.sTimeoutSound = SoundFactory.createSoundFromAsset(
					soundManager, this, "timeout.ogg");

			// Bomb
			ParticlyActivity.sBomb1Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "bomb1.ogg");
			ParticlyActivity.sBomb2Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "bomb2.ogg");
			ParticlyActivity.sBomb3Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "bomb3.ogg");

			// Throw
			ParticlyActivity.sThrowSound = SoundFactory.createSoundFromAsset(
					soundManager, this, "throw.ogg");

			// Fuse
			ParticlyActivity.sFuseSound = SoundFactory.createSoundFromAsset(
					soundManager, this, "fuse.ogg");

			// Blade
			ParticlyActivity.sBladeSound = SoundFactory.createSoundFromAsset(
					soundManager, this, "blade.ogg");

			// Cut
			ParticlyActivity.sCut1Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "cut1.ogg");
			ParticlyActivity.sCut2Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "cut2.ogg");
			ParticlyActivity.sCut3Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "cut3.ogg");
			ParticlyActivity.sCut4Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "cut4.ogg");
			ParticlyActivity.sCut5Sound = SoundFactory.createSoundFromAsset(
					soundManager, this, "cut5.ogg");

			// begin
			ParticlyActivity.sBeginSound = SoundFactory.createSoundFromAsset(
					soundManager, this, "begin.ogg");

		} catch (final IOException e) {
			// The exception is logged and swallowed, so the title screen still loads and the game
			// can start with some sounds missing.
			Slog.i("TMX File Error", e.toString());
		}

	}
}
