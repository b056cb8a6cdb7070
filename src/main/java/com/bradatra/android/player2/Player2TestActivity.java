/*
 * Test screen logic that starts playback in one BradatraPlayerView, either from an offline media
 * extra or from an asset id chosen by button. The asset path runs a preflight check on an IO
 * thread, which is retried once on failure, and delivers the result on the main thread. A
 * successful preflight sets up the view if DRM is supported; setupPlayer then attaches state,
 * fatal-error and warning callbacks, restores any saved position and plays. Player commands, seeks
 * and track pickers go through withPlayerView, which runs them only when the view is ready.
 * Lifecycle callbacks release the player and remember its position for the next setup.
 */
package com.bradatra.android.player2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.android.player2.controls.PlaybackController;
import com.bradatra.android.player2.preflight.PreFlightChecker;
import com.bradatra.android.player2.track.TrackItem;
import com.bradatra.android.player2.track.TrackPickerDialog;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Test screen that plays a DRM, live, custom or offline asset in one BradatraPlayerView. All player
 * actions are gated on the view being ready.
 */
public final class Player2TestActivity extends AppCompatActivity {

    /**
     * Latest preflight subscription; each preflight attempt, the first and the retry, overwrites
     * it.
     */
    private Subscription preflightSubscription;

    /**
     * Position saved by releasePlayer while playing; setupPlayer seeks to it whenever it is above
     * zero, and nothing here resets it after use.
     */
    private long lastPosition;
    /**
     * Asset id of the last loadAsset call; the preflight retry reads it back, so it must be set
     * before startPreflight runs.
     */
    private String assetId;
    /**
     * Set by handleAssetButton or playOffline and null until one of them runs; only the MODE_LIVE
     * comparison in showTrackPicker reads it.
     */
    private PlaybackMode playbackMode;

    public static final Companion Companion = new Companion(null);
    /**
     * Lazily created map from view id to the View found for it; see findCachedView.
     */
    private HashMap viewCache;

    /**
     * Empties the cache so later lookups call findViewById again; does nothing before the first
     * lookup has created the map.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss. A null result is
     * stored but reads back as a miss, so an id missing from the layout is looked up again on each
     * call.
     */
    public View findCachedView(int index) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(index);
        if (view == null) {
            view = findViewById(index);
            viewCache.put(index, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below, because they dereference the found
        // buttons directly.
        setContentView(R.layout.activity_player_test);

        ((Button)findCachedView(R.id.playButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Play and pause go through withPlayerView, so pressing them before anything is
                // loaded only shows a toast.
                withPlayerView(PlayAction.INSTANCE);
            }
        }));
        ((Button)findCachedView(R.id.pauseButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                withPlayerView(PauseAction.INSTANCE);
            }
        }));
        ((Button)findCachedView(R.id.playDrmAssetButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The three asset buttons share handleAssetButton, which picks the asset and the
                // mode from the clicked view's id.
                handleAssetButton(it.getId());
            }
        }));
        ((Button)findCachedView(R.id.playLiveAssetButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                handleAssetButton(it.getId());
            }
        }));
        ((Button)findCachedView(R.id.playCustomAssetButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                handleAssetButton(it.getId());
            }
        }));
        ((Button)findCachedView(R.id.seekBackButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Seeks 30000 back from the view's current position, for example from 45000 to
                // 15000; the position is read from the cached view, the same one withPlayerView
                // passes in.
                class SeekBackAction extends Lambda implements Function1 {

                    SeekBackAction() {
                        super(1);
                    }

                    public final void seekBack(BradatraPlayerView it) {
                        it.seekTo(((BradatraPlayerView) findCachedView(R.id.playerView))
                                .getCurrentPosition() - (long) 30000);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        seekBack((BradatraPlayerView) p1);
                        return Unit.INSTANCE;
                    }
                }

                withPlayerView(new SeekBackAction());
            }
        }));
        ((Button) findCachedView(R.id.seekFwdButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same as the back seek but adds 30000, so 45000 becomes 75000.
                class SeekForwardAction extends Lambda implements Function1 {

                    public final void seekForward(BradatraPlayerView it) {
                        it.seekTo(((BradatraPlayerView) findCachedView(R.id.playerView))
                                .getCurrentPosition() + (long) 30000);
                    }

                    SeekForwardAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        seekForward((BradatraPlayerView) p1);
                        return Unit.INSTANCE;
                    }
                }

                withPlayerView(new SeekForwardAction());
            }
        }));
        ((Button)findCachedView(R.id.textTrackButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each track button passes its ExoPlayer track type constant to showTrackPicker.
                Player2TestActivity.this.showTrackPicker(C.TRACK_TYPE_TEXT);
            }
        }));
        ((Button)findCachedView(R.id.videoTrackButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Player2TestActivity.this.showTrackPicker(C.TRACK_TYPE_VIDEO);
            }
        }));
        ((Button)findCachedView(R.id.audioTrackButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Player2TestActivity.this.showTrackPicker(C.TRACK_TYPE_AUDIO);
            }
        }));
        ((Button)findCachedView(R.id.zoomModeButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Toggles zoom mode directly, without the readiness check the other controls use.
                BradatraPlayerView view = (BradatraPlayerView) findCachedView(R.id.playerView);
                view.setZoomModeEnabled(!view.isZoomModeEnabled());
            }
        }));

        if (assetId != null) {
            String id = assetId;
            loadAsset(id);
        }

        // An offline media extra under key.offline.media starts offline playback straight away,
        // without any preflight.
        OfflineMedia offlineMedia = (OfflineMedia) getIntent().getParcelableExtra("key.offline.media");
        if (offlineMedia != null) {
            playOffline(offlineMedia);
        }
    }

    /**
     * Releases on SDK 23 and below; the position saved there is restored the next time setupPlayer
     * runs.
     */
    @Override
    public void onPause() {
        // Up to API 23 the player is released here, later versions release it in onStop
        if (Util.SDK_INT <= 23)
            releasePlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the view reports ready; a view that is not ready is left alone.
        if (((BradatraPlayerView) findCachedView(R.id.playerView)).isReady())
            ((BradatraPlayerView)findCachedView(R.id.playerView)).play();
    }

    @Override
    public void onStop() {
        // Mirrors onPause: above SDK 23 the release happens here, so each SDK level releases once
        // per pause and stop pair.
        if (Util.SDK_INT > 23)
            releasePlayer();
        super.onStop();
    }

    private final void playOffline(OfflineMedia media) {
        // Marks offline mode and hands the media to the view, then runs the same listener and play
        // setup as online playback.
        playbackMode = PlaybackMode.MODE_OFFLINE;
        ((BradatraPlayerView) findCachedView(R.id.playerView)).setupForOffline(media);
        setupPlayer();
    }

    private final void loadAsset(final String id) {
        // Stored before the request so the failure path can repeat the preflight for this same id.
        assetId = id;
        // The check runs on the IO scheduler and its callbacks run on the main thread, since both
        // outcomes touch views.
        preflightSubscription = PreFlightChecker.INSTANCE
                .checkPreFlight(id, (Context) this, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((Action1) (new Action1() {
                    public final void onResponse(PreFlightResponse response) {
                        // Success goes straight to startPlayback with the id and the response.
                        startPlayback(id, response);
                    }

                    @Override
                    public void call(Object response) {
                        onResponse((PreFlightResponse) response);
                    }
                }))
                , ((Action1)(new Action1() {
                    // On failure the second preflight request is tried
                    public final void onFailure(Throwable exception) {
                        // The retry in startPreflight has no retry of its own, so at most two
                        // preflight requests are made per loadAsset call.
                        startPreflight();
                    }

                    @Override
                    public void call(Object throwable) {
                        onFailure((Throwable) throwable);
                    }
                })));
    }

    private final void startPlayback(String id, PreFlightResponse preFlightResponse) {
        // Without DRM support only a dialog is shown; the view is not set up and nothing plays.
        if (!BradatraPlayerView.Companion.isDrmSupported()) {
            showUnsupportedDrmDialog();
        }
        else {
            // A view that is already ready gets setUp with an extra true argument, a fresh one
            // gets the two-argument form; either way setupPlayer then attaches listeners and
            // starts play.
            if (((BradatraPlayerView) findCachedView(R.id.playerView)).isReady())
                ((BradatraPlayerView)findCachedView(R.id.playerView))
                        .setUp(id, preFlightResponse, true);
            else
                ((BradatraPlayerView) findCachedView(R.id.playerView))
                        .setUp(id, preFlightResponse);
            setupPlayer();
        }
    }

    private final void startPreflight() {
        // Same chain as loadAsset, but it reads the id from assetId, using an empty id when that
        // is null, and its failure ends in showPreflightError instead of another retry.
        preflightSubscription = PreFlightChecker.INSTANCE
                .checkPreFlight((assetId != null ? assetId : ""), (Context) this, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new Action1() {
                    public final void onResponse(PreFlightResponse response) {
                        startPlayback(assetId != null ? assetId : ""
                                , response);
                    }

                    @Override
                    public void call(Object response) {
                        onResponse((PreFlightResponse) response);
                    }
                })
                , ((Action1) (new Action1() {

                    public final void onFailure(Throwable throwable) {
                        Player2TestActivity.this.showPreflightError(throwable);
                    }

                    @Override
                    public void call(Object throwable) {
                        onFailure((Throwable) throwable);
                    }
                })));
    }

    private final void showPreflightError(Throwable throwable) {
        // Shows a generic toast and logs the throwable's message, or an empty string when the
        // message is null.
        Toast.makeText((Context) this, (CharSequence) "PREFLIGHT ERROR", Toast.LENGTH_LONG).show();
        String message = throwable.getMessage();
        LogExtensionsKt.logError(this, message != null ? message : "");
    }

    private final void handleAssetButton(int buttonId) {
        // Stays empty, and playbackMode stays unchanged, when no branch below matches the button
        // id; loadAsset still runs with it.
        String finalAssetId = "";

        // The live and DRM buttons use hard-coded ids; the custom button reads whatever the text
        // field holds at click time.
        if ( buttonId == R.id.playLiveAssetButton) {
            playbackMode = PlaybackMode.MODE_LIVE;
            finalAssetId = "11245";
        }else if ( buttonId == R.id.playDrmAssetButton) {
            playbackMode = PlaybackMode.MODE_VOD;
            finalAssetId = "reference-source-asset";
        } else if ( buttonId == R.id.playCustomAssetButton) {
            playbackMode = PlaybackMode.MODE_VOD;
            finalAssetId = ((EditText)findCachedView(R.id.assetIdEditText)).getText().toString();
        }

        Player2TestActivity.this.loadAsset(finalAssetId);
    }

    private final void showFatalError(int errorCode, Throwable error) {
        // Every fatal error gets a toast with its code, but a log line only when it is an
        // ExoPlaybackException, and that line includes its type field.
        Toast.makeText((Context) this, (CharSequence) ("Fatal errorCode: " + errorCode), Toast.LENGTH_LONG)
                .show();
        if (error instanceof ExoPlaybackException) {
            LogExtensionsKt.logError(this, "fatal err: " + error + ", type: " + ((ExoPlaybackException) error).type);
        }
    }

    private final void updateBuffering(int playbackState) {
        LogExtensionsKt.logDebug(this, "playbackState: " + playbackState);

        ProgressBar bufferProgressBar = (ProgressBar)findCachedView(R.id.bufferProgressBar);
        // The spinner shows only in STATE_BUFFERING and is set to GONE for every other state.
        bufferProgressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

    private final void showTrackPicker(final int trackType) {
        // Runs through withPlayerView, so no dialog opens while the view is not ready.
        class TrackPickerAction extends Lambda implements Function1 {

            TrackPickerAction() {
                super(1);
            }

            public final void pickTrack(final BradatraPlayerView it) {
                // The track list is fetched only for the debug log; the dialog itself gets the
                // view as a PlaybackController together with the track type.
                List tracks = it.getTracks(trackType);
                LogExtensionsKt.logDebug(Player2TestActivity.this, "showTracks: " + tracks);
                // The last showTracks argument is true only in MODE_LIVE; with playbackMode still
                // null the equals call gives false.
                class TrackPickedCallback extends Lambda implements Function1 {

                    TrackPickedCallback() {
                        super(1);
                    }

                    /**
                     * Picking a track only logs it here.
                     */
                    public final void onTrackPicked(TrackItem it) {
                        LogExtensionsKt.logDebug(Player2TestActivity.this, "track picked! " + it);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onTrackPicked((TrackItem) p1);
                        return Unit.INSTANCE;
                    }
                }
                (new TrackPickerDialog((Context) Player2TestActivity.this, (PlaybackController) it))
                        .showTracks(trackType, (Function1) (new TrackPickedCallback()),
                                PlaybackMode.MODE_LIVE.equals(playbackMode));
            }

            @Override
            public Object invoke(Object p1) {
                pickTrack((BradatraPlayerView) p1);
                return Unit.INSTANCE;
            }
        }

        withPlayerView(new TrackPickerAction());
    }

    /**
     * Notice whose Close button uses the shared no-op listener, so pressing it just closes the
     * dialog.
     */
    private final void showUnsupportedDrmDialog() {
        (new AlertDialog.Builder((Context)this)).setMessage((CharSequence)"Unsupported drm!")
                .setPositiveButton((CharSequence)"Close", (DialogInterface.OnClickListener)NoOpDialogListener.INSTANCE).show();
    }

    private final void setupPlayer() {
        // Forwards each state change, unboxed from Number, to updateBuffering.
        class PlaybackStateCallback extends Lambda implements Function1 {

            PlaybackStateCallback() {
                super(1);
            }

            public final void onStateChanged(int playbackState) {
                updateBuffering(playbackState);
            }

            @Override
            public Object invoke(Object p1) {
                onStateChanged(((Number)p1).intValue());
                return Unit.INSTANCE;
            }
        }

        ((BradatraPlayerView) findCachedView(R.id.playerView))
                .addStateListener(new PlaybackStateCallback());

        // Forwards fatal errors, unboxed code plus throwable, to showFatalError.
        class FatalErrorCallback extends Lambda implements Function2 {

            FatalErrorCallback() {
                super(2);
            }

            public final void onFatal(int errorCode, Throwable exception) {
                showFatalError(errorCode, exception);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                onFatal(((Number)p1).intValue(), (Throwable) p2);
                return Unit.INSTANCE;
            }
        }

        BradatraPlayerView playerView = (BradatraPlayerView) findCachedView(R.id.playerView);
        playerView.setFatalErrorListener(new FatalErrorCallback());

        // Warnings are logged by code only; the throwable is ignored.
        class WarningCallback extends Lambda implements Function2 {

            WarningCallback() {
                super(2);
            }

            public final void onWarning(int errorCode, Throwable exception) {
                LogExtensionsKt.logDebug(Player2TestActivity.this, "warning: : " + errorCode);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                onWarning(((Number)p1).intValue(), (Throwable)p2);
                return Unit.INSTANCE;
            }
        }

        playerView = (BradatraPlayerView) findCachedView(R.id.playerView);
        playerView.setWarningListener(new WarningCallback());

        // Restores the position saved by releasePlayer, for example 90000 saved in onStop is
        // sought to here before play is called.
        if (lastPosition > 0L) {
            LogExtensionsKt.logDebug(this, "playAsset: playing from last position " + lastPosition);
            playerView = (BradatraPlayerView) findCachedView(R.id.playerView);
            playerView.seekTo(lastPosition);
        }

        ((BradatraPlayerView) findCachedView(R.id.playerView)).play();
    }

    /**
     * The position is saved only while the view reports playing, so a paused view keeps the older
     * lastPosition; release runs either way.
     */
    private final void releasePlayer() {
        if (((BradatraPlayerView) findCachedView(R.id.playerView)).isPlaying())
            lastPosition = ((BradatraPlayerView)findCachedView(R.id.playerView)).getCurrentPosition();
        ((BradatraPlayerView) findCachedView(R.id.playerView)).release();
    }

    private final void withPlayerView(Function1<? super BradatraPlayerView, Unit> block) {
        // Gate for player commands: the block gets the cached player view only when it reports
        // ready, otherwise a toast asks the user to start playing first and the block never runs.
        if (((BradatraPlayerView) findCachedView(R.id.playerView)).isReady())
            block.invoke((BradatraPlayerView) findCachedView(R.id.playerView));
        else
            Toast.makeText((Context)this, (CharSequence)"Start playing something first",Toast.LENGTH_LONG)
                    .show();
    }

    /**
     * Playback kind set by the asset buttons or by an offline start; only MODE_LIVE is compared
     * anywhere.
     */
    private enum PlaybackMode {

        MODE_LIVE,
        MODE_VOD,
        MODE_OFFLINE;
    }

    /**
     * Holds no state; the public constructor taking a DefaultConstructorMarker just delegates to
     * the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
