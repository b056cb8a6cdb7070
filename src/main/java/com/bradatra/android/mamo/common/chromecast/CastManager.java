/*
 * Wraps the shared Cast context for one app screen: it tracks a ConnectionState, loads media on
 * the receiver and relays entitlement messages arriving on a custom namespace. initialise must run
 * first; it registers the cast-state and session listeners, adopts any current session and opens
 * the message channel, and load throws while no session is held. The session listener then swaps
 * the held session, opens or closes the message channel and moves the state, while the remote
 * media client callback moves it to STREAMING. The session, state, pending content id and message
 * channel are shared by these callbacks. dispose undoes the registrations but leaves the state and
 * session as they were.
 */
package com.bradatra.android.mamo.common.chromecast;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.mamo.NavigationTabsProvider;
import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.chromecast.model.PersistedMediaInfo;
import com.bradatra.android.mamo.common.config.EntitlementResults;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastManager {
    private final Context appContext;
    private final String castNamespace;
    /**
     * Receives the new state only when it differs from the old one, never for repeats.
     */
    private final Function1<ConnectionState, Unit> stateListener;
    /**
     * Gets the raw cast-state integer from the framework unchanged.
     */
    private final Function1<Integer, Unit> castStateListener;
    /**
     * Called when a load result carries status 2100, just before the state becomes IDLE.
     */
    private final Function0<Unit> idleListener;
    /**
     * Receives the granted flag and the decoded blocked-stream info; when null, entitlement
     * messages are decoded but dropped.
     */
    private Function2<? super Boolean, ? super BlockedStreamMediaInfo, Unit> entitlementListener;
    /**
     * Holds the Gson built by GsonFactory2 on first use.
     */
    private final Lazy gsonLazy;
    private final CastStateListener castStateCallback;
    /**
     * Null until initialise finds a current session or a session starts or resumes, and cleared
     * again when that same session ends.
     */
    private CastSession session;
    private ConnectionState state;
    /**
     * Null when the shared Cast context could not be obtained in the constructor, in which case
     * listener registration is skipped.
     */
    private final CastContext castContext;
    private final SessionManagerListener<CastSession> sessionListener;
    private final Lazy remoteCallbackLazy;
    /**
     * Content id of the load still waiting for its result, cleared once the result arrives.
     */
    private String contentId;
    /**
     * Filled by onSessionEnding with the content id and approximate stream position, so playback
     * can be picked up later.
     */
    private PersistedMediaInfo castMetadata;
    /**
     * Non-null only while callbacks are registered on the session, which stops a second
     * registration on the same namespace.
     */
    private MessageChannel messageChannel;
    /**
     * Property metadata for the two lazy values, gson at index 0 and the remote media callback at
     * index 1.
     */
    static final KProperty[] delegates;

    /**
     * Every result clears the pending content id, but only a failed request makes the idle
     * listener run and then moves the state to IDLE.
     */
    private final void onLoadResult(RemoteMediaClient.MediaChannelResult result) {
        this.contentId = (String) null;
        Status status = result.getStatus();
        Intrinsics.checkExpressionValueIsNotNull(status, "result.status");
        int statusCode = status.getStatusCode();
        // 2100 is the Cast status code for a failed request
        if (statusCode == 2100) {
            Function0<Unit> listener = this.idleListener;
            if (listener != null) {
                listener.invoke();
            }

            this.setStateAndNotify(ConnectionState.IDLE);
        }

    }

    /**
     * Does nothing when the state is unchanged, so a run of identical updates, such as repeated
     * STREAMING, notifies the listener once.
     */
    private final void setStateAndNotify(ConnectionState newState) {
        if (this.state != newState) {
            LoggingExtensionsKt.logDebug((Object)this, "setAndNotifyStateChange: new newState " + newState + ", old newState: " + this.state);
            this.state = newState;
            Function1<ConnectionState, Unit> listener = this.stateListener;
            if (listener != null) {
                listener.invoke(newState);
            }
        }

    }

    public final ConnectionState getState() {
        return this.state;
    }

    /**
     * Requires a held session, else throws IllegalStateException. If the session has no remote
     * media client the state is set to DISCONNECTED without notifying anyone. Otherwise LOADING is
     * announced, the MediaInfo is built, a JSON failure is rethrown as IllegalStateException, and
     * the load autoplays with its outcome handled by onLoadResult.
     */
    public final void load(CastMetadata castMetadata, String entitlementToken, String authorizationKey, long startPosition, CastActiveTracks activeTracks) {
        Intrinsics.checkParameterIsNotNull(castMetadata, "castMetadata");
        Intrinsics.checkParameterIsNotNull(entitlementToken, "entitlementToken");
        Intrinsics.checkParameterIsNotNull(authorizationKey, "authorizationKey");
        if(this.session == null) {
            throw new IllegalStateException("You must call CastManager.initialise() first");
        } else {
            CastSession currentSession = this.session;
            if(currentSession != null) {
                if (currentSession.getRemoteMediaClient() == null) {
                    this.state = ConnectionState.DISCONNECTED;
                } else {

                    RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        this.setStateAndNotify(ConnectionState.LOADING);
                        MediaInfo mediaInfo;
                        try {
                            // A null friendly name is passed when the session has no device; the
                            // navigation tab title is passed along with the tokens and tracks.
                            mediaInfo = CastMediaInfoBuilder.INSTANCE.buildMediaInfo(this.appContext, currentSession.getCastDevice() != null ? currentSession.getCastDevice().getFriendlyName() : null, castMetadata, entitlementToken, authorizationKey, NavigationTabsProvider.INSTANCE.getTabTitle(), activeTracks);
                        } catch (JSONException exception) {
                            throw new IllegalStateException(exception);
                        }
                        // Records the pending content id before the request goes out, so it is set
                        // when the result callback clears it.
                        this.contentId = mediaInfo.getContentId();
                        // The receiver plays from the start position, in milliseconds: 0 plays
                        // from the start, 30000 from 30 seconds.
                        remoteMediaClient.load((MediaInfo) mediaInfo, new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(startPosition).build()).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                            @Override
                            public final void onResult(RemoteMediaClient.MediaChannelResult it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                CastManager.this.onLoadResult(it);
                            }
                        });
                    }
                }
            }

        }
    }

    public final void setMetadata(PersistedMediaInfo metadata) {
        this.castMetadata = metadata;
    }

    public final PersistedMediaInfo getMetadata() {
        return this.castMetadata;
    }

    /**
     * Resets the state to DISCONNECTED and drops the held session before registering listeners,
     * then adopts whatever session the shared context reports as current.
     */
    public final void initialise() {
        this.state = ConnectionState.DISCONNECTED;
        this.session = (CastSession)null;
        CastContext context = this.castContext;
        if (context != null) {
            context.addCastStateListener(this.castStateCallback);
        }

        context = this.castContext;
        if (context != null) {
            SessionManager sessionManager = context.getSessionManager();
            if (sessionManager != null) {
                sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
            }
        }

        if (this.session == null) {
            // Unlike the constructor, this call is not wrapped in a try block.
            CastContext sharedContext = CastContext.getSharedInstance(this.appContext);
            Intrinsics.checkExpressionValueIsNotNull(sharedContext, "CastContext.getSharedInstance(context)");
            SessionManager sessionManager = sharedContext.getSessionManager();
            Intrinsics.checkExpressionValueIsNotNull(sessionManager, "CastContext.getSharedIns…e(context).sessionManager");
            this.session = sessionManager.getCurrentCastSession();
        }

        CastSession currentSession = this.session;
        if (currentSession != null && currentSession.isConnected()) {
            RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                // Any of playing, paused or buffering counts as active; for example a paused
                // client gives STREAMING, and one doing none of these gives CONNECTED.
                boolean idle = !remoteMediaClient.isPlaying() && !remoteMediaClient.isPaused() && !remoteMediaClient.isBuffering();
                // Assigned directly, so the state listener is not told about this initial state.
                this.state = !idle ? ConnectionState.STREAMING : ConnectionState.CONNECTED;
                // Registers the same lazily created callback instance that dispose later
                // unregisters.
                remoteMediaClient.registerCallback(this.getRemoteMediaClientCallback());
            }
        }

        // Opens the channel only when the adopted session is connected; otherwise a later session
        // start or resume opens it.
        this.openMessageChannel();
        LoggingExtensionsKt.logDebug((Object)this, "initialise, current state: " + this.state);
    }

    /**
     * Removes both listeners and the media callback and closes the channel, but keeps the session,
     * state and persisted metadata.
     */
    public final void dispose() {
        CastContext context = this.castContext;
        if(context != null) {
            SessionManager sessionManager = context.getSessionManager();
            if (sessionManager != null) {
                sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
            }
        }

        if(this.castContext != null) {
            this.castContext.removeCastStateListener(this.castStateCallback);
        }

        CastSession currentSession = this.session;
        if(currentSession != null) {
            RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
            if(remoteMediaClient != null) {
                remoteMediaClient.unregisterCallback(this.getRemoteMediaClientCallback());
            }
        }

        this.closeMessageChannel();
    }

    /**
     * Decodes the same JSON twice, once as BlockedStreamMediaInfo and once as
     * EntitlementErrorResponse, and lets EntitlementResults map the error form. Denied invokes the
     * listener with false and Granted with true, while any other result is only logged. A null
     * object or a missing listener means nothing is reported.
     */
    private final void processJsonMessage(JSONObject jsonObject) {
        if(jsonObject != null) {
            LoggingExtensionsKt.logDebug((Object)this, "json: " + jsonObject.toString());
            Gson gson = this.getGson();
            String json = jsonObject.toString();
            Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
            Type typeToken = (new BlockedStreamMediaInfoToken()).getType();
            BlockedStreamMediaInfo blockedMediaInfo = gson.fromJson(json, typeToken);
            gson = this.getGson();
            json = jsonObject.toString();
            Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
            typeToken = (new EntitlementErrorResponseToken()).getType();
            EntitlementErrorResponse errorResponse = gson.fromJson(json, typeToken);
            EntitlementResults.Result result = EntitlementResults.Mapper.map(errorResponse);
            Function2 listener;
            Boolean granted;
            boolean isGranted;
            if (result instanceof EntitlementResults.Result.Denied) {
                isGranted = false;
                listener = this.entitlementListener;
                if (listener == null) {
                    return;
                }

                granted = isGranted;
            } else {
                if (!(result instanceof EntitlementResults.Result.Granted)) {
                    LogExtensionsKt.logError((Object)this, "Entitlement fail: " + jsonObject);
                    return;
                }

                isGranted = true;
                listener = this.entitlementListener;
                if (listener == null) {
                    return;
                }

                granted = isGranted;
            }

            // Throws when Gson decoded the blocked-stream info to null, so the listener never
            // receives a null info.
            Intrinsics.checkExpressionValueIsNotNull(blockedMediaInfo, "blockedStreamMediaInfo");
            listener.invoke(granted, blockedMediaInfo);
        }
    }

    /**
     * Returns the single Gson built on the first call and reused for every later message.
     */
    private final Gson getGson() {
        Lazy lazy = this.gsonLazy;
        KProperty property = delegates[0];
        return (Gson)lazy.getValue();
    }

    /**
     * Returns one callback instance for the manager's lifetime; the same instance is needed so
     * unregisterCallback in dispose removes what initialise registered.
     */
    private final RemoteMediaClient.Callback getRemoteMediaClientCallback() {
        Lazy lazy = this.remoteCallbackLazy;
        KProperty property = delegates[1];
        return (RemoteMediaClient.Callback)lazy.getValue();
    }

    /**
     * Registers only when the session is connected and no channel exists. On IOException the field
     * is reset to null so a later start or resume can retry.
     */
    private final void openMessageChannel() {
        CastSession currentSession = this.session;
        if(currentSession != null && currentSession.isConnected()) {
            if (this.messageChannel == null) {
                this.messageChannel = new MessageChannel();

                try {
                    currentSession.setMessageReceivedCallbacks(this.castNamespace, (Cast.MessageReceivedCallback) this.messageChannel);
                    LoggingExtensionsKt.logDebug((Object) this, "Message channel started");
                } catch (IOException exception) {
                    LoggingExtensionsKt.logDebug((Object) this, "Error starting message channel " + exception);
                    exception.printStackTrace();
                    this.messageChannel = (MessageChannel) null;
                }
            }
        }

    }

    /**
     * The finally block clears the field even when removal fails, so the next open builds a fresh
     * channel; with no session held the field is left as it is.
     */
    private final void closeMessageChannel() {
        CastSession currentSession = this.session;
        if(currentSession != null) {
            if (this.messageChannel != null) {
                try {
                    currentSession.removeMessageReceivedCallbacks(this.castNamespace);
                    LoggingExtensionsKt.logDebug((Object) this, "Message channel closed");
                } catch (IOException exception) {
                    LoggingExtensionsKt.logDebug((Object) this, "Error closing message channel: " + exception);
                    exception.printStackTrace();
                } finally {
                    this.messageChannel = (MessageChannel) null;
                }
            }
        }

    }

    /**
     * Returns null when there is no session or the session has no device.
     */
    public final String getDeviceId() {
        CastSession currentSession = this.session;
        if(currentSession != null) {
            CastDevice device = currentSession.getCastDevice();
            return device != null?device.getDeviceId():null;
        } else {
            return null;
        }
    }

    /**
     * Listener arguments are not null-checked and each is null-guarded where it is invoked.
     */
    public CastManager(Context context, String castNamespace, Function1<? super ConnectionState, Unit> stateListener, Function1<? super Integer, Unit> castStateListener, Function0<Unit> idleListener, Function2<? super Boolean, ? super BlockedStreamMediaInfo, Unit> entitlementListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(castNamespace, "castNamespace");
        this.appContext = context;
        this.castNamespace = castNamespace;
        this.stateListener = (Function1)stateListener;
        this.castStateListener = (Function1)castStateListener;
        this.idleListener = idleListener;
        this.entitlementListener = entitlementListener;
        this.gsonLazy = LazyKt.lazy((Function0)GsonFactory2.INSTANCE);
        this.castStateCallback = (CastStateListener)(new CastStateListener() {
            @Override
            public final void onCastStateChanged(int it) {
                Function1<Integer, Unit> listener = CastManager.this.castStateListener;
                if(listener != null) {
                    listener.invoke(Integer.valueOf(it));
                }
            }
        });
        this.state = ConnectionState.DISCONNECTED;

        // Leave the cast context unset when the shared instance can't be obtained
        CastContext sharedContext;
        // The result is stored in a final field, so the fallback to null happens here rather than
        // later.
        try {
            sharedContext = CastContext.getSharedInstance(this.appContext);
        } catch (Exception exception) {
            sharedContext = (CastContext)null;
        }

        this.castContext = sharedContext;
        // Maps session events to states: starting gives CONNECTING; start failure, resume failure
        // and end give DISCONNECTED; started and resumed give CONNECTED; resuming and suspended
        // only log.
        this.sessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionStarting(CastSession session) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionStarting");
                CastManager.this.setStateAndNotify(ConnectionState.CONNECTING);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int errorCode) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionStartFailed");
                CastManager.this.setStateAndNotify(ConnectionState.DISCONNECTED);
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionStarted");
                // The session is stored before the channel opens, because openMessageChannel reads
                // this field.
                CastManager.this.session = session;
                CastManager.this.openMessageChannel();
                CastManager.this.setStateAndNotify(ConnectionState.CONNECTED);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int errorCode) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionResumeFailed");
                CastManager.this.setStateAndNotify(ConnectionState.DISCONNECTED);
            }

            // Captures the content id and approximate position while the remote client still
            // exists, before the session ends; the state is left unchanged here.
            @Override
            public void onSessionEnding(CastSession session) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionEnding");
                RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                if(remoteMediaClient != null) {
                    MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                    if(mediaInfo != null) {
                        CastManager manager = CastManager.this;
                        String mediaContentId = mediaInfo.getContentId();
                        Intrinsics.checkExpressionValueIsNotNull(mediaContentId, "mediaInfo.contentId");
                        long position = remoteMediaClient.getApproximateStreamPosition();
                        manager.setMetadata(new PersistedMediaInfo(mediaContentId, position));
                    }
                }

            }

            @Override
            public void onSessionEnded(CastSession session, int errorCode) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionEnded");
                // The channel is closed and the field cleared only when the ended session is the
                // one held, but the state becomes DISCONNECTED in every case.
                if(Intrinsics.areEqual(session, CastManager.this.session)) {
                    CastManager.this.closeMessageChannel();
                    CastManager.this.session = (CastSession) null;
                }

                CastManager.this.setStateAndNotify(ConnectionState.DISCONNECTED);
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionResuming");
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionResumed");
                CastManager.this.session = session;
                CastManager.this.openMessageChannel();
                CastManager.this.setStateAndNotify(ConnectionState.CONNECTED);
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                Intrinsics.checkParameterIsNotNull(session, "session");
                LoggingExtensionsKt.logDebug((Object)this, "onSessionSuspended");
            }
        };
        // The media callback is created lazily by RemoteCallbackSupplier on its first use.
        this.remoteCallbackLazy = LazyKt.lazy((Function0)(new CastManager.RemoteCallbackSupplier()));
    }

    static {
        // The order, gson then remoteMediaClientCallback, must match the indices read by the two
        // lazy getters.
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CastManager.class), "gson", "getGson()Lcom/google/gson/Gson;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CastManager.class), "remoteMediaClientCallback", "getRemoteMediaClientCallback()Lcom/google/android/gms/cast/framework/media/RemoteMediaClient$Callback;"))};
        delegates = properties;
    }

    /**
     * Lifecycle states reported to the state listener; IDLE is reached only through a failed load
     * result.
     */
    public static enum ConnectionState {
        CONNECTING,
        CONNECTED,
        IDLE,
        LOADING,
        STREAMING,
        DISCONNECTED;

        private ConnectionState() {
        }
    }

    /**
     * Receives raw strings on the manager's namespace and passes each, parsed as a JSONObject, to
     * processJsonMessage.
     */
    public final class MessageChannel implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            Intrinsics.checkParameterIsNotNull(castDevice, "castDevice");
            Intrinsics.checkParameterIsNotNull(namespace, "namespace");
            Intrinsics.checkParameterIsNotNull(message, "message");
            LoggingExtensionsKt.logDebug((Object)this, "onMessageReceived: " + message);
            try {
                CastManager.this.processJsonMessage(new JSONObject(message));
            } catch (JSONException exception) {
                // A malformed message makes the checked JSONException escape onMessageReceived
                // unchanged; the throw keyword is never reached because rethrow itself throws.
                throw rethrow(exception);
            }
        }

        // Rethrows the exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Builds the remote media client callback; only a status update changes state, and the other
     * events are only logged.
     */
    private final class RemoteCallbackSupplier extends Lambda implements Function0 {
        RemoteCallbackSupplier() {
            super(0);
        }

        public final RemoteMediaClient.Callback create() {
            return (RemoteMediaClient.Callback)(new RemoteMediaClient.Callback() {
                @Override
                public void onStatusUpdated() {
                    LoggingExtensionsKt.logDebug((Object)this, "onStatusUpdated");
                    // Every status update sets STREAMING, whatever the player is doing; repeats
                    // are collapsed by setStateAndNotify.
                    CastManager.this.setStateAndNotify(ConnectionState.STREAMING);
                }

                @Override
                public void onMetadataUpdated() {
                    LoggingExtensionsKt.logDebug((Object)this, "onMetadataUpdated");
                }

                @Override
                public void onQueueStatusUpdated() {
                    LoggingExtensionsKt.logDebug((Object)this, "onQueueStatusUpdated");
                }

                @Override
                public void onPreloadStatusUpdated() {
                    LoggingExtensionsKt.logDebug((Object)this, "onPreloadStatusUpdated");
                }

                @Override
                public void onSendingRemoteMediaRequest() {
                    LoggingExtensionsKt.logDebug((Object)this, "onSendingRemoteMediaRequest");
                }

                @Override
                public void onAdBreakStatusUpdated() {
                    LoggingExtensionsKt.logDebug((Object)this, "onAdBreakStatusUpdated");
                }
            });
        }

        @Override
        public Object invoke() {
            return this.create();
        }
    }
}
