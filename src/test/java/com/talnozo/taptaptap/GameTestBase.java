/*
 * Gives each test a freshly set-up MainActivity and helpers to drive it: advancing the main looper
 * clock that the engine ticks on, tapping in scene units or on an entity, pressing back, and
 * searching the scene graph for shapes, sprites by texture, and texts. openGame and startGame
 * reach the play field the way a player does.
 */
package com.talnozo.taptaptap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.objects.Shape;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts MainActivity on a 720 x 1280 px screen and plays it as the start command does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public abstract class GameTestBase {
	/**
	 * Kept so that tests can pause and resume the activity.
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startActivity() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected void idle(float seconds) {
		// Runs every task due within that time, including the engine's ticks; fractions of a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected Scene hud() {
		return activity.getEngine().getCamera().getHUD();
	}

	/** A down and an up at a point in scene units, as a finger on the screen. */
	protected void tap(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		// Scene y grows upward, so y is flipped against the view height; for example, scene y 0
		// becomes pixel row view height, the bottom.
		float px = x * view.getWidth() / Constants.CAMERA_WIDTH;
		float py = view.getHeight() - y * view.getHeight() / Constants.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
		}
		// Handles whatever the touch posted before the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(Entity entity) {
		tap(entity.getSceneX(), entity.getSceneY());
	}

	/**
	 * Depth first: each child comes before its own children, so the order follows the scene graph.
	 */
	protected <T extends Entity> List<T> find(Entity parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = (Entity) parent.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			found.addAll(find(child, type));
		}
		return found;
	}

	protected Sprite sprite(Entity parent, String asset) {
		for (Sprite sprite : find(parent, Sprite.class)) {
			// Matches the texture region's name, the asset path under game/; the first match wins,
			// and null means none.
			if (sprite.getTextureRegion().toString().equals("game/" + asset)) {
				return sprite;
			}
		}
		return null;
	}

	protected List<String> visibleTexts(Entity parent) {
		List<String> texts = new ArrayList<>();
		for (Text text : find(parent, Text.class)) {
			// Only the text's own visibility flag is checked, not its parents'.
			if (text.isVisible()) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Waits out the splash and taps Play on the menu. */
	protected void openGame() {
		// The splash lasts 2 s, so 2.1 s is past it.
		idle(2.1f);
		tap(sprite(scene(), "buttons/play.png"));
	}

	/** Opens the game and taps once to start it. */
	protected void startGame() {
		openGame();
		tap(300, 900);
	}

	protected List<Shape> shapes() {
		return find(scene(), Shape.class);
	}

	/** Waits for the next shape to come and returns it. */
	protected Shape nextShape() {
		int counter = GameManager.getInstance().getShapeCounter();
		// Polls in 20 ms steps until the counter moves, then takes the last shape in scene order
		// as the new one.
		while (GameManager.getInstance().getShapeCounter() == counter) {
			idle(0.02f);
		}
		List<Shape> shapes = shapes();
		return shapes.get(shapes.size() - 1);
	}

	protected String hudText(String prefix) {
		for (Text text : find(hud(), Text.class)) {
			// The first HUD text starting with the prefix, or null.
			if (text.getText().toString().startsWith(prefix)) {
				return text.getText().toString();
			}
		}
		return null;
	}
}
