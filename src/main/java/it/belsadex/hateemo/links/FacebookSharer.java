/*
 * Declares two ways to share on Facebook: one plain, one with a score.
 */
package it.belsadex.hateemo.links;

public interface FacebookSharer {
    void shareOnFacebook();

    void shareOnFacebook(int score);
}
