// Stand-in for Google Play games services' Games: the API and scope, sign-out, achievements and
// leaderboards. The stand-in game server keeps, for the process session, the unlocked achievement
// ids and each leaderboard's best (highest) score, and logs every change under the tag "Games":
//   "achievement unlocked: <id>"  /  "achievement already unlocked: <id>"
//   "score submitted: leaderboard=<id> score=<score> best=<best>"
//   "signed out"
// The screens are Intents with the action SHOW_ACHIEVEMENTS_ACTION or SHOW_LEADERBOARD_ACTION; the
// leaderboard's id is the String extra "leaderboardId".
// Every call but signOut needs a connected client, as the game checks before calling.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final Api API = new Api("Games.API");

	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	private static final String TAG = "Games";
	private static final String SHOW_ACHIEVEMENTS_ACTION = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	private static final String SHOW_LEADERBOARD_ACTION = "com.google.android.gms.games.SHOW_LEADERBOARD";
	private static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	/** Achievement ids unlocked in this process. */
	private static final Set<String> unlockedAchievements = new LinkedHashSet<String>();
	/** Best score of each leaderboard, by leaderboard id. */
	private static final Map<String, Long> bestScores = new HashMap<String, Long>();

	private Games() {
	}

	/**
	 * Signs the player out, which ends the client's connection.
	 */
	public static void signOut(GoogleApiClient client) {
		client.disconnect();
		Log.i(TAG, "signed out");
	}

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	/** The player's achievements. */
	public static final class Achievements {

		private Achievements() {
		}

		/**
		 * Unlocks the achievement. Unlocking it again changes nothing.
		 */
		public static void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			boolean added;
			synchronized (unlockedAchievements) {
				added = unlockedAchievements.add(id);
			}
			Log.i(TAG, (added ? "achievement unlocked: " : "achievement already unlocked: ") + id);
		}

		/**
		 * Returns the Intent of the achievements screen.
		 */
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(SHOW_ACHIEVEMENTS_ACTION);
		}
	}

	/** The game's leaderboards. */
	public static final class Leaderboards {

		private Leaderboards() {
		}

		/**
		 * Submits a score. The leaderboard keeps the highest score submitted to it.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			long best;
			synchronized (bestScores) {
				Long previous = bestScores.get(leaderboardId);
				best = previous == null ? score : Math.max(previous, score);
				bestScores.put(leaderboardId, best);
			}
			Log.i(TAG, "score submitted: leaderboard=" + leaderboardId + " score=" + score + " best=" + best);
		}

		/**
		 * Returns the Intent of the screen of the given leaderboard.
		 */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(SHOW_LEADERBOARD_ACTION).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
