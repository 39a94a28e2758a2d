/*
 * Tests the splash, the menu and its buttons on a fresh activity: when the menu appears, the high
 * score and theme it shows, play, the leaderboard, the sound toggle and the back key. Most tests
 * first wait 2.1 s to get past the splash.
 */
package com.talnozo.taptaptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.scenes.GameScene;
import com.talnozo.taptaptap.scenes.LoadingScene;
import com.talnozo.taptaptap.scenes.MenuScene;

import java.util.Arrays;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends GameTestBase {
	private SharedPreferences preferences() {
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	@Test
	public void splashGivesWayToMenuAfterTwoSeconds() {
		assertTrue(scene() instanceof LoadingScene);
		assertNotNull(sprite(scene(), "bg/splash.png"));
		// The switch comes between 1.9 s and 2.1 s after start, and the splash image stays on as
		// the menu background.
		idle(1.9f);
		assertTrue(scene() instanceof LoadingScene);
		idle(0.2f);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(Arrays.asList("High Score : 0"), visibleTexts(scene()));
		assertNotNull(sprite(scene(), "bg/splash.png"));
		assertNotNull(sprite(scene(), "buttons/play.png"));
		assertNotNull(sprite(scene(), "buttons/leaderboard.png"));
	}

	@Test
	public void menuShowsStoredHighScoreOnStoredThemeWithoutTheGameHud() {
		// Stored before the menu is built, so the menu shown after the game reads 42.
		preferences().edit().putInt("HighScore", 42).commit();
		openGame();
		assertNotNull(hud());
		int theme = preferences().getInt("SelectedTheme", -1);
		back();
		assertTrue(scene() instanceof MenuScene);
		// The game's HUD is removed on the way back to the menu.
		assertNull(hud());
		assertEquals(Arrays.asList("High Score : 42"), visibleTexts(scene()));
		assertSame(Utility.bgColorList.get(theme), scene().getBackground().getColor());
	}

	@Test
	public void playOpensTheGameAndTheEmptyBackgroundDoesNothing() {
		idle(2.1f);
		Scene menu = scene();
		// A point with no button on the menu: no scene change and no activity started.
		tap(50, 50);
		assertSame(menu, scene());
		assertNull(shadowOf(activity).getNextStartedActivity());
		tap(sprite(scene(), "buttons/play.png"));
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void leaderboardOpensOnlyWhenSignedIn() {
		idle(2.1f);
		tap(sprite(scene(), "buttons/leaderboard.png"));
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The activity's client is signed in here, so the leaderboard starts for a result with
		// request code 1 and this leaderboard's id.
		assertEquals(1, started.requestCode);
		assertEquals(activity.getString(R.string.tapscore), started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		// A client that has not signed in.
		ReflectionHelpers.setField(activity, "mApiClient", new GoogleApiClient(activity));
		tap(sprite(scene(), "buttons/leaderboard.png"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void soundToggleFlipsTheStoredSettingAndANewMenuShowsIt() {
		idle(2.1f);
		AnimatedSprite sound = (AnimatedSprite) sprite(scene(), "buttons/sound.png");
		// Tile 0 shows sound on and tile 1 shows it off, matching the stored Sound flag.
		assertEquals(0, sound.getCurrentTileIndex());
		tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(preferences().getBoolean("Sound", true));
		tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(preferences().getBoolean("Sound", false));
		// A third tap leaves the sound off before leaving the menu.
		tap(sound);

		tap(sprite(scene(), "buttons/play.png"));
		back();
		// A menu built anew reads the stored setting and shows the off tile.
		assertEquals(1, ((AnimatedSprite) sprite(scene(), "buttons/sound.png")).getCurrentTileIndex());
	}

	@Test
	public void backKeyFinishesOnTheMenuButNotOnTheSplash() {
		// Back on the splash is ignored.
		back();
		assertFalse(activity.isFinishing());
		assertTrue(scene() instanceof LoadingScene);
		idle(2.1f);
		back();
		assertTrue(activity.isFinishing());
	}
}
