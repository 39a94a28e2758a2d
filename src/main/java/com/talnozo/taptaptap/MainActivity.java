/*
 * Sets up the game as an engine-driven activity: it sizes the camera to the screen, starts on a
 * loading scene, then swaps between menu and game scenes on request or on the back key. The
 * current scene lives in mScene, which setScene replaces and onKeyDown reads to decide what back
 * does. Lifecycle callbacks pause, resume and close the tracking session in step with the
 * activity. Play Games sign-in begins in onCreate, and the leaderboard methods act only once the
 * client is connected.
 */
package com.talnozo.taptaptap;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;

import com.appfireworks.android.listener.AppModuleListener;
import com.appfireworks.android.track.AppTracker;
import com.google.android.gms.games.Games;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.manager.GameDataManager;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.manager.TextureManager;
import com.talnozo.taptaptap.scenes.BaseScene;
import com.talnozo.taptaptap.scenes.GameScene;
import com.talnozo.taptaptap.scenes.LoadingScene;
import com.talnozo.taptaptap.scenes.MenuScene;
import com.evnorel.AdController;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

public class MainActivity extends GoogleBaseGameActivity {
	/**
	 * Scene currently shown; its user data must hold a scene index as text, because onKeyDown
	 * parses it.
	 */
	private BaseScene mScene;
	private Camera mCamera;
	private GameDataManager mGameDataManager;
	private TextureManager mTextureManager;
	
	/** this method is called when creating engine, it has all specifications of engine, like camera size and fullscreen */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run before the Camera is built, since it rewrites Constants.CAMERA_HEIGHT, which
		// the camera and the resolution policy both read.
		calculateCameraResolution();
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT); 
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT),
				mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
	}
	
	/** keeps the camera width fixed and scales its height to the screen's aspect ratio */
	private void calculateCameraResolution() {
		Display display = getWindowManager().getDefaultDisplay();
		float SCREEN_WIDTH = display.getWidth();
		float SCREEN_HEIGHT = display.getHeight();
		// Example: a 720 x 1280 screen gives 600 / 720 = 0.833, so the camera height becomes 1280
		// x 0.833 = 1066.7, keeping the screen's proportions at a fixed width of 600.
		float aspectRatio = Constants.CAMERA_WIDTH / SCREEN_WIDTH;
		float calculated_height = SCREEN_HEIGHT * aspectRatio;
		Constants.CAMERA_HEIGHT = calculated_height;
	}
	
	/** Creating engine with limited fps */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	/** called all textures resources to load at beginning of game launch */
	@Override
	protected void onCreateResources() throws IOException {
		// Fills the colour palettes before any scene is created; only the loading screen's texture
		// is loaded at this point.
		Utility.fillColorData();
		mTextureManager = new TextureManager(this);
		mTextureManager.loadLoadingTexture();
		mGameDataManager = new GameDataManager(this);
	}

	/** this function will return the first scene, the loading scene */
	@Override
	protected Scene onCreateScene() {
		mScene = new LoadingScene(mTextureManager, this);
		return mScene;
	}
	
	private AdController audioad;
	private AdController interstitial;
	
	public void initializeLeadBolt(){
		runOnUiThread(new Runnable() {
			public void run() {
				// The audio ad is requested right away; the display ad is requested from the
				// tracker callback, so it loads whether the tracker module loads or fails.
				audioad = new AdController(MainActivity.this, "YOUR_AUDIO_AD_SECTION_ID");
				audioad.loadAudioAd();
				AppTracker.startSession(MainActivity.this, "YOUR_APP_TRACKER_API_KEY", new AppModuleListener() {
									
									@Override
									public void onModuleFailed() {
										loadDisplayAd();
									}
									
									@Override
									public void onModuleClosed() {
									}
									
									@Override
									public void onModuleCached() {
									}
									
									@Override
									public void onModuleLoaded() {
										loadDisplayAd();				
									}
								});
			}
		});
	}
	
	private void loadDisplayAd() {
		interstitial = new AdController(MainActivity.this, "YOUR_DISPLAY_AD_SECTION_ID");
		interstitial.loadAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The tracker session is closed only when the activity is really ending, matching onPause,
		// which skips pausing in that case.
		if (isFinishing()) {
		    AppTracker.closeSession(getApplicationContext(), true);
		}
		if(audioad != null){audioad.destroyAd();}
		if(interstitial != null){interstitial.destroyAd();}
		// Ends the whole process after cleanup, so static state such as the colour lists and the
		// camera height is rebuilt on the next launch.
		System.exit(0);
	}
	
	public void setScene(int index) {
		// The old scene is cleared before the new one is built; only the MENU_SCENE and GAME_SCENE
		// indices create a new scene.
		mScene.clearScene();
		switch (index) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(mTextureManager, mGameDataManager, this);
			break;
			
		case Constants.GAME_SCENE:
			mScene = new GameScene(mTextureManager, mGameDataManager, this);
			break;
		
		}
		getEngine().setScene(mScene);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean value = false;
		// Back is consumed on every scene, but only two scenes act on it: the menu finishes the
		// activity, and the game returns to the menu.
		if (mScene != null && pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			value = true;
			int index = Integer.parseInt(mScene.getUserData().toString());
			switch (index) {
			case Constants.MENU_SCENE:
				finish();
				break;
			case Constants.GAME_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			}
		}
		return value;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (!isFinishing()) {
		    AppTracker.pause(getApplicationContext());
		}
	}
	
	
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Sign-in starts as soon as the activity is created; the leaderboard methods below do
		// nothing until the client is connected.
		beginUserInitiatedSignIn();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppTracker.resume(getApplicationContext());
	}

	@Override
	public void onSignInFailed() {}

	@Override
	public void onSignInSucceeded() {}
	
	public void submitLeaderboardScore(){
		// Submits the current GameManager score to the leaderboard named by the tapscore string
		// resource; if the client is not connected, nothing is sent.
		if (getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.tapscore),
					GameManager.getInstance().getScore());
		}	
	}
	
	public void showLeaderBoard(){
		if (getApiClient().isConnected()) {
			startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(getApiClient(),
							getString(R.string.tapscore)), 1);
		}
	}
}
