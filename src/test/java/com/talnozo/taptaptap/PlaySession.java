/*
 * Runs the game for a player on standard input: each line is parsed into a wait, a raw-pixel tap
 * or a back press, then pending main-looper work runs and the state is printed. A print gives the
 * scene's class and background colour, each visible text and sprite of the scene and HUD with its
 * screen position, new toasts and started activities. Unknown actions are reported and skipped,
 * and a finishing activity is destroyed.
 */
package com.talnozo.taptaptap;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What {@link Play} runs: MainActivity on a 720 x 1280 px screen, driven by standard input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PlaySession {
	private MainActivity activity;
	private View view;
	/**
	 * Counts the toasts already reported, so each print covers only those shown since the last
	 * print.
	 */
	private int toastsShown;

	@Test
	public void play() throws Exception {
		// The game's and the stand-ins' log lines (tracker, ads) go to standard output.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(android.R.id.content);
		print("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// A blank line splits to a single empty word, so it runs no action but still idles and
			// prints.
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("wait")) {
				// Advances the main looper clock, which the engine ticks on, by the seconds given,
				// to the millisecond.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Float.parseFloat(words[1]) * 1000)));
			} else if (words[0].equals("tap")) {
				// Coordinates go to the activity unconverted, as screen pixels from the top left.
				tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (!words[0].isEmpty()) {
				System.out.println("unknown action: " + line);
				// Skips the idle and the print for this line.
				continue;
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.isFinishing()) {
				System.out.println("> " + line + "\nactivity finishing");
				// Ends the process through MainActivity.onDestroy.
				controller.pause().stop().destroy();
			}
			print(line);
		}
	}

	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			activity.dispatchTouchEvent(event);
			// Returns the event to the platform's pool once it has been dispatched.
			event.recycle();
		}
	}

	private void print(String action) {
		Scene scene = activity.getEngine().getScene();
		Color color = scene.getBackground().getColor();
		// Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
		System.out.println(String.format(Locale.ROOT, "> %s\nscene %s, background (%.2f, %.2f, %.2f)", action,
				scene.getClass().getSimpleName(), color.getRed(), color.getGreen(), color.getBlue()));
		list(scene);
		if (activity.getEngine().getCamera().getHUD() != null) {
			list(activity.getEngine().getCamera().getHUD());
		}
		for (; toastsShown < ShadowToast.shownToastCount(); toastsShown++) {
			System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		// Drains the intents the shadow has queued and prints each with its action, type and
		// extras.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			Bundle extras = intent.getExtras();
			System.out.println("started activity " + intent.getAction() + (intent.getType() == null ? "" : " " + intent.getType())
					+ (extras == null ? "" : " " + extras));
		}
	}

	private void list(Entity parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity entity = (Entity) parent.getChildByIndex(i);
			// Skipping here also skips the hidden entity's children.
			if (!entity.isVisible()) {
				continue;
			}
			String what = entity instanceof Text ? "text \"" + ((Text) entity).getText().toString().replace("\n", "\\n") + "\""
					: entity instanceof Sprite ? "sprite " + ((Sprite) entity).getTextureRegion()
					+ (entity instanceof AnimatedSprite ? " tile " + ((AnimatedSprite) entity).getCurrentTileIndex() : "") : null;
			// Only texts and sprites are printed; other entities are just walked through.
			if (what != null) {
				Camera camera = activity.getEngine().getCamera();
				// Turns the scene position back into screen pixels from the top left; y is
				// flipped, so a scene y equal to the camera height prints as 0.
				System.out.println(String.format(Locale.ROOT, "  %s at (%.0f, %.0f)%s", what,
						entity.getSceneX() * view.getWidth() / camera.getWidth(),
						view.getHeight() - entity.getSceneY() * view.getHeight() / camera.getHeight(),
						entity.getAlpha() < 1 ? String.format(Locale.ROOT, " alpha %.2f", entity.getAlpha()) : ""));
			}
			list(entity);
		}
	}
}
