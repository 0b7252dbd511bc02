// Stand-in for AndEngine GLES1 (no registry serves it): the activity that runs a game's life cycle.
// On create it makes the engine and the content view; on its first resume it loads the resources
// and the scene; on each resume and pause it starts or stops the engine.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;
	private boolean mGameResumed;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Engine options such as orientation are not applied here, unlike AndEngine.
		this.mEngine = this.onLoadEngine();
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This does not wait for window focus, unlike AndEngine.
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			final Scene scene = this.onLoadScene();
			this.mEngine.setScene(scene);
			if (this.isFinishing()) {
				return;
			}
			this.onLoadComplete();
		}
		if (!this.isFinishing()) {
			this.mGameResumed = true;
			this.mEngine.start();
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mGameResumed) {
			this.mGameResumed = false;
			this.mEngine.stop();
			this.onPauseGame();
		}
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
