// Stand-in for AndEngine GLES1 (no registry serves it): ticks on the main looper instead of a GL
// thread. Each tick runs the runnables queued for the update thread, the engine's update handlers,
// the camera and the scene; time comes from android.os.SystemClock. Nothing is drawn.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		this.mCamera.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
			this.mScene.onDraw(this.mCamera);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** Maps a touch on the view to camera coordinates and hands it to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		final float x = this.mCamera.getMinX() + pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
		final float y = this.mCamera.getMinY() + pMotionEvent.getY() * this.mCamera.getHeight() / pView.getHeight();
		final Runnable touch = new Runnable() {
			@Override
			public void run() {
				if (Engine.this.mScene != null) {
					Engine.this.mScene.onSceneTouchEvent(new TouchEvent(action, x, y));
				}
			}
		};
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(touch);
		} else {
			touch.run();
		}
		return true;
	}

	/**
	 * The controller is ignored in this stub; AndEngine's Engine keeps it and passes touches
	 * through it.
	 */
	public void setTouchController(final MultiTouchController pTouchController) {
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
