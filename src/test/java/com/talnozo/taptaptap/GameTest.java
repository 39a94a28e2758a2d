/*
 * Plays the game scene with the base class's taps and clock and checks its rules: the stored
 * theme, shapes rising in columns and costing a life at the top, scoring and its doubling,
 * speed-ups, the end of the game, and the heart, bomb and timer power-ups. Several tests set the
 * manager's shape counter, speed or move time to jump to a point in the schedule.
 */
package com.talnozo.taptaptap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.objects.BombShape;
import com.talnozo.taptaptap.objects.HeartShape;
import com.talnozo.taptaptap.objects.Shape;
import com.talnozo.taptaptap.objects.TimerShape;
import com.talnozo.taptaptap.scenes.GameOverDialog;
import com.talnozo.taptaptap.scenes.GameScene;
import com.talnozo.taptaptap.scenes.MenuScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends GameTestBase {
	/**
	 * The manager singleton that the tests read and set counters, speed and move time on while the
	 * scene runs.
	 */
	private final GameManager game = GameManager.getInstance();

	@Test
	public void openingTheGameStoresARandomThemeAndPulsesTapToPlay() {
		openGame();
		assertTrue(scene() instanceof GameScene);
		int theme = activity.getPreferences(Context.MODE_PRIVATE).getInt("SelectedTheme", -1);
		assertEquals(game.getSelectedTheme(), theme);
		assertSame(Utility.bgColorList.get(theme), scene().getBackground().getColor());
		assertEquals(Arrays.asList(), visibleTexts(hud()));

		Sprite label = sprite(scene(), "labels/taptoplay.png");
		float[] alphas = new float[6];
		for (int i = 0; i < alphas.length; i++) {
			idle(0.25f);
			alphas[i] = label.getAlpha();
		}
		// Fades in over 0.5 s, holds 0.5 s, fades out over 0.5 s, and again.
		assertArrayEquals(new float[] { 0.5f, 1, 1, 1, 0.5f, 0 }, alphas, 0.05f);
		// The cycle repeats: 1.75 s after opening, the label is half faded in again.
		idle(0.25f);
		assertEquals(0.5f, label.getAlpha(), 0.05f);
	}

	@Test
	public void firstTapStartsTheGameAndShapesRiseInChangingColumns() {
		startGame();
		assertNull(sprite(scene(), "labels/taptoplay.png"));
		assertEquals(Arrays.asList("Score\n 0", "Life\n3"), visibleTexts(hud()));
		assertTrue(shapes().isEmpty());

		// Every shape's x is one of these four column positions and never the previous shape's.
		List<Float> columns = Arrays.asList(75f, 225f, 375f, 525f);
		Shape first = nextShape();
		float previous = -1;
		for (int i = 0; i < 6; i++) {
			Shape shape = i == 0 ? first : nextShape();
			assertTrue(columns.contains(shape.getX()));
			assertNotEquals(previous, shape.getX(), 0);
			assertTrue(shape.getY() < 0);
			previous = shape.getX();
		}
		// The first shape came 0.4 s after the start and leaves the top after 3.0 to 3.25 s.
		idle(2.9f - 5 * 0.4f);
		assertTrue(first.hasParent());
		assertTrue(first.getY() > 0);
		idle(0.4f);
		assertFalse(first.hasParent());
		assertEquals("Life\n2", hudText("Life"));
	}

	@Test
	public void tappedShapeSpinsShrinksAndScoresOnce() {
		startGame();
		Shape first = nextShape();
		// A tap where no shape is leaves the first shape at its resting scale of 0.75 and scores
		// nothing.
		tap(300, 1000);
		assertEquals(0.75f, first.getScaleX(), 0);
		assertEquals("Score\n 0", hudText("Score"));

		idle(1.6f);
		// A tap 100 units below the shape's position still hits it and starts the spin and shrink.
		tap(first.getX(), first.getY() - 100);
		idle(0.1f);
		assertTrue(first.getScaleX() < 1 && first.getScaleX() > 0.1f);
		assertNotEquals(0, first.getRotation(), 0);
		// A second tap while the shape shrinks must not score again: the score below is 1.
		tap(first);
		idle(0.2f);
		assertFalse(first.hasParent());
		assertEquals("Score\n1", hudText("Score"));

		Shape second = shapes().get(0);
		tap(second);
		idle(0.3f);
		assertFalse(second.hasParent());
		assertEquals("Score\n2", hudText("Score"));
	}

	@Test
	public void thirdLostLifeEndsTheGameAndNothingCountsAfter() {
		startGame();
		// Shapes come 0.4 s apart and leave the top 3.0 to 3.25 s later, so by 3.7 s only the
		// first has gone, and by 4.6 s the second and third have gone too.
		idle(3.7f);
		assertEquals("Life\n2", hudText("Life"));
		assertFalse(((GameScene) scene()).isGameOver());
		idle(0.9f);
		assertTrue(((GameScene) scene()).isGameOver());
		assertEquals(1, find(hud(), GameOverDialog.class).size());

		Shape shape = null;
		for (Shape onScreen : shapes()) {
			// Above the dialog's buttons and below the top of the screen.
			if (onScreen.getY() > 600 && onScreen.getY() < 1060) {
				shape = onScreen;
			}
		}
		// After game over, a tap leaves the shape's scale at 0.75, so the shape no longer reacts.
		tap(shape);
		idle(0.3f);
		assertEquals(0.75f, shape.getScaleX(), 0);
		idle(4);
		assertTrue(shapes().isEmpty());
		assertEquals("Life\n0", hudText("Life"));
		assertEquals("Score\n 0", hudText("Score"));
		assertEquals(1, find(hud(), GameOverDialog.class).size());
	}

	@Test
	public void everyTenthShapeSpeedsUpAndEveryFiftiethDoublesTheScoreUpToFour() {
		startGame();
		// Only these counts land on multiples of ten (50, 100, 150, 160), and each one lowers the
		// move time: 2.9 after the 50th, still 2.8 at the 149th, 2.7 at the 150th.
		game.setShapeCounter(49);
		Shape first = nextShape();
		assertEquals(2.9f, game.getMoveTime(), 1e-4);
		game.setShapeCounter(99);
		nextShape();
		game.setShapeCounter(148);
		nextShape();
		assertEquals(2.8f, game.getMoveTime(), 1e-4);
		nextShape();
		assertEquals(2.7f, game.getMoveTime(), 1e-4);
		// From 1.35, the 160th shape lowers it by only 0.05, to 1.3.
		game.setMoveTime(1.35f);
		game.setShapeCounter(159);
		nextShape();
		assertEquals(1.3f, game.getMoveTime(), 1e-4);

		// Doubled at the 50th, 100th and 150th shape: 2, 4, and 4 again.
		tap(first);
		idle(0.3f);
		assertEquals("Score\n4", hudText("Score"));
	}

	/** Starts games until the first shape of one, at the shape count given, is of the type wanted. */
	private Shape firstShapeOf(Class<? extends Shape> type, boolean atOtherInterval) {
		// Each retry goes back to the menu and plays again, so a new scene brings a new interval
		// and new random shapes.
		for (int attempt = 0; attempt < 40; attempt++) {
			if (attempt == 0) {
				openGame();
			} else {
				back();
				tap(sprite(scene(), "buttons/play.png"));
			}
			int interval = ReflectionHelpers.getField(scene(), "otherSpawnCounter");
			tap(300, 900);
			// At the other interval, this is the last count before the interval's first multiple
			// above 100; for example, interval 35 gives (2 + 1) x 35 - 1 = 104, so the first shape
			// is the 105th. Otherwise the first shape is the 120th, where the hearts begin.
			game.setShapeCounter(atOtherInterval ? (100 / interval + 1) * interval - 1 : 119);
			Shape first = nextShape();
			if (type.isInstance(first)) {
				return first;
			}
		}
		fail("no " + type.getSimpleName());
		return null;
	}

	@Test
	public void tappedHeartGivesALife() {
		Shape heart = firstShapeOf(HeartShape.class, false);
		idle(2);
		tap(heart);
		assertEquals("Life\n4", hudText("Life"));
	}

	@Test
	public void tappedBombScoresEveryShape() {
		Shape bomb = firstShapeOf(BombShape.class, true);
		idle(2);
		// Taken before the tap; each bombed shape scores one point, so the score equals their
		// count.
		List<Shape> onScreen = shapes();
		tap(bomb);
		idle(0.3f);
		for (Shape shape : onScreen) {
			assertFalse(shape.hasParent());
		}
		assertEquals("Score\n" + onScreen.size(), hudText("Score"));
	}

	@Test
	public void tappedTimerSlowsTheGameForFiveSeconds() {
		Shape timer = firstShapeOf(TimerShape.class, true);
		idle(2);
		tap(timer);
		assertEquals(0.5f, game.getGameSpeed(), 0);
		int counter = game.getShapeCounter();
		// At half speed only two shapes come in 1.65 s, where 0.4 s spacing would bring four.
		idle(1.65f);
		assertEquals(counter + 2, game.getShapeCounter());
		// Frozen, so that no shape reaches the top meanwhile.
		game.setGameSpeed(0);
		// With 1.65 s already waited, this ends just past 5 s after the tap, when the speed
		// returns to 1.
		idle(5 - 1.6f);
		assertEquals(1, game.getGameSpeed(), 0);
		counter = game.getShapeCounter();
		idle(0.85f);
		assertEquals(counter + 2, game.getShapeCounter());
	}

	@Test
	public void powerUpsComeAfterAHundredShapesOnTheirSchedule() {
		startGame();
		// Speed 0 stops every shape, so none reaches the top and takes a life during the long run
		// of counts.
		game.setGameSpeed(0);
		game.setShapeCounter(90);
		List<Integer> hearts = new ArrayList<>();
		int interval = ReflectionHelpers.getField(scene(), "otherSpawnCounter");
		assertTrue(interval >= 30 && interval <= 40);
		boolean otherDue = false;
		while (game.getShapeCounter() < 250) {
			Shape shape = nextShape();
			int counter = game.getShapeCounter();
			int nextInterval = ReflectionHelpers.getField(scene(), "otherSpawnCounter");
			// Past 100, a count that is a multiple of the interval grows the interval by 30 to 40
			// and makes a bomb or timer due; if a heart comes instead, the other stays due for the
			// next shape.
			boolean other = counter > 100 && counter % interval == 0;
			assertTrue(other ? nextInterval - interval >= 30 && nextInterval - interval <= 40 : nextInterval == interval);
			interval = nextInterval;
			otherDue |= other;
			if (shape instanceof HeartShape) {
				hearts.add(counter);
			} else if (otherDue) {
				assertTrue(shape instanceof BombShape || shape instanceof TimerShape);
				otherDue = false;
			} else {
				assertSame(Shape.class, shape.getClass());
			}
		}
		// Hearts come on these fixed counts, whatever the interval.
		assertEquals(Arrays.asList(120, 150, 160, 180, 200, 220, 240), hearts);
	}

	@Test
	public void backKeyInTheGameGoesToTheMenu() {
		startGame();
		back();
		assertTrue(scene() instanceof MenuScene);
		assertFalse(activity.isFinishing());
	}
}
