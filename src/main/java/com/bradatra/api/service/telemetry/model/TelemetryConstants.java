/*
 * Collects the string values used to label telemetry events. Sources say what kind of thing
 * produced an event, components name where in the app it happened, and actions say what happened.
 * Because all three are plain strings, any source, component and action can be combined by whoever
 * builds the event.
 */
package com.bradatra.api.service.telemetry.model;

/**
 * Constants associated with telemetry.
 */
public class TelemetryConstants {

    // various telemetry collection sources for events
    public static final String SOURCE_APP_ERROR = "APP_ERROR";
    public static final String SOURCE_APP_ACTION = "APP_ACTION";
    public static final String SOURCE_USER_ACTION = "USER_ACTION";

    /**
     * Components come in two forms, slash-separated paths and bare names, and both are defined
     * here.
     */
    public static final String COMPONENT_ROOT = "/";
    public static final String COMPONENT_PLAYER_PLAYBACK = "/player/playback";

    /**
     * The login and signup components use the same strings as the login and signup user actions,
     * so a value on its own does not tell which field it came from.
     */
    public static final String COMPONENT_LOGIN = "login";
    public static final String COMPONENT_SIGNUP = "signup";

    public static final String COMPONENT_SUBSCRIPTION = "subscription";

    // a user action - i.e. a click
    public static final String ACTION_USER_CLICK = "click";

    // user actions
    public static final String ACTION_USER_LOGIN = "login";
    public static final String ACTION_USER_SIGNUP = "signup";
    public static final String ACTION_USER_SUBSCRIBE = "subscribe";
    public static final String ACTION_USER_UNSUBSCRIBE = "unsubscribe";
    public static final String ACTION_USER_PAGEVIEW = "page_view";
    public static final String ACTION_ERROR_HANDLED = "error_handled";

    // player specific actions
    public static final String ACTION_PLAYBACK_BUFFERING = "playback_buffering";
    public static final String ACTION_PLAYBACK_PLAY = "playback_play";
    public static final String ACTION_PLAYBACK_PAUSE = "playback_pause";
    public static final String ACTION_PLAYBACK_ERROR = "playback_error";

    // buffering and bitrate related events
    public static final String ACTION_BUFFERING_START = "buffering_start";
    public static final String ACTION_BUFFERING_END = "buffering_end";
    public static final String ACTION_BITRATE_CHANGE = "bitrate_change";

    // API service call telemetry
    public static final String ACTION_API_REQUEST = "api_request";
}
