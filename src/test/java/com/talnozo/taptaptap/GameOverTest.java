/*
 * Tests the end of a game: the dialog's scores, the stored and submitted high score, the buttons
 * back to the menu or into a new game, sharing a screenshot, ad requests every third game, and
 * pausing. Each test plays until the scene reports game over, then reads the HUD, the preferences,
 * the leaderboard intent, and Robolectric's log and toast shadows.
 */
package com.talnozo.taptaptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.objects.Shape;
import com.talnozo.taptaptap.scenes.GameScene;
import com.talnozo.taptaptap.scenes.MenuScene;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GameOverTest extends GameTestBase {
	/**
	 * Advances the looper clock in 20 ms steps until the scene reports game over; with no taps,
	 * risen shapes take the lives until it does.
	 */
	private void playUntilGameOver() {
		while (!((GameScene) scene()).isGameOver()) {
			idle(0.02f);
		}
	}

	/**
	 * Games.Leaderboards in this build puts the best score submitted to this leaderboard into the
	 * intent as EXTRA_SCORE, or leaves that extra out if no score was submitted.
	 */
	private Intent leaderboard() {
		return Games.Leaderboards.getLeaderboardIntent(activity.getApiClient(), activity.getString(R.string.tapscore));
	}

	/**
	 * Messages logged under one tag, in order; the tracker and ad controller in this build log
	 * each call this way.
	 */
	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void higherScoreIsStoredAndSubmittedAndTheDialogShowsIt() {
		startGame();
		Shape first = nextShape();
		// After 1.6 s the first shape has risen far enough to be tapped, which scores the one
		// point the dialog shows.
		idle(1.6f);
		tap(first);
		playUntilGameOver();
		assertEquals(Arrays.asList("Game Over!", "Current Score : 1", "Highest Score : 1"), visibleTexts(hud()));
		assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("HighScore", 0));
		assertEquals(1, leaderboard().getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));

		Sprite menu = sprite(hud(), "buttons/menu.png");
		// The menu button is still transparent 1.2 s after the dialog appears and fully shown by
		// 1.7 s.
		idle(1.2f);
		assertEquals(0, menu.getAlpha(), 0);
		idle(0.5f);
		assertEquals(1, menu.getAlpha(), 0);
		tap(menu);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(Arrays.asList("High Score : 1"), visibleTexts(scene()));
	}

	@Test
	public void equalScoreChangesNeitherRecordAndPlayStartsANewGame() {
		// Games.Leaderboards keeps best scores in a static map, so earlier tests in the same
		// process may already have left one; read it first and check that a score of 0 leaves it
		// alone.
		boolean kept = leaderboard().hasExtra(Games.Leaderboards.EXTRA_SCORE);
		long best = leaderboard().getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1);
		startGame();
		playUntilGameOver();
		assertEquals(Arrays.asList("Game Over!", "Current Score : 0", "Highest Score : 0"), visibleTexts(hud()));
		assertEquals(kept, leaderboard().hasExtra(Games.Leaderboards.EXTRA_SCORE));
		assertEquals(best, leaderboard().getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));

		Scene over = scene();
		tap(sprite(hud(), "buttons/play.png"));
		assertTrue(scene() instanceof GameScene);
		assertNotSame(over, scene());
		assertFalse(((GameScene) scene()).isGameOver());
	}

	@Test
	public void shareWritesAScreenshotAndSendsIt() throws Exception {
		startGame();
		playUntilGameOver();
		tap(sprite(hud(), "buttons/share.png"));
		idle(0.1f);
		String toast = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(toast, toast.matches("Screenshot: '.*/Screen_\\d+\\.png' taken!"));
		// Cuts the quoted path out of the toast, between its fixed prefix and suffix.
		File file = new File(toast.substring("Screenshot: '".length(), toast.length() - "' taken!".length()));
		assertEquals(activity.getExternalFilesDir(null), file.getParentFile());
		byte[] signature = new byte[4];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(signature);
		}
		// The first four bytes of the PNG file signature.
		assertEquals("\u0089PNG", new String(signature, "ISO-8859-1"));

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("Share Via", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Tap Tap Tap!", share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("I've just scored 0 on #TAP! TAP! TAP! Can you beat it?", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void failedCaptureIsToldAndNothingIsSent() throws Exception {
		File folder = activity.getExternalFilesDir(null);
		assertTrue(folder.delete());
		// A file where the folder should be: the capture cannot be written.
		assertTrue(folder.createNewFile());
		startGame();
		playUntilGameOver();
		tap(sprite(hud(), "buttons/share.png"));
		idle(0.1f);
		String toast = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(toast, toast.matches("FAILED capturing screenshot: '.*/Screen_\\d+\\.png' !"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adsAreAskedForEveryThirdGameOnly() {
		// From a counter of 0, this game asks for no ad and starts no tracker session.
		GameManager.getInstance().setGamePlayedCounter(0);
		startGame();
		playUntilGameOver();
		assertEquals(Arrays.asList(), logs("AdController"));
		assertFalse(logs("AppTracker").contains("startSession YOUR_APP_TRACKER_API_KEY: no module"));

		// A counter of 2 makes the next game the third, which asks for an audio ad and a display
		// ad and starts a tracker session.
		GameManager.getInstance().setGamePlayedCounter(2);
		tap(sprite(hud(), "buttons/play.png"));
		// Starts the new game, as the first tap does in the game scene.
		tap(300, 900);
		playUntilGameOver();
		assertEquals(Arrays.asList("loadAudioAd YOUR_AUDIO_AD_SECTION_ID", "loadAd YOUR_DISPLAY_AD_SECTION_ID"), logs("AdController"));
		assertTrue(logs("AppTracker").contains("startSession YOUR_APP_TRACKER_API_KEY: no module"));
	}

	@Test
	public void pauseStopsTheClockAndTheTrackerUntilResume() {
		startGame();
		Shape shape = nextShape();
		idle(0.5f);
		controller.pause();
		float y = shape.getY();
		int counter = GameManager.getInstance().getShapeCounter();
		idle(1);
		assertEquals(y, shape.getY(), 0);
		assertEquals(counter, GameManager.getInstance().getShapeCounter());
		controller.resume();
		idle(0.5f);
		assertTrue(shape.getY() > y);
		// The first resume comes from the activity's setup; the other two come from the controller
		// calls here.
		assertEquals(Arrays.asList("resume", "pause", "resume"), logs("AppTracker"));
	}
}
