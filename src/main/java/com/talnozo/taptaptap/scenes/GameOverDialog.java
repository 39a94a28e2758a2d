/*
 * Full-screen game-over panel, attached by the HUD, that shows the final and highest scores and
 * offers play-again, menu and share buttons. The constructor first sets up the capture helper and
 * backing colour, then adds the three score labels, then the buttons. Each button is registered as
 * a touch area on the game scene and fades in after a delay. Share attaches the screen capture
 * entity, writes a full-display PNG to external storage and, on success, hands the file to an
 * ACTION_SEND intent on the UI thread. Every third game played also triggers an initialization
 * call on the activity.
 */
package com.talnozo.taptaptap.scenes;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.Display;
import android.widget.Toast;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.manager.GameDataManager;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.manager.TextureManager;

import java.io.File;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.FileUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * The caller sets the rectangle's size; the HUD passes the full camera size, so labels and buttons
 * placed at fractions of getWidth and getHeight land at those fractions of the screen.
 */
public class GameOverDialog extends Rectangle {
    private MainActivity mainActivity;
    private GameScene gameScene;
    private GameDataManager mGameDataManager;
    private TextureManager mTextureManager;
    /**
     * Created once per dialog and reused for every share tap; it is attached on the first tap.
     */
    private ScreenCapture mScreenCapture;
    /**
     * Path of the latest screenshot. takeScreenShot sets it before capturing, and shareViaIntent
     * reads it afterwards.
     */
    private String imagePath;

    public GameOverDialog(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager,
                          TextureManager textureManager, GameDataManager gameDataManager, GameScene gameScene, MainActivity mainActivity) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.mainActivity = mainActivity;
        this.gameScene = gameScene;
        this.mGameDataManager = gameDataManager;
        this.mTextureManager = textureManager;


        loadInitialData();
        addLabels();
        addButtons();
    }

    private void loadInitialData() {
        mScreenCapture = new ScreenCapture();
        setColor(Color.BLACK);
        // Only the black rectangle itself starts fully transparent; the labels and buttons
        // attached to it keep their own alpha.
        setAlpha(.0f);
        // Game-played counts 0, 3 and 6 trigger the activity's initialization call; 1, 2, 4 and 5
        // do not.
        if (GameManager.getInstance().getGamePlayedCounter() % 3 == 0) {
            mainActivity.initializeLeadBolt();
        }
    }

    private void addLabels() {
        // Labels are placed at fractions of the dialog size: the title at 85% of the height, the
        // current score at 72.5% and the high score at 65%, all centred horizontally.
        Text gameOverText = new Text(getWidth() * 0.5f, getHeight() * 0.85f, mTextureManager.titleFont, "Game Over!",
                mTextureManager.mVertexBufferObjectManager);

        gameOverText.setScale(1.25f);
        gameOverText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
        attachChild(gameOverText);
        // The score is read from GameManager here, so it must be set before this dialog is
        // constructed.
        Text currentScoreText = new Text(getWidth() * 0.5f, getHeight() * 0.725f, mTextureManager.gameFont, "Current Score : " +
                GameManager.getInstance().getScore(), mTextureManager.mVertexBufferObjectManager);
        currentScoreText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
        currentScoreText.setScale(1.25f);

        attachChild(currentScoreText);
        Text highestScoreText = new Text(getWidth() * 0.5f, getHeight() * 0.65f, mTextureManager.gameFont, "Highest Score : " +
                mGameDataManager.retrieveHighScore(), mTextureManager.mVertexBufferObjectManager);
        highestScoreText.setScale(1.25f);
        highestScoreText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));

        attachChild(highestScoreText);
    }

    private void addButtons() {
        // Each button gets a deep copy of its texture region, so it holds its own region object
        // instead of the one kept by the texture manager.
        Sprite playBtn = new Sprite(getWidth() * 0.5f, getHeight() * 0.5f, mTextureManager.playBtnRegion.deepCopy(),
                mTextureManager.mVertexBufferObjectManager) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the down action is handled and consumed; move and up events return false.
                if (pSceneTouchEvent.isActionDown()) {
                    mainActivity.setScene(Constants.GAME_SCENE);
                    return true;
                }
                return false;
            }
        };
        playBtn.setUserData(Constants.USERDATA_PLAY_AGAIN);
        // Touch areas are registered on the game scene, not on the HUD, so the game scene's
        // touch-area handling delivers these taps.
        gameScene.registerTouchArea(playBtn);
        attachChild(playBtn);
        // Without alpha blending the fade-in below would not show.
        playBtn.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The arguments are duration, from-alpha and to-alpha: the button stays fully transparent
        // for 1.3 s, then fades to opaque over 0.35 s, so it is fully shown 1.65 s after the
        // dialog appears.
        final AlphaModifier waitAlphaModifier_playBtn = new AlphaModifier(1.3f, 0.0f, 0.0f);
        final AlphaModifier fadeAlphaModifier_playBtn = new AlphaModifier(0.35f, 0.0f, 1.0f);

        // After the fade, the play button pulses forever: 0.4 s up to 1.2× scale, a 0.1 s hold,
        // then 0.4 s back, which makes a 0.9 s cycle.
        final SequenceEntityModifier seq_playBtn = new SequenceEntityModifier(waitAlphaModifier_playBtn,
                fadeAlphaModifier_playBtn,
                new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 1.0f, 1.2f),
                        new ScaleModifier(0.1f, 1.2f, 1.2f),
                        new ScaleModifier(0.4f, 1.2f, 1.0f)
                        )));
        playBtn.registerEntityModifier(seq_playBtn);

        // The menu button sits at 20% of the width and 35% of the height, mirroring the share
        // button at 80%.
        Sprite menuBtn = new Sprite(getWidth() * 0.2f, getHeight() * 0.35f, mTextureManager.menuBtnRegion.deepCopy(),
                mTextureManager.mVertexBufferObjectManager) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    mainActivity.setScene(Constants.MENU_SCENE);
                    return true;
                }
                return false;
            }
        };
        menuBtn.setUserData(Constants.USERDATA_MENU);
        gameScene.registerTouchArea(menuBtn);
        attachChild(menuBtn);
        menuBtn.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        final AlphaModifier waitAlphaModifier_menuBtn = new AlphaModifier(1.3f, 0.0f, 0.0f);
        final AlphaModifier fadeAlphaModifier_menuBtn = new AlphaModifier(0.35f, 0.0f, 1.0f);

        // Same delayed fade as the play button, but without the pulse loop.
        final SequenceEntityModifier seq_menuBtn = new SequenceEntityModifier(waitAlphaModifier_menuBtn,
                fadeAlphaModifier_menuBtn);
        menuBtn.registerEntityModifier(seq_menuBtn);


        Sprite shareBtn = new Sprite(.8f * getWidth(), .35f * getHeight(), mTextureManager.shareBtnRegion.deepCopy(),
                mTextureManager.mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // the capture entity may only be attached once
                    if (!mScreenCapture.hasParent()) {
                        attachChild(mScreenCapture);
                    }
                    // Each tap takes a new screenshot with its own timestamped file.
                    takeScreenShot();
                    return true;
                }
                return false;
            }
        };
        shareBtn.setUserData("Shape");
        gameScene.registerTouchArea(shareBtn);
        attachChild(shareBtn);
        shareBtn.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        final AlphaModifier waitAlphaModifier_shareBtn = new AlphaModifier(1.3f, 0.0f, 0.0f);
        final AlphaModifier fadeAlphaModifier_shareBtn = new AlphaModifier(0.35f, 0.0f, 1.0f);

        final SequenceEntityModifier seq_shareBtn = new SequenceEntityModifier(waitAlphaModifier_shareBtn,
                fadeAlphaModifier_shareBtn);
        shareBtn.registerEntityModifier(seq_shareBtn);

    }

    private void takeScreenShot() {
        // Ensures the external storage base directory exists, because the PNG is written directly
        // under it.
        FileUtils.ensureDirectoriesExistOnExternalStorage(mainActivity, "");

        // The millisecond timestamp in the name gives each capture its own file, named Screen_
        // followed by the current time and .png.
        imagePath = FileUtils.getAbsolutePathOnExternalStorage(mainActivity, "Screen_" + System.currentTimeMillis() + ".png");

        final Display display = mainActivity.getWindowManager().getDefaultDisplay();
        // Captures from the origin across the full display size reported by the window manager,
        // not the camera size.
        mScreenCapture.capture(0, 0, display.getWidth(), display.getHeight(),
                imagePath, new ScreenCapture.IScreenCaptureCallback() {
                    @Override
                    public void onScreenCaptured(final String pFilePath) {
                        // On success, a toast shows the saved path and sharing starts; on failure,
                        // a long toast is shown and nothing is shared.
                        mainActivity.toastOnUiThread("Screenshot: '" + pFilePath + "' taken!");
                        shareViaIntent();
                    }

                    @Override
                    public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
                        mainActivity.toastOnUiThread("FAILED capturing screenshot: '" + pFilePath + "' !", Toast.LENGTH_LONG);
                    }
                });
    }

    private void shareViaIntent() {
        // Intent building and startActivity are posted to the UI thread rather than run on the
        // thread that delivered the capture callback.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri uri = Uri.fromFile(new File(imagePath));

                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Via");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Tap Tap Tap!");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I've just scored " + GameManager.getInstance().getScore() + " on #TAP! TAP! TAP! Can you beat it?");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                mainActivity.startActivity(shareIntent);
            }
        });

    }
}
