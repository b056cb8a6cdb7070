/*
 * Fans every tracking callback out to the listeners registered for that kind of event, through one
 * shared instance. Code that raises events gets the instance through the role-typed static
 * getters, while setup code registers receivers through getRegistry. Each incoming call is
 * forwarded in registration order to every listener in the matching list, and when that list is
 * empty the call does nothing.
 */
package com.bradatra.android.tracking;

import android.app.Activity;

import com.bradatra.android.tracking.listeners.ApiErrorListener;
import com.bradatra.android.tracking.listeners.TrackingEventListener;
import com.bradatra.android.tracking.listeners.UserActionListener;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.utils.Extra;

import java.util.ArrayList;
import java.util.List;

public final class TrackingDispatcher implements ApiErrorListener, TrackingEventListener, UserActionListener, TrackingRegistry {

    /**
     * Created eagerly when the class loads, so all four getters hand out this same object and
     * share its listener lists.
     */
    private static final TrackingDispatcher INSTANCE = new TrackingDispatcher();

    private final List<Object> listeners = new ArrayList<>();
    /**
     * Each list holds receivers for one interface; the add methods do no duplicate check, so a
     * listener added twice receives each event twice.
     */
    private final List<TrackingEventListener> trackingEventListeners = new ArrayList<>();
    private final List<ApiErrorListener> apiErrorListeners = new ArrayList<>();
    private final List<UserActionListener> userActionListeners = new ArrayList<>();

    public static ApiErrorListener getApiErrorListener() {
        return INSTANCE;
    }

    public static TrackingEventListener getTrackingEventListener() {
        return INSTANCE;
    }

    public static UserActionListener getUserActionListener() {
        return INSTANCE;
    }

    /**
     * Gives setup code the registration view of the same object, keeping the add methods apart
     * from the event callbacks.
     */
    public static TrackingRegistry getRegistry() {
        return INSTANCE;
    }

    @Override
    public void onPlaybackIntermediate(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        // The loop runs on the caller's thread; if a listener throws, the exception reaches the
        // caller and later listeners miss the event. Adding to this list while the loop runs makes
        // the ArrayList iterator throw ConcurrentModificationException.
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackIntermediate(duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
        }
    }

    @Override
    public void onPlaybackPlay(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate) {
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackPlay(timestamp, playlistUrl, assetId, videoBitrate, audioBitrate);
        }
    }

    @Override
    public void addApiErrorListener(ApiErrorListener listener) {
        // Registration only appends; a null listener is stored as given and would throw at the
        // next dispatch to this list.
        apiErrorListeners.add(listener);
    }

    @Override
    public void addTrackingEventListener(TrackingEventListener listener) {
        trackingEventListeners.add(listener);
    }

    @Override
    public void addUserActionListener(UserActionListener listener) {
        userActionListeners.add(listener);
    }

    @Override
    public void onApiError(ApiRequestException exception) {
        for (ApiErrorListener listener : apiErrorListeners) {
            listener.onApiError(exception);
        }
    }

    @Override
    public void onLogin(String provider) {
        for (UserActionListener listener : userActionListeners) {
            listener.onLogin(provider);
        }
    }

    @Override
    public void onPlaybackError(String errorType, int errorId, String playlistUrl, String assetId) {
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackError(errorType, errorId, playlistUrl, assetId);
        }
    }

    @Override
    public void onPageView(String pageName, Activity activity) {
        for (UserActionListener listener : userActionListeners) {
            listener.onPageView(pageName, activity);
        }
    }

    @Override
    public void onClick(String pageName, String section, String element, String clickType, List<Extra> extras) {
        // Every listener receives the same extras list instance, so a change one listener makes to
        // it is seen by the listeners after it.
        for (UserActionListener listener : userActionListeners) {
            listener.onClick(pageName, section, element, clickType, extras);
        }
    }

    @Override
    public void onPlaybackInitial(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackInitial(duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
        }
    }

    @Override
    public void onPlaybackPause(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate) {
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackPause(timestamp, playlistUrl, assetId, videoBitrate, audioBitrate);
        }
    }

    @Override
    public void onSignup(String provider) {
        for (UserActionListener listener : userActionListeners) {
            listener.onSignup(provider);
        }
    }

    @Override
    public void onPlaybackSeek(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        for (TrackingEventListener listener : trackingEventListeners) {
            listener.onPlaybackSeek(duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
        }
    }
}
