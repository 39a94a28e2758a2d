/*
 * Shows a splash image on a fixed teal background for two seconds, then loads the game textures
 * and switches to the menu scene.
 */
package com.talnozo.taptaptap.scenes;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.manager.TextureManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends BaseScene {

	/**
	 * The background and splash are set before the timer is registered, so the splash is already
	 * visible while the timer runs.
	 */
	public LoadingScene(TextureManager mTextureManager, MainActivity mainActivity) {
		super(mTextureManager, mainActivity);
		loadInitialData();
		loadGameTexture();
	}

	private void loadInitialData() {
		setUserData(Constants.LOADING_SCENE);
		// AndEngine colors are floats from 0 to 1, so each 0 to 255 channel is divided by 255.
		setBackground(new Background(20.0f / 255.0f, 193.0f / 255.0f,
				168.0f / 255.0f));
		Sprite splash = new Sprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.70f,
				mTextureManager.splashBgRegion.deepCopy(),
				mVertexBufferObjectManager);
		attachChild(splash);
	}

	private void loadGameTexture() {
		// Shows the splash for 2 seconds. This one-shot timer unregisters itself, loads the game
		// textures and then switches to the menu scene.
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				mTextureManager.loadGameTexture();
				mainActivity.setScene(Constants.MENU_SCENE);
			}
		}));
	}
}
