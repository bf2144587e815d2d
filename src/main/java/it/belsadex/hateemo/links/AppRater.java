package it.belsadex.hateemo.links;

/**
 * Package name, title, and the minimum days and launches used before prompting for a rating.
 */
public interface AppRater {
    final String APP_PNAME = "it.belsadex.hateemo";// Package Name
    final int DAYS_UNTIL_PROMPT = 2;// Min number of days
    final int LAUNCHES_UNTIL_PROMPT = 3;// Min number of launches
    final String APP_TITLE = "Hateemo";// App Name

    void showRateDialog();

    void appLaunched();
}
