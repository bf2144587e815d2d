package it.belsadex.hateemo.links;

import com.badlogic.gdx.Preferences;

import it.belsadex.hateemo.Action;

/**
 * Interface to GPGS.
 * 
 */
public interface GamesServices {
    /**
     * Leaderboard IDs for submitScore and showLeaderboard. They must match the IDs registered with
     * Google Play Games Services.
     */
    public final static String LEADERBOARD_ID = "CgkIta-ix_cCEAIQBg";
    public final static String STELLAR_SCORE_ID = "CgkIta-ix_cCEAIQBQ";

    /**
     * Achievement IDs passed to unlockAchievement.
     */
    public final static String CONVENTION_NEWCOMER_ID = "CgkIta-ix_cCEAIQAQ";
    public final static String MAD_HATTER_ID = "CgkIta-ix_cCEAIQAw";
    public final static String CONQUEROR_ID = "CgkIta-ix_cCEAIQAg";
    public final static String ULTIMATE_COMBO_ID = "CgkIta-ix_cCEAIQBA";

    /**
     * @return <code>true</code> if connected, <code>false</code> otherwise.
     */
    boolean isConnected();

    /**
     * Sign in in background: connect.
     * 
     * @param callback
     *            the callback when connected
     */
    void signIn(Action callback);

    /**
     * Sign out: disconnect from GPGS.
     */
    void signOut();

    /**
     * @param callback
     *            the action to be performed when connection to GPGS happens.
     */
    void setOnConnectedCallback(Action callback);

    /**
     * leaderboard is one of the leaderboard IDs above.
     */
    void submitScore(String leaderboard, int score);

    void showLeaderboard(String leaderboard);

    void showAchievements();

    /**
     * achievement is one of the achievement IDs above. It must match the services entry exactly.
     */
    void unlockAchievement(String achievement);

    /**
     * Checks if the achievements have already been acquired and, if so, unlocks them on Google Play Games Services.
     */
    void checkAchievements();

    /**
     * Load data from saved preferences.
     * 
     * @param prefs
     *            the preferences instance that loads data
     */
    public void load(Preferences prefs);

    /**
     * Save data to preferences.
     * 
     * @param prefs
     *            the preferences instance used to save data
     */
    public void save(Preferences prefs);
}
