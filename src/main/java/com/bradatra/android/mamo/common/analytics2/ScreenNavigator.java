/*
 * Reports screen views for analytics: each open method passes one fixed screen name, together with
 * the activity given at construction, to the trackScreen method inherited from ClickTracker. None
 * of these methods does anything besides that call, so calling one records a view but does not
 * itself show or start a screen.
 */
package com.bradatra.android.mamo.common.analytics2;

import android.app.Activity;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

public final class ScreenNavigator extends ClickTracker {

    /**
     * Held for the object's lifetime and passed unchanged with every screen name, so an instance
     * is bound to a single activity.
     */
    private final Activity activity;

    public ScreenNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openWelcome() {
        trackScreen("WelcomePage", activity);
    }

    public void openLogin() {
        trackScreen("Login", activity);
    }

    public void openRegister() {
        trackScreen("Register", activity);
    }

    public void openForgotPassword() {
        trackScreen("ForgotPassword", activity);
    }

    public void openStartPage() {
        trackScreen("StartPage", activity);
    }

    public void openEpg() {
        trackScreen("EPG", activity);
    }

    public void openSettings() {
        trackScreen("Settings", activity);
    }

    public void openPlayer() {
        trackScreen("Player", activity);
    }

    public void openSubscriptionDetails() {
        trackScreen("SubscriptionDetails", activity);
    }

    public void openFavoriteChannels() {
        trackScreen("FavoriteChannels", activity);
    }

    public void openWatchlist() {
        trackScreen("Watchlist", activity);
    }

    public void openSixteenNine() {
        trackScreen("SixteenNine", activity);
    }

    public void openGenreBrowse() {
        trackScreen("GenreBrowse", activity);
    }

    public void openContinueWatching() {
        trackScreen("ContinueWatching", activity);
    }

    public void openSearch() {
        trackScreen("Search", activity);
    }

    public void openMyMovies() {
        trackScreen("MyMovies", activity);
    }

    /**
     * Uses the same "ViewableView" name that ViewableViewTracker puts on all of its button events.
     */
    public void openViewableView() {
        trackScreen("ViewableView", activity);
    }

}
