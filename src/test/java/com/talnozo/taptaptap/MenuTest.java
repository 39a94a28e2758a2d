package com.talnozo.taptaptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talnozo.taptaptap.scenes.LoadingScene;
import com.talnozo.taptaptap.scenes.MenuScene;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest extends GameTestBase {
	@Test
	public void splashGivesWayToMenuAfterTwoSeconds() {
		assertTrue(scene() instanceof LoadingScene);
		assertNotNull(sprite(scene(), "bg/splash.png"));
		idle(1.9f);
		assertTrue(scene() instanceof LoadingScene);
		idle(0.2f);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(Arrays.asList("High Score : 0"), visibleTexts(scene()));
		assertNotNull(sprite(scene(), "bg/splash.png"));
		assertNotNull(sprite(scene(), "buttons/play.png"));
		assertNotNull(sprite(scene(), "buttons/leaderboard.png"));
	}
}
