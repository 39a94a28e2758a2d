// Stand-in for Play Games' Games.Leaderboards: keeps the best score of each leaderboard in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public final class Games {
	private Games() {
	}

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_SCORE = "score";
		private static final HashMap<String, Long> sBestScores = new HashMap<String, Long>();

		private Leaderboards() {
		}

		/**
		 * Keeps the highest score for each id in a static in-memory map, where Play Games sends
		 * the score to its service.
		 */
		public static void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
			final Long best = sBestScores.get(pLeaderboardId);
			if (best == null || pScore > best) {
				sBestScores.put(pLeaderboardId, pScore);
			}
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			final Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
			if (sBestScores.containsKey(pLeaderboardId)) {
				intent.putExtra(EXTRA_SCORE, sBestScores.get(pLeaderboardId).longValue());
			}
			return intent;
		}
	}
}
