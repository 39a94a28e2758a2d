/*
 * Runs one round of the tapping game: it picks a color theme, attaches the HUD and a blinking
 * start prompt, then waits for the first tap. That tap starts a repeating timer that spawns
 * falling shapes in one of four columns. Each spawn raises the shared GameManager shape counter,
 * which shortens move time and, past 100 shapes, sets heart, bomb or timer flags that the spawn
 * pick reads. Later taps hit the first listed shape within touch range, scaling it down and
 * possibly firing a power effect. State is split between this scene's fields and the GameManager
 * singleton, which the constructor resets.
 */
package com.talnozo.taptaptap.scenes;

import android.opengl.GLES20;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.manager.GameDataManager;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.manager.TextureManager;
import com.talnozo.taptaptap.objects.BombShape;
import com.talnozo.taptaptap.objects.HeartShape;
import com.talnozo.taptaptap.objects.Shape;
import com.talnozo.taptaptap.objects.TimerShape;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class GameScene extends BaseScene implements IOnSceneTouchListener {

	private GameDataManager mGameDataManager;

	/**
	 * X positions of the four spawn columns; shapes are placed by index into this array.
	 */
	private final float HORIZONTAL_SPAWN_POINTS[] = { 75, 225, 375, 525 };

	private ArrayList<Shape> shapeList;
	private Sprite tapToStartSprite;
	/**
	 * Divisor for heart spawns: a heart is flagged when the shape count is a multiple of it, and
	 * it drops by 10 per heart down to a floor of 20.
	 */
	private int heartSpawnCounter = 40;
	private TimerHandler shapeSpawnerHandler;
	private boolean isGameStart, isGameOver, isSpawnHeart, isSpawnBomb,
			isSpawnTimer;
	private GameHUD gameHUD;

	/**
	 * Starts at -1 so the first column pick can never match it; otherSpawnCounter is the divisor
	 * for bomb or timer power-ups.
	 */
	private int previousSpawnPoint = -1, otherSpawnCounter;

	public GameScene(TextureManager mTextureManager,
			GameDataManager mGameDataManager, MainActivity mainActivity) {
		super(mTextureManager, mainActivity);
		this.mGameDataManager = mGameDataManager;
		this.shapeList = new ArrayList<Shape>();
		loadInitialData();
	}

	/**
	 * GameManager outlives a single scene, so move time, shape count and speed are reset here for
	 * each new round, and the played-games count is raised by one.
	 */
	private void loadInitialData() {
		setUserData(Constants.GAME_SCENE);
		setBackgroundCombination();
		this.gameHUD = new GameHUD(this, mTextureManager, mGameDataManager,
				mainActivity);
		// The camera is shared across scenes, so this HUD replaces whatever HUD was set before.
		mainActivity.getEngine().getCamera().setHUD(gameHUD);
		addLabels();
		setOnSceneTouchListener(this);
		GameManager.getInstance().setMoveTime(3.0f);
		GameManager.getInstance().setShapeCounter(0);
		GameManager.getInstance().setGameSpeed(1);
		this.otherSpawnCounter = MathUtils.random(30, 40);
		GameManager.getInstance().setGamePlayedCounter(
				GameManager.getInstance().getGamePlayedCounter() + 1);
	}

	/**
	 * The prompt loops a 1.5 s cycle: 0.5 s fade in, 0.5 s hold at full alpha, 0.5 s fade out.
	 */
	private void addLabels() {
		this.tapToStartSprite = new Sprite(Constants.CAMERA_WIDTH * 0.5f,
				Constants.CAMERA_HEIGHT * 0.60f,
				this.mTextureManager.tapToPlay, mVertexBufferObjectManager);
		this.tapToStartSprite.setScale(1.25f);
		attachChild(this.tapToStartSprite);
		// Alpha blending is set so the alpha modifiers visibly fade the sprite.
		this.tapToStartSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.tapToStartSprite.setAlpha(0.0f);

		SequenceEntityModifier alphaSequence = new SequenceEntityModifier(
				new AlphaModifier(0.5f, 0.0f, 1.0f),
				new AlphaModifier(0.5f, 1.0f, 1.0f), new AlphaModifier(0.5f,
						1.0f, 0.0f));
		LoopEntityModifier loopAlphaAnimation = new LoopEntityModifier(
				alphaSequence);
		this.tapToStartSprite.registerEntityModifier(loopAlphaAnimation);
	}

	/**
	 * Chooses a random index into Utility.bgColorList and stores it so later scenes can reuse the
	 * same background color.
	 */
	private void setBackgroundCombination() {
		GameManager.getInstance().setSelectedTheme(
				MathUtils.random(0, Utility.bgColorList.size() - 1));
		this.mGameDataManager.storeSelectedTheme(GameManager.getInstance()
				.getSelectedTheme());
		setBackground(new Background(Utility.bgColorList.get(GameManager
				.getInstance().getSelectedTheme())));
	}

	/**
	 * Called on every tick of the spawner timer. The counter is raised first, so difficulty and
	 * power checks see the count that includes this shape.
	 */
	private void generateRandomShape() {
		GameManager.getInstance().setShapeCounter(
				GameManager.getInstance().getShapeCounter() + 1);
		calculateMoveTimeDifficulty();
		this.gameHUD.calculateScoreIncrement();

		if (GameManager.getInstance().getShapeCounter() > 100) {
			checkForHeartPower();
			checkForOtherPowers();
		}

		// Rerolls until the column differs from the last one, so two shapes in a row never share a
		// column.
		int selectedSpawnPoint = previousSpawnPoint;
		while (selectedSpawnPoint == previousSpawnPoint)
			selectedSpawnPoint = MathUtils.random(0,
					HORIZONTAL_SPAWN_POINTS.length - 1);

		GameManager.getInstance().setHorizontalSpawnPoint(
				HORIZONTAL_SPAWN_POINTS[selectedSpawnPoint]);

		spawnShape(selectedSpawnPoint);
		this.previousSpawnPoint = selectedSpawnPoint;
	}

	/**
	 * Example: at shape 120 (120 % 40 == 0) a heart is flagged and the divisor becomes 30. At 150
	 * it becomes 20, and from then on a heart comes every multiple of 20.
	 */
	private void checkForHeartPower() {
		if (GameManager.getInstance().getShapeCounter() % this.heartSpawnCounter == 0) {
			this.heartSpawnCounter -= 10;
			this.isSpawnHeart = true;
			this.heartSpawnCounter = (this.heartSpawnCounter >= 20 ? this.heartSpawnCounter
					: 20);
		}
	}

	/**
	 * The divisor grows by a random 30 to 40 each time it fires, and a coin flip picks bomb or
	 * timer.
	 */
	private void checkForOtherPowers() {
		if (GameManager.getInstance().getShapeCounter() % this.otherSpawnCounter == 0) {
			this.otherSpawnCounter += MathUtils.random(30, 40);
			if (MathUtils.random(0, 1) == 0)
				this.isSpawnBomb = true;
			else
				this.isSpawnTimer = true;
		}
	}

	/**
	 * Every 10th shape cuts move time by 0.1, from 3.0 toward a floor of 1.3. Example: shape 10
	 * gives 2.9, shape 20 gives 2.8.
	 */
	private void calculateMoveTimeDifficulty() {
		if (GameManager.getInstance().getShapeCounter() % 10 == 0) {
			GameManager.getInstance().setMoveTime(GameManager.getInstance().getMoveTime()-0.1f);
			if (GameManager.getInstance().getMoveTime() < 1.3f)
				GameManager.getInstance().setMoveTime(1.3f);
		}
	}

	/**
	 * Only one flag is used per call, in the order heart, bomb, timer. A flag set while another is
	 * pending waits for a later spawn. Otherwise it draws a random shape id between the rectangle
	 * and triangle constants.
	 */
	private int fetchSelectedShape() {
		int selectedShape;
		if (isSpawnHeart) {
			selectedShape = Constants.SHAPE_HEART;
			isSpawnHeart = false;
		} else if (isSpawnBomb) {
			selectedShape = Constants.SHAPE_BOMB;
			isSpawnBomb = false;
		} else if (isSpawnTimer) {
			selectedShape = Constants.SHAPE_TIMER;
			isSpawnTimer = false;
		} else {
			selectedShape = MathUtils.random(Constants.SHAPE_RECTANGLE, Constants.SHAPE_TRIANGLE);
		}
		return selectedShape;
	}

	/**
	 * Spawns above the screen at a random negative Y within the given bounds, so shapes enter at
	 * staggered times. Each shape gets its own deep copy of the texture region.
	 */
	private void spawnShape(int selectedSpawnPoint) {
		Shape mShape = null;
		float pX = HORIZONTAL_SPAWN_POINTS[selectedSpawnPoint];
		float pY = MathUtils.random(-128.0f, -768.0f);
		switch (fetchSelectedShape()) {
		case Constants.SHAPE_RECTANGLE:
			mShape = new Shape(pX, pY,
					mTextureManager.rectangleRegion.deepCopy(),
					mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		case Constants.SHAPE_CIRCLE:
			mShape = new Shape(pX, pY, mTextureManager.circleRegion.deepCopy(),
					mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		case Constants.SHAPE_TRIANGLE:
			mShape = new Shape(pX, pY,
					mTextureManager.triangleRegion.deepCopy(),
					mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		case Constants.SHAPE_HEART:
			mShape = new HeartShape(pX, pY, mTextureManager.heartRegion.deepCopy(), mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		case Constants.SHAPE_BOMB:
			mShape = new BombShape(pX, pY, mTextureManager.bombRegion.deepCopy(), mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		case Constants.SHAPE_TIMER:
			mShape = new TimerShape(pX, pY, mTextureManager.timerRegion.deepCopy(), mVertexBufferObjectManager, this, gameHUD, mainActivity);
			break;
		default:
			break;
		}
		// The shape is added to shapeList before moveToDestination so taps can find it once it
		// starts moving.
		shapeList.add(mShape);
		attachChild(mShape);
		mShape.moveToDestination();
	}

	/**
	 * Replaces the repeating spawner with a slower one and halves game speed. normalGameSpeed then
	 * restores both after SLOWDOWN_TIME. The old handler is unregistered first so two spawners
	 * never run at once.
	 */
	private void slowDownGame() {
		GameManager.getInstance().setGameSpeed(0.5f);
		unregisterUpdateHandler(this.shapeSpawnerHandler);
		startSpawningShape(Constants.SLOW_SHAPE_SPAWNING);
		normalGameSpeed();
	}

	/**
	 * Walks from the end, which keeps the remaining indices valid if scaleDownShape removes a
	 * shape from this list.
	 */
	private void destroyAllShapes() {
		for (int i = this.shapeList.size() - 1; i >= 0; i--) {
			this.shapeList.get(i).scaleDownShape();
		}
	}

	private void normalGameSpeed() {
		registerUpdateHandler(new TimerHandler(Constants.SLOWDOWN_TIME, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				GameManager.getInstance().setGameSpeed(1.0f);
				unregisterUpdateHandler(shapeSpawnerHandler);
				startSpawningShape(Constants.NORMAL_SHAPE_SPAWNING);
			}
		}));
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only action-down events are handled. After game over they are consumed without effect,
		// and the first tap only starts the round.
		if (pSceneTouchEvent.isActionDown()) {
			if (this.isGameOver)
				return true;
			if (!this.isGameStart) {
				this.isGameStart = true;
				startGame();
				return true;
			} else {
				Shape shape = findNearestShape(pSceneTouchEvent);
				if (shape != null) {
					shape.scaleDownShape();
					// The shape's user data string selects the power effect: heart adds a life,
					// bomb clears every shape, timer slows the game.
					if (shape.getUserData().toString().equals(Constants.USERDATA_HEART))
						this.gameHUD.increaseLife();
					else if (shape.getUserData().toString().equals(Constants.USERDATA_BOMB))
						destroyAllShapes();
					else if (shape.getUserData().toString().equals(Constants.USERDATA_TIMER))
						slowDownGame();
				}
				return true;
			}
		}
		return false;
	}

	private void startGame() {
		this.gameHUD.visibleScoreText(true);
		this.gameHUD.visibleLifeText(true);
		detachChild(this.tapToStartSprite);
		startSpawningShape(Constants.NORMAL_SHAPE_SPAWNING);
	}

	/**
	 * The handler repeats every `time` seconds and is kept in shapeSpawnerHandler so speed changes
	 * can unregister it. After game over it keeps ticking but spawns nothing.
	 */
	private void startSpawningShape(float time) {
		this.shapeSpawnerHandler = new TimerHandler(time, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!isGameOver)
							generateRandomShape();
					}
				});
		registerUpdateHandler(this.shapeSpawnerHandler);
	}

	/**
	 * Returns the first shape in list order whose position lies within TOUCH_RANGE, not
	 * necessarily the closest one. It returns null when none is in range.
	 */
	private Shape findNearestShape(TouchEvent pSceneTouchEvent) {
		for (Shape shape : shapeList) {
			if (calculateDistance(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY(), shape.getX(), shape.getY()) <= Constants.TOUCH_RANGE)
				return shape;
		}
		return null;
	}

	/**
	 * Euclidean distance. Example: touch (100, 100) and shape (103, 104) give sqrt(9 + 16) = 5.
	 */
	private float calculateDistance(float touchX, float touchY, float shapeX,
			float shapeY) {
		float dX = touchX - shapeX;
		float dY = touchY - shapeY;
		return (float) Math.sqrt((dX * dX) + (dY * dY));
	}

	/**
	 * Returns the live list itself, so callers' changes affect hit testing here.
	 */
	public ArrayList<Shape> getShapeList() {
		return shapeList;
	}

	public void setShapeList(ArrayList<Shape> shapeList) {
		this.shapeList = shapeList;
	}

	public boolean isGameOver() {
		return isGameOver;
	}

	public void setGameOver(boolean isGameOver) {
		this.isGameOver = isGameOver;
	}
}
