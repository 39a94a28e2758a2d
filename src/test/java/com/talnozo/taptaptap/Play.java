package com.talnozo.taptaptap;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: plays the game under Robolectric, one action a line from standard input
 * ({@code wait SECONDS}, {@code tap X Y} in screen pixels from the top left, {@code back}).
 */
public class Play {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PlaySession.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
