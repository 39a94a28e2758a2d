/*
 * Builds the main menu: the logo, an animated high-score label, and play, sound and leaderboard
 * buttons. Each button is registered as a touch area and tagged with a user data string, and
 * onAreaTouched dispatches on those strings. The sound button is an animated sprite whose tile
 * shows the stored sound setting. The background uses the theme index that GameScene last stored,
 * so the menu matches the previous round's color.
 */
package com.talnozo.taptaptap.scenes;

import android.opengl.GLES20;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.manager.GameDataManager;
import com.talnozo.taptaptap.manager.TextureManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class MenuScene extends BaseScene implements IOnAreaTouchListener {

	private GameDataManager mGameDataManager;

	public MenuScene(TextureManager mTextureManager,
			GameDataManager mGameDataManager, MainActivity mainActivity) {
		super(mTextureManager, mainActivity);
		this.mGameDataManager = mGameDataManager;
		loadInitialData();
		addLabels();
		addButtons();
	}

	/**
	 * The HUD is set to null so a game HUD left on the shared camera does not draw over the menu.
	 */
	private void loadInitialData() {
		setUserData(Constants.MENU_SCENE);
		setOnAreaTouchListener(this);
		mainActivity.getEngine().getCamera().setHUD(null);
		setBackground(new Background(
				Utility.bgColorList.get(mGameDataManager.retrieveSelectedTheme())));
	}

	private void addLabels() {
		/* Logo */
		attachChild(new Sprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.8f,
				mTextureManager.splashBgRegion.deepCopy(),
				mVertexBufferObjectManager));

		Text highScoreText = new Text(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.6f, mTextureManager.gameFont,
				"High Score : " + mGameDataManager.retrieveHighScore(),
				mTextureManager.mVertexBufferObjectManager);
		highScoreText.setScale(1.25f);
		highScoreText.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		highScoreText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
		attachChild(highScoreText);

		// The label stays invisible for 1.3 s (alpha 0 to 0), fades in over 0.35 s, then pulses
		// forever between scale 1.25 and 1.40, taking 0.8 s per pulse.
		AlphaModifier waitAlphaModifier_highScoreText = new AlphaModifier(1.3f,
				0f, 0f);
		AlphaModifier fadeAlphaModifier_highScoreText = new AlphaModifier(0.35f,
				0f, 1f);
		ScaleModifier increaseScaleModifier_highScoreText = new ScaleModifier(
				0.4f, 1.25f, 1.40f);
		ScaleModifier decreaseScaleModifier_highScoreText = new ScaleModifier(
				0.4f, 1.40f, 1.25f);
		SequenceEntityModifier seq_highScoreText = new SequenceEntityModifier(
				waitAlphaModifier_highScoreText,
				fadeAlphaModifier_highScoreText, new LoopEntityModifier(
						new SequenceEntityModifier(
								increaseScaleModifier_highScoreText,
								decreaseScaleModifier_highScoreText)));
		highScoreText.registerEntityModifier(seq_highScoreText);
	}

	/**
	 * Each button must be both registered as a touch area and attached. The user data tags set
	 * here are the keys onAreaTouched compares against.
	 */
	private void addButtons() {
		final Sprite playBtn = new Sprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.40f,
				mTextureManager.playBtnRegion.deepCopy(),
				mVertexBufferObjectManager);
		registerTouchArea(playBtn);
		playBtn.setUserData(Constants.USERDATA_PLAY_AGAIN);
		attachChild(playBtn);

		final Sprite leaderBoardBtn = new Sprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.20f,
				mTextureManager.leaderboardBtnRegion.deepCopy(),
				mVertexBufferObjectManager);
		registerTouchArea(leaderBoardBtn);
		leaderBoardBtn.setUserData(Constants.USERDATA_LEADERBOARD);
		attachChild(leaderBoardBtn);

		final AnimatedSprite soundBtn = new AnimatedSprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.30f,
				mTextureManager.soundBtnRegion.deepCopy(),
				mVertexBufferObjectManager);
		// Tile 0 is the sound-on image and tile 1 the sound-off image; the same mapping is used
		// when toggling.
		soundBtn.setCurrentTileIndex(mGameDataManager.isSoundEnable() ? 0 : 1);
		registerTouchArea(soundBtn);
		soundBtn.setUserData(Constants.USERDATA_SOUND);
		attachChild(soundBtn);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// AnimatedSprite is a subclass of Sprite, so it must be tested first or the sound button
		// would fall into the plain Sprite branch. The sound toggle path returns false, so the
		// event is not consumed.
		if (pTouchArea instanceof AnimatedSprite) {
			if (pSceneTouchEvent.isActionDown()) {
				AnimatedSprite touchSprite = (AnimatedSprite) pTouchArea;
				if (touchSprite.getUserData().toString().equals(Constants.USERDATA_SOUND)) {
					if (this.mGameDataManager.isSoundEnable()) {
						this.mGameDataManager.enableSound(false);
						touchSprite.setCurrentTileIndex(1);
					} else {
						this.mGameDataManager.enableSound(true);
						touchSprite.setCurrentTileIndex(0);
					}
				}
			}
		} else if (pTouchArea instanceof Sprite) {
			if (pSceneTouchEvent.isActionDown()) {
				Sprite touchSprite = (Sprite) pTouchArea;
				String userdata = touchSprite.getUserData().toString();
				// Play switches to a new game scene. Leaderboard is run through runOnUiThread
				// because showing it is Android UI work, not engine work.
				if (userdata.equals(Constants.USERDATA_PLAY_AGAIN)) {
					mainActivity.setScene(Constants.GAME_SCENE);
					return true;
				}else if (userdata.equals(Constants.USERDATA_LEADERBOARD)) {
					mainActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mainActivity.showLeaderBoard();
						}
					});
				}
				return true;
			}
		}
		return false;
	}
}
