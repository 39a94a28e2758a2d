/*
 * Heads-up overlay that keeps the running score and remaining lives for a game scene, each shown
 * as a two-line label over a translucent black strip near the top of the screen. The strip and
 * both labels start hidden, and callers toggle them through the visible* methods. Each
 * increaseScore call adds the current increment, which calculateScoreIncrement doubles at every
 * multiple of fifty shapes. When lives reach zero, decreaseLife ends the game, records the score,
 * saves and submits any new high score, and attaches a GameOverDialog.
 */
package com.talnozo.taptaptap.scenes;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.manager.GameDataManager;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.manager.TextureManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Score and life overlay; lifeCounter starts at 3 and scoreCounter at 0, matching the initial
 * label texts.
 */
public class GameHUD extends HUD {
    private Text scoreText, lifeText;

    private GameScene gameScene;
    private MainActivity mainActivity;
    private Rectangle labelContainer;
    private TextureManager mTextureManager;
    private GameDataManager mGameDataManager;
    private int lifeCounter = Constants.TOTAL_LIVES;
    private int scoreCounter = 0;
    /**
     * Points added per increaseScore call; it starts at 1 and only changes through
     * calculateScoreIncrement, which doubles it.
     */
    private int scoreIncrement = 1;


    public GameHUD(GameScene gameScene,
                   TextureManager textureManager,
                   GameDataManager gameDataManager,
                   MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.mGameDataManager = gameDataManager;
        this.mTextureManager = textureManager;
        this.gameScene = gameScene;
        loadInitialData();
    }

    private void loadInitialData() {
        // The strip is centred horizontally, spans the full camera width and is 7.5% of the camera
        // height tall, so it covers the band from 88.75% to 96.25% of the height where both labels
        // sit.
        labelContainer = new Rectangle(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .925f, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT * .075f, mTextureManager.mVertexBufferObjectManager);
        labelContainer.setVisible(false);
        labelContainer.setColor(Color.BLACK);
        labelContainer.setAlpha(0.5f);
        attachChild(labelContainer);

        // The text is created empty with room for 16 characters, which covers the label word plus
        // a multi-digit count.
        scoreText = new Text(Constants.CAMERA_WIDTH * .75f, Constants.CAMERA_HEIGHT * .925f, mTextureManager.gameFont, "", 16,
                mTextureManager.mVertexBufferObjectManager);
        scoreText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
        scoreText.setText("Score\n 0");
        scoreText.setVisible(false);
        scoreText.setScale(1.5f);
        attachChild(scoreText);

        lifeText = new Text(Constants.CAMERA_WIDTH * .2f, Constants.CAMERA_HEIGHT * .925f, mTextureManager.gameFont, "", 16,
                mTextureManager.mVertexBufferObjectManager);
        lifeText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
        lifeText.setText("Life\n3");
        lifeText.setVisible(false);
        lifeText.setScale(1.5f);
        attachChild(lifeText);
    }

    /**
     * Example: with scoreIncrement at 4 and scoreCounter at 10, the counter becomes 14 and the
     * label reads Score over 14.
     */
    public void increaseScore() {
        scoreCounter = scoreCounter + scoreIncrement;
        scoreText.setText("Score\n" + scoreCounter);
    }

    public void increaseLife() {
        lifeCounter = lifeCounter + 1;
        lifeText.setText("Life\n" + lifeCounter);
    }

    /**
     * Lives have no lower bound. Once the game scene reports game over, later calls only decrement
     * and relabel, so the game-over sequence runs a single time.
     */
    public void decreaseLife() {
        lifeCounter = lifeCounter - 1;
        lifeText.setText("Life\n" + lifeCounter);
        if (lifeCounter <= 0) {
            if (!gameScene.isGameOver()) {
                setGameOver(scoreCounter);
            }
        }
    }

    /**
     * Whenever the shape count is a multiple of 50 (0 included), the increment doubles, capped at
     * SCORE_INCREMENT_LIMIT. For example, counts 50, 100 and 150 take it from 1 to 2, 4 and 8.
     * Calling twice at the same count doubles it twice.
     */
    public void calculateScoreIncrement() {
        if (GameManager.getInstance().getShapeCounter() % 50 == 0) {
            scoreIncrement = scoreIncrement + scoreIncrement;
            if (scoreIncrement > Constants.SCORE_INCREMENT_LIMIT) {
                scoreIncrement = Constants.SCORE_INCREMENT_LIMIT;
            }
        }
    }

    /**
     * Order matters here: the score goes into GameManager, and any new high score is stored,
     * before the dialog is built. GameOverDialog reads both values in its constructor to fill its
     * labels.
     */
    private void setGameOver(int scoreCounter) {
        gameScene.setGameOver(true);
        GameManager.getInstance().setScore(scoreCounter);
        if (GameManager.getInstance().getScore() > mGameDataManager.retrieveHighScore()) {
            mGameDataManager.storeHighScore(GameManager.getInstance().getScore());
            // Leaderboard submission is posted to the activity's UI thread and happens only when
            // the stored high score was beaten.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.submitLeaderboardScore();
                }
            });

        }

        // The HUD strip and labels are hidden so that only the dialog shows.
        visibleLifeText(false);
        visibleScoreText(false);
        visibleLabelContainer(false);

        // The dialog is sized to the whole camera and centred, and it is attached to this HUD
        // rather than to the game scene.
        final GameOverDialog gameOverDialog = new GameOverDialog(Constants.CAMERA_WIDTH * 0.5f, Constants.CAMERA_HEIGHT * .5f, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, mTextureManager.mVertexBufferObjectManager, mTextureManager, mGameDataManager, gameScene, mainActivity);
        attachChild(gameOverDialog);
    }

    public void visibleLifeText(boolean visible) {
        lifeText.setVisible(visible);
    }

    public void visibleScoreText(boolean visible) {
        scoreText.setVisible(visible);
    }

    public void visibleLabelContainer(boolean visible) {
        labelContainer.setVisible(visible);
    }
}
