/*
 * Runs full-screen playback: a PlayerFragment (the ad-capable one when the config has ads) renders
 * the video, and a presenter chosen by viewable type loads metadata, preflight, entitlement and
 * offline media. The presenter calls back through PlayerContract.View to start, reconfigure or
 * release the player, to show errors, and to hand playback to a cast device. The presenter,
 * playerFragment and orientationHelper fields are set in onCreate and read almost everywhere after
 * it; reading one while it is unset throws UninitializedPropertyAccessException. Player errors and
 * state changes, cast and PIN dialogs, picture-in-picture and RxBus events all feed back into the
 * same presenter.
 */
package com.bradatra.android.mamo.ui.player;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.android.exoplayer2.upstream.FileDataSource;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.common.rx.SubscriptionExtensionsKt;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.common.trace.TraceExtensionsKt;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Subscription;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.chromecast.ParentalControlDialog;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.chromecast.model.PersistedMediaInfo;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.downloads.util.DownloadServiceFactory;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.ads.AdsPlayerFragment;
import com.bradatra.android.mamo.ui.player.event.EnterPipEvent;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.mamo.ui.player.metadata.VodMetadata;
import com.bradatra.android.mamo.ui.player.orientation.RotationController;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.player.presenter.BasePlayerPresenter;
import com.bradatra.android.mamo.ui.player.presenter.ChannelPresenter;
import com.bradatra.android.mamo.ui.player.presenter.MoviePlayerPresenter;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.ui.views.player.PlayerControllerView;
import com.bradatra.android.mamo.ui.views.player.PlayerZappingView;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.android.player2.controls.PlaybackController;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements PlayerContainer and PlayerContract.View, so the presenter and fragment drive it
 * through those methods. It extends BaseCastActivity, whose inherited helpers (seekTo,
 * setCurrentCastMedia, onPlaybackRequested, getCastDevice) carry local state over to a cast
 * session.
 */
public final class PlayerActivity extends BaseCastActivity implements PlayerContainer, PlayerContract.View {
    /**
     * Holds createIntent, which builds the only intent layout that onCreate and onNewIntent know
     * how to read.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate, either to the fragment restored by the fragment manager or to a newly
     * committed one, and kept for the activity's lifetime.
     */
    private PlayerFragment playerFragment;
    /**
     * Replaced by initPlayerComponents whenever the player properties change; the old presenter is
     * stopped first.
     */
    private PlayerContract.Presenter presenter;
    /**
     * Created in onCreate after the presenter; onConfigurationChanged, onStop and the PlayerConfig
     * subscription all need it to be set.
     */
    private RotationController orientationHelper;
    /**
     * Kept so that connectChromecast opens at most one PIN dialog at a time.
     */
    private ParentalControlDialog chromecastHelper;

    /**
     * Enables the controller's pause control only while the presenter reports that playback is
     * running; showMetadata calls it after the content view is shown.
     */
    private final void updatePauseState() {
        PlayerControllerView controllerView = (PlayerControllerView) findViewById(ViewIds.Id.playerControllerView);
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        controllerView.setPauseEnabled(presenter.isPlaying());
    }

    /**
     * Hides any earlier error screen and attaches fatal-error, warning and state listeners to the
     * fragment's current PlaybackController. Each call site (startPlayback, showOfflineMedia,
     * showLoadError) runs it after setting playback up, so the listeners go on the controller that
     * was just prepared.
     */
    private final void bindPlayerListeners() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        // Captured as final so the anonymous listeners below can use it to log errors and to ask
        // whether it is seeking.
        final PlaybackController playbackController = playerFragment.getContentPlayer();
        View findViewById = findViewById(ViewIds.Id.playerErrorView);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "playerErrorView");
        // A new playback starts with no error overlay; showError makes it visible again.
        findViewById.setVisibility(View.GONE);
        playbackController.setFatalErrorListener(new Function2() {
            @Override
            public Object invoke(Object code, Object error) {
                onFatalError(((Number) code).intValue(), (Throwable) error);
                return Unit.INSTANCE;
            }

            public final void onFatalError(int code, Throwable error) {
                LogExtensionsKt.logError(playbackController, "onFatalError: " + error);
                // A failure while reading a local file shows no error screen. The player is
                // released and the current playable is loaded again through the presenter, which
                // can then pick a different source.
                if (error instanceof FileDataSource.FileDataSourceException) {
                    releasePlayer();
                    PlayerActivity.getPresenter(PlayerActivity.this).loadPlayable(showProgress().getPlayableId());
                    return;
                }
                int messageRes = ErrorMessages.INSTANCE.getPlayerErrorMessage(code);
                // The retry button appears only when ErrorMessages.isReportable accepts the error;
                // otherwise showError gets a null action and hides the retry layout.
                boolean retryable = ErrorMessages.INSTANCE.isReportable(error);
                kotlin.jvm.functions.Function0<Unit> retryAction = new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        // Retry reads the presenter's current metadata when it is tapped rather
                        // than when the error happened, so it reloads whatever playable is current
                        // at that moment.
                        PlayerActivity.getPresenter(PlayerActivity.this).loadPlayable(PlayerActivity.getPresenter(PlayerActivity.this).getCurrentMetadata().getPlayableId());
                        return Unit.INSTANCE;
                    }
                };
                // Prefer the HTTP response code when the failure came from a bad response
                com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException responseError = error instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
                        ? (com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) error : null;
                // Example: a response with code 404 shows 404 even when the listener's own code
                // differs; any other error shows the listener code.
                int errorCode = responseError != null ? responseError.responseCode : code;
                // Passes true so the title row is shown with the message.
                showError(StringResourcesKt.getString(PlayerActivity.this, messageRes, new Object[0]), errorCode,
                        retryable ? retryAction : null, error, true);
            }
        });
        playbackController.setWarningListener(new Function2() {
            @Override
            public Object invoke(Object code, Object error) {
                onWarning(((Number) code).intValue(), (Throwable) error);
                return Unit.INSTANCE;
            }

            // Warnings do not stop playback: they only show a short toast with the message mapped
            // from the code.
            public final void onWarning(int code, Throwable error) {
                int messageRes = ErrorMessages.INSTANCE.getPlayerErrorMessage(code);
                Toast.makeText(PlayerActivity.this, StringResourcesKt.getString(PlayerActivity.this, messageRes, new Object[0]), 0).show();
            }
        });
        playbackController.addStateListener(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object state) {
                onStateChanged(((Number) state).intValue());
                return Unit.INSTANCE;
            }

            // State 3 reports playbackStarted only while the controller is seeking. State 4
            // reports playbackEnded. Every other state, including states 3 and 4 when they are not
            // matched as above, reports playbackStopped.
            public final void onStateChanged(int state) {
                switch (state) {
                    case 3:
                        if (playbackController.isSeeking()) {
                            PlayerActivity.getPresenter(PlayerActivity.this).playbackStarted();
                        }
                        break;
                    case 4:
                        PlayerActivity.getPresenter(PlayerActivity.this).playbackEnded();
                        break;
                    default:
                        PlayerActivity.getPresenter(PlayerActivity.this).playbackStopped();
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog before asking the presenter for a PIN reset; the result arrives
     * later in onPinCodeReset or onPinCodeResetFailed.
     */
    private final void showResetPinDialog() {
        String str;
        Context context = this;
        AppPreferences appPreferences = AppPreferences.instance;
        BradatraSession session = appPreferences.getSession(context);
        // Uses the session email first and falls back to the session's open ID when there is no
        // session or no email. When neither exists the method returns without a dialog.
        if (session == null || (str = session.getEmail()) == null) {
            BradatraSession session2 = AppPreferences.instance.getSession(context);
            if (session2 != null) {
                str = session2.getOpenId();
            } else {
                str = null;
            }
        }
        if (str != null) {
            // The chosen address is placed into the confirm text and parsed as HTML. The negative
            // button has no listener and just closes the dialog; only the positive button triggers
            // the reset.
            new android.support.v7.app.AlertDialog.Builder(context).setTitle((CharSequence) StringResourcesKt.getString(this, R.string.reset_pin_code, new Object[0])).setMessage(CommonUtilsKt.parseHtml(StringResourcesKt.getString(this, R.string.reset_pin_code_confirm, new Object[]{str}))).setNegativeButton((CharSequence) StringResourcesKt.getString(this, R.string.reset_pin_code_cancel, new Object[0]), (DialogInterface.OnClickListener) null).setPositiveButton((CharSequence) StringResourcesKt.getString(this, R.string.reset_pin_code_send, new Object[0]), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PlayerActivity.getPresenter(PlayerActivity.this).resetPinCode();
                }
            }).show();
        }
    }

    /**
     * Accessor used by the anonymous callbacks; it throws if the presenter has not been set yet.
     */
    public static final PlayerContract.Presenter getPresenter(PlayerActivity playerActivity) {
        PlayerContract.Presenter presenter = playerActivity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Does nothing when Navigator reports no picture-in-picture support. Otherwise the overlay
     * controls are hidden before entering the mode, and the given rect is the source hint for the
     * transition animation.
     */
    private final void startPictureInPicture(Rect rect) {
        if (Navigator.supportsPictureInPicture(this)) {
            ((PlayerOverlayView) findViewById(ViewIds.Id.playerOverlayView)).hideControls(false);
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setSourceRectHint(rect).build());
        }
    }

    /**
     * Entry point for the EnterPipEvent subscription in onStart, which passes the player's bounds.
     */
    public static final void startPictureInPictureFor(PlayerActivity playerActivity, Rect rect) {
        playerActivity.startPictureInPicture(rect);
    }

    /**
     * Builds a presenter for the given properties and installs it, stopping any previous one so
     * two presenters never run at once. The caller must start the new presenter: onStart does this
     * on launch, and onNewIntent does it explicitly.
     */
    private final void initPlayerComponents(PlayerProperties playerProperties, Bundle bundle) {
        BasePlayerPresenter basePlayerPresenter;
        if (this.presenter != null) {
            PlayerContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.onStop();
        }
        ViewableType type = playerProperties.getType();
        // LIVE_CHANNEL gets a ChannelPresenter that also receives a main-looper Handler. SHOW and
        // every other type get a MoviePlayerPresenter.
        switch (type) {
            case LIVE_CHANNEL:
                basePlayerPresenter = new ChannelPresenter(playerProperties, this, ActivityExtensionsKt.getDataManager(this), new Handler());
                break;
            case SHOW:
                basePlayerPresenter = new MoviePlayerPresenter(playerProperties, this, ActivityExtensionsKt.getDataManager(this));
                break;
            default:
                basePlayerPresenter = new MoviePlayerPresenter(playerProperties, this, ActivityExtensionsKt.getDataManager(this));
                break;
        }
        setPresenter(basePlayerPresenter);
        // A non-null bundle (recreation) restores the state saved by onSaveInstanceState.
        // onNewIntent passes null, so a new playable starts with fresh presenter state.
        if (bundle != null) {
            PlayerContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.restoreState(bundle);
        }
    }

    /**
     * Fills and shows the error overlay. Passing -1 as code hides the code line, a null
     * retryAction hides the retry layout, and showTitle switches the title row. The throwable is
     * logged before anything is shown.
     */
    final void showError(String message, int code, final kotlin.jvm.functions.Function0<Unit> retryAction, Throwable error, boolean showTitle) {
        LoggingExtensionsKt.logException(this, error);
        TextView textView = (TextView) findViewById(ViewIds.Id.playerErrorTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "playerErrorTitleTv");
        ViewUtilsKt.setVisible(textView, showTitle);
        TextView textView2 = (TextView) findViewById(ViewIds.Id.playerErrorMessageTv);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "playerErrorMessageTv");
        textView2.setText(message);
        final View errorView = findViewById(ViewIds.Id.playerErrorView);
        errorView.setVisibility(View.VISIBLE);
        if (retryAction != null) {
            View findViewById2 = findViewById(ViewIds.Id.retryLayout);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "retryLayout");
            findViewById2.setVisibility(View.VISIBLE);
            // When the whole error view is tapped, it hides itself before running the retry, so a
            // retry that fails can show the overlay again.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    errorView.setVisibility(View.GONE);
                    retryAction.invoke();
                }
            });
        } else {
            View findViewById3 = findViewById(ViewIds.Id.retryLayout);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "retryLayout");
            findViewById3.setVisibility(View.GONE);
        }
        // Example: code 403 makes the code line visible and fills it with the formatted
        // player_error_code string for 403; -1 hides the line.
        if (code != -1) {
            TextView textView3 = (TextView) findViewById(ViewIds.Id.playerErrorCodeTv);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "playerErrorCodeTv");
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = (TextView) findViewById(ViewIds.Id.playerErrorCodeTv);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "playerErrorCodeTv");
            textView4.setText(StringResourcesKt.getString(this, R.string.player_error_code, new Object[]{Integer.valueOf(code)}));
            return;
        }
        TextView textView5 = (TextView) findViewById(ViewIds.Id.playerErrorCodeTv);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "playerErrorCodeTv");
        textView5.setVisibility(View.GONE);
    }

    /**
     * Starts a new playback that plays as soon as it is ready (the true flag), then binds the
     * listeners to the controller it created.
     */
    private final void startPlayback(String playableId, PreFlightResponse preFlightResponse) {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.startPlayback(playableId, preFlightResponse, true);
        bindPlayerListeners();
    }

    /**
     * Accessor for the PlayerConfig subscription; it throws if onCreate has not created the
     * controller yet.
     */
    public static final RotationController getOrientationHelper(PlayerActivity playerActivity) {
        RotationController rotationController = playerActivity.orientationHelper;
        if (rotationController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orientationHelper");
        }
        return rotationController;
    }

    /**
     * Makes the fragment's toolbar the action bar with the title hidden and the up arrow shown.
     * The up arrow is handled in onOptionsItemSelected. invalidateOptionsMenu rebuilds the menu
     * against the new bar.
     */
    private final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        invalidateOptionsMenu();
    }

    /**
     * Opens the PIN dialog for parental control. In picture-in-picture it cannot be shown, so a
     * flag is stored on the intent and a title-less error without code or retry is shown instead.
     * onPictureInPictureModeChanged reads that flag and restarts the presenter once the window
     * leaves picture-in-picture.
     */
    private final void connectChromecast(boolean castDisabled) {
        if (Navigator.supportsPictureInPicture(this) && isInPictureInPictureMode()) {
            getIntent().putExtra("extra.resubscribe.onpip", true);
            showError(StringResourcesKt.getString(this, R.string.enter_pin_code_picture_in_picture, new Object[0]), -1, null, null, false);
            return;
        }
        ParentalControlDialog parentalControlDialog = this.chromecastHelper;
        // A new dialog is built only when there is none or the last one was closed; repeated calls
        // while one is open do nothing.
        if (parentalControlDialog == null || !parentalControlDialog.isShowing()) {
            this.chromecastHelper = new ParentalControlDialog(this, castDisabled, new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object pin) {
                    onPinEntered((String) pin);
                    return Unit.INSTANCE;
                }

                // An entered PIN goes straight to the presenter, which decides whether playback
                // may continue.
                public final void onPinEntered(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    PlayerActivity.getPresenter(PlayerActivity.this).onPinEntered(it);
                }
            }, new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    PlayerActivity.onResetPinRequested(PlayerActivity.this);
                    return Unit.INSTANCE;
                }
            }, false);
            ParentalControlDialog parentalControlDialog2 = this.chromecastHelper;
            if (parentalControlDialog2 != null) {
                parentalControlDialog2.show();
            }
        }
    }

    /**
     * Accessor used by the PlayerConfig subscription; it throws if the fragment field is unset.
     */
    public static final PlayerFragment getPlayerFragment(PlayerActivity playerActivity) {
        PlayerFragment playerFragment = playerActivity.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        return playerFragment;
    }

    /**
     * Target of the PIN dialog's reset callback.
     */
    public static final void onResetPinRequested(PlayerActivity playerActivity) {
        playerActivity.showResetPinDialog();
    }

    /**
     * Returns 0 until the player is ready. For live content it is the distance between the
     * position inside the seek window and the resume position; for other content the window
     * position counts as 0, so the result is the resume position. Example: live window position
     * 30000 and resume 10000 give 20000; VOD with resume 45000 gives 45000.
     */
    public long getSeekOffset() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        long position = 0L;
        if (!playerFragment.isPlayerReady()) {
            return 0L;
        }
        PlayerFragment playerFragment2 = this.playerFragment;
        if (playerFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        PlaybackController.SeekWindow seekWindow2 = playerFragment2.getContentPlayer().getSeekWindow();
        if (seekWindow2 != null && seekWindow2.isLive()) {
            position = seekWindow2.getPositionInWindow();
        }
        PlayerFragment playerFragment3 = this.playerFragment;
        if (playerFragment3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        // Math.abs keeps the result non-negative when the resume position is past the window
        // position.
        return Math.abs(position - playerFragment3.getResumePosition());
    }

    @Override
    public void showLoading() {
        ((RequestView) findViewById(ViewIds.Id.playerRequestView)).showLoading();
    }

    @Override
    public void hideLoading() {
        ((RequestView) findViewById(ViewIds.Id.playerRequestView)).showContent();
    }

    /**
     * Casting is offered only once the local player is ready.
     */
    @Override
    public boolean isCastAvailable() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        return playerFragment.isPlayerReady();
    }

    /**
     * Releases only a ready player, so callers such as enterFullscreen and onNewIntent can call it
     * without checking first.
     */
    public void releasePlayer() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        if (playerFragment.isPlayerReady()) {
            PlayerFragment playerFragment2 = this.playerFragment;
            if (playerFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
            }
            playerFragment2.releasePlayer();
        }
    }

    /**
     * Releases the local player before finishing so playback does not keep running while the
     * activity closes.
     */
    @Override
    public void enterFullscreen() {
        releasePlayer();
        finish();
    }

    /**
     * Asks the fragment to reset its playback position.
     */
    @Override
    public void exitFullscreen() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.resetPlaybackPosition();
    }

    /**
     * Hides the error overlay and shows the progress bar over a paused player while a check is
     * pending.
     */
    @Override
    public void showControls() {
        View findViewById = findViewById(ViewIds.Id.playerErrorView);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "playerErrorView");
        ViewUtilsKt.setVisible(findViewById, false);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.Id.playerAuthProgressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "playerAuthProgressBar");
        ViewUtilsKt.setVisible(progressBar, true);
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.pausePlayback();
    }

    /**
     * Only hides the progress bar; the player's own state is left unchanged.
     */
    @Override
    public void hideControls() {
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.Id.playerAuthProgressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "playerAuthProgressBar");
        ViewUtilsKt.setVisible(progressBar, false);
    }

    /**
     * Shows a titled error with the player_error_blocked text, no code and no retry.
     */
    @Override
    public void lockOrientation() {
        showError(StringResourcesKt.getString(this, R.string.player_error_blocked, new Object[0]), -1, null, null, true);
    }

    /**
     * Gives the cast session the local state: seek to getSeekOffset and record the current track
     * labels. The labels for track types 3 and 1 are read only when the player is ready; otherwise
     * null is stored as the active tracks.
     */
    @Override
    public void unlockOrientation() {
        CastActiveTracks castActiveTracks;
        seekTo(getSeekOffset());
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        if (playerFragment.isPlayerReady()) {
            PlayerFragment playerFragment2 = this.playerFragment;
            if (playerFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
            }
            String trackLabel = playerFragment2.getTrackLabel(3);
            PlayerFragment playerFragment3 = this.playerFragment;
            if (playerFragment3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
            }
            castActiveTracks = new CastActiveTracks(trackLabel, playerFragment3.getTrackLabel(1));
        } else {
            castActiveTracks = null;
        }
        setCurrentCastMedia(castActiveTracks);
    }

    /**
     * Releases the local player directly (no readiness check), hides the progress bar and asks for
     * the PIN with casting allowed.
     */
    @Override
    public void enableCastButton() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.releasePlayer();
        hideControls();
        connectChromecast(false);
    }

    /**
     * Asks for the PIN with casting disabled; the local player is left running.
     */
    @Override
    public void disableCastButton() {
        connectChromecast(true);
    }

    /**
     * Installs the fragment's toolbar as the action bar when the fragment has one.
     */
    @Override
    public void showDialog() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        Toolbar playerToolbar = playerFragment.getPlayerToolbar();
        if (playerToolbar != null) {
            setupToolbar(playerToolbar);
        }
    }

    /**
     * Asks the download service for a locally stored source for this playable.
     */
    @Override
    public OfflineMedia getOfflineMedia(String playableId) {
        Intrinsics.checkParameterIsNotNull(playableId, "playableId");
        return DownloadServiceFactory.INSTANCE.getPlaybackSource(this, playableId);
    }

    public void setPresenter(PlayerContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Only the non-null check uses the metadata; the method switches the request view to content
     * and refreshes the pause control.
     */
    @Override
    public void showMetadata(PlayerMetadata playerMetadata) {
        Intrinsics.checkParameterIsNotNull(playerMetadata, "metadata");
        ((RequestView) findViewById(ViewIds.Id.playerRequestView)).showContent();
        updatePauseState();
    }

    /**
     * Refuses offline playback with a titled error when the device lacks DRM support. Otherwise it
     * prepares the downloaded media to play when ready, then binds the listeners.
     */
    @Override
    public void showOfflineMedia(OfflineMedia offlineMedia) {
        Intrinsics.checkParameterIsNotNull(offlineMedia, "offlineMedia");
        if (!BradatraPlayerView.Companion.isDrmSupported()) {
            showError(StringResourcesKt.getString(this, R.string.error_drm_not_supported, new Object[0]), -1, null, null, true);
            return;
        }
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.setupOfflinePlayback(offlineMedia, true);
        bindPlayerListeners();
    }

    @Override
    public void showEntitlement(EntitlementResponse entitlementResponse) {
        Intrinsics.checkParameterIsNotNull(entitlementResponse, "entitlementResponse");
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        PlayerMetadata currentMetadata = presenter.getCurrentMetadata();
        CastMetadata castMetadata = new CastMetadata(currentMetadata.getPlayableId(), currentMetadata.getBradatraId(), currentMetadata.getTitle(), currentMetadata.getDescription(), currentMetadata.getSmallImage(), currentMetadata.getSmallImage(), currentMetadata.getType() == ViewableType.LIVE_CHANNEL);
        // When the inherited position is still 0, seeks to the saved watch offset first. Example:
        // 90 seconds becomes 90000 ms; no VOD metadata or offset seeks to 0.
        if (getPlaybackPosition2() == 0L) {
            PlayerContract.Presenter presenter2 = this.presenter;
            if (presenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            VodMetadata vodMetadata = presenter2.getCurrentMetadata().getVodMetadata();
            Integer watchOffsetSec = vodMetadata != null ? vodMetadata.getWatchOffsetSec() : null;
            seekTo(watchOffsetSec != null ? TimeUnit.SECONDS.toMillis(watchOffsetSec.intValue()) : 0L);
        }
        String str = entitlementResponse.getToken();
        Intrinsics.checkExpressionValueIsNotNull((Object) str, "entitlementResponse.token");
        onPlaybackRequested(castMetadata, str, getPlaybackPosition2(), getCurrentCastMedia());
    }

    @Override
    public void showPreFlight(PreFlightResponse preFlightResponse) {
        Intrinsics.checkParameterIsNotNull(preFlightResponse, "preflight");
        if (!BradatraPlayerView.Companion.isDrmSupported()) {
            showError(StringResourcesKt.getString(this, R.string.error_drm_not_supported, new Object[0]), -1, null, null, true);
            return;
        }
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        if (!playerFragment.isPlayerReady()) {
            PlayerContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            startPlayback(presenter.getCurrentMetadata().getPlayableId(), preFlightResponse);
            return;
        }
        PlayerFragment playerFragment2 = this.playerFragment;
        if (playerFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        PlayerContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        playerFragment2.setupPlayback(preFlightResponse, presenter2.getCurrentMetadata(), true);
    }

    @Override
    public void onError(final Integer code, final String message) {
        LoggingExtensionsKt.logDebug(this, "error message: " + message);
        Subscription subscription = ThemeHelper.getConfig(this).getFeatures().getSubscription();
        if (subscription != null) {
            final String url = subscription.getUrl();
            if (url != null) {
                // The title embeds String.valueOf(code), so a null code shows as "null".
                String string = StringResourcesKt.getString(this, R.string.error_dialog_title, new Object[]{String.valueOf(code)});
                String dialogMessage;
                // The server message is used when present; otherwise error_failed_general is
                // formatted with the code.
                if (message != null) {
                    dialogMessage = message;
                } else {
                    String format = StringResourcesKt.getString(this, R.string.error_failed_general, new Object[0]);
                    Object[] objArr = {code};
                    dialogMessage = String.format(format, Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkExpressionValueIsNotNull((Object) dialogMessage, "java.lang.String.format(format, *args)");
                }
                String string2 = StringResourcesKt.getString(this, R.string.player_prompt_subscribe, new Object[0]);
                // The positive button opens the subscription URL; the cancel button has no action.
                CommonUtilsKt.showAlertDialog(this, string, dialogMessage, new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        Navigator.openWebPage(PlayerActivity.this, url);
                        return Unit.INSTANCE;
                    }
                }, string2, null, StringResourcesKt.getString(this, R.string.player_error_cancel, new Object[0]), null);
            }
        }
    }

    @Override
    public void showThrowable(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ((RequestView) findViewById(ViewIds.Id.playerRequestView)).showErrorFor(throwable);
    }

    /**
     * An empty list hides the zapping view instead of showing a strip with no channels.
     */
    @Override
    public void showChannels(List<? extends Channel> list, Channel channel) {
        Intrinsics.checkParameterIsNotNull(list, "channels");
        Intrinsics.checkParameterIsNotNull(channel, "currentChannel");
        PlayerZappingView playerZappingView = (PlayerZappingView) findViewById(ViewIds.Id.playerZappingView);
        if (!list.isEmpty()) {
            playerZappingView.setChannels(list, channel);
        } else {
            playerZappingView.hide();
        }
    }

    @Override
    public void showPlaybackError(final Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.releasePlayer();
        hideControls();
        showError(ErrorMessages.INSTANCE.getDisplayMessage(this, throwable), -1, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                PlayerActivity.getPresenter(PlayerActivity.this).loadPlayable(PlayerActivity.getPresenter(PlayerActivity.this).getCurrentMetadata().getPlayableId());
                return Unit.INSTANCE;
            }
        }, null, true);
    }

    @Override
    public void showLoadError(final Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        playerFragment.loadAd(presenter.getCurrentMetadata().getPlayableId(), new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                PlayerActivity.this.showPlaybackError(throwable);
                PlayerActivity.this.onError(ApiErrorExtensionsKt.errorCodeFromBody(throwable), ApiErrorExtensionsKt.userMessageOf(throwable));
                return Unit.INSTANCE;
            }
        });
        bindPlayerListeners();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        RotationController rotationController = this.orientationHelper;
        if (rotationController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orientationHelper");
        }
        rotationController.setRequestedOrientation(configuration.orientation);
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        playerFragment.hideControls();
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.overlayRecreated();
        PlayerFragment playerFragment2 = this.playerFragment;
        if (playerFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        Toolbar playerToolbar = playerFragment2.getPlayerToolbar();
        if (playerToolbar != null) {
            setupToolbar(playerToolbar);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.AppTheme_PlayerFullscreenTheme);
        android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_player);
        // On recreation the fragment manager already holds the fragment; reusing it keeps a second
        // player from being committed into the same container.
        android.support.v4.app.Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.playerHolder);
        if (existingFragment instanceof PlayerFragment) {
            this.playerFragment = (PlayerFragment) existingFragment;
        } else {
            // The ad-capable fragment is used only when the config reports ads.
            this.playerFragment = ConfigExtensionsKt.hasAds(ThemeHelper.getConfig(this)) ? (PlayerFragment) AdsPlayerFragment.Companion.create() : PlayerFragment.factory.create();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PlayerFragment playerFragment = this.playerFragment;
            if (playerFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
            }
            transaction.replace(R.id.playerHolder, playerFragment).commit();
        }
        // Reads the properties from the nested bundle that createIntent builds; without them there
        // is nothing to play, so the activity fails with IllegalStateException.
        PlayerProperties playerProperties = (PlayerProperties) getIntent().getBundleExtra("bundle").getParcelable("extra.properties");
        if (playerProperties == null) {
            throw new IllegalStateException("Missing properties extra");
        }
        // Passing the saved bundle lets the new presenter restore its state after recreation.
        initPlayerComponents(playerProperties, bundle);
        // The controller requests orientations through this callback, which applies them to the
        // activity.
        this.orientationHelper = new RotationController(this, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object orientation) {
                onOrientationRequested(((Number) orientation).intValue());
                return Unit.INSTANCE;
            }

            public final void onOrientationRequested(int orientation) {
                PlayerActivity.this.setRequestedOrientation(orientation);
            }
        });
        ((RequestView) findViewById(ViewIds.Id.playerRequestView)).setOverrideTextColor(ThemeHelper.getThemeColors(this).getTextColor());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "newIntent");
        super.onNewIntent(intent);
        // getIntent() returns the intent whose properties were last applied, because setIntent is
        // called when they change; both bundles must carry the same "bundle"/"extra.properties"
        // layout that createIntent builds.
        PlayerProperties playerProperties = (PlayerProperties) getIntent().getBundleExtra("bundle").getParcelable("extra.properties");
        PlayerProperties playerProperties2 = (PlayerProperties) intent.getBundleExtra("bundle").getParcelable("extra.properties");
        if (!Intrinsics.areEqual(playerProperties, playerProperties2)) {
            Intrinsics.checkExpressionValueIsNotNull((Object) playerProperties2, "newProperties");
            // The new intent is stored first so that later getIntent reads, including the next
            // comparison and the picture-in-picture flag, see the new properties.
            setIntent(intent);
            initPlayerComponents(playerProperties2, null);
            releasePlayer();
            PlayerContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            // The replacement presenter is started here because initPlayerComponents only creates
            // it.
            presenter.onStart();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration configuration) {
        super.onPictureInPictureModeChanged(inPictureInPicture, configuration);
        boolean booleanExtra = getIntent().getBooleanExtra("extra.resubscribe.onpip", false);
        getIntent().putExtra("extra.resubscribe.onpip", false);
        if (inPictureInPicture || !booleanExtra) {
            return;
        }
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onStart();
        SubscriptionExtensionsKt.addTo(RxBus.BusInstance.getBus().ofType(PlayerConfig.class).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object event) {
                // A PlayerConfig event in landscape is tracked as leaving fullscreen, and in
                // portrait as entering it. The orientation is then locked and the overlay rebuilt,
                // as in onConfigurationChanged.
                PlayerTracker playerTracker = PlayerTracker.instance;
                if (Navigator.isLandscape(PlayerActivity.this)) {
                    playerTracker.trackExitFullscreen();
                } else {
                    playerTracker.trackEnterFullscreen();
                }
                PlayerActivity.getOrientationHelper(PlayerActivity.this).lockToCurrentOrientation();
                PlayerActivity.getPlayerFragment(PlayerActivity.this).hideControls();
                PlayerActivity.getPresenter(PlayerActivity.this).overlayRecreated();
            }
        }), this);
        SubscriptionExtensionsKt.addTo(RxBus.BusInstance.getBus().ofType(EnterPipEvent.class).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object event) {
                EnterPipEvent enterPipEvent = (EnterPipEvent) event;
                PlayerActivity.startPictureInPictureFor(PlayerActivity.this, enterPipEvent.getPlayerBounds());
            }
        }), this);
        new ScreenNavigator(this).openPlayer();
    }

    @Override
    protected void onStop() {
        TraceExtensionsKt.endTrace(this);
        RotationController rotationController = this.orientationHelper;
        if (rotationController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orientationHelper");
        }
        rotationController.disable();
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onPinCodeReset() {
        Snackbar.make(findViewById(R.id.playerContainer), R.string.reset_pin_code_success, 0).show();
    }

    @Override
    public void onPinCodeResetFailed() {
        Snackbar.make(findViewById(R.id.playerContainer), R.string.reset_pin_code_failure, 0).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The media last played on the cast device, to continue locally from its position.
     */
    @Override
    public PersistedMediaInfo getCastMedia() {
        return getCastDevice();
    }

    /**
     * A device is connected: the local player plays on until the cast starts (showCastStreaming),
     * as the presenter casts the title only while the local player is ready. The cast takes the
     * local position and track languages (unlockOrientation) before the presenter asks for it.
     */
    @Override
    public void showCastConnected() {
        unlockOrientation();
    }

    @Override
    public void showCastStreaming() {
        // The flag is set before the release so showCastDisconnected can tell a real cast handover
        // from the initial disconnected report.
        releasedForCast = true;
        releasePlayer();
    }

    /** True while the local player stands released because casting took over. */
    private boolean releasedForCast;

    /**
     * Casting ended: the current playable loads again locally (from the cast position the
     * presenter kept). The DISCONNECTED state every start reports, with no casting before it,
     * leaves the presenter's own loading alone.
     */
    @Override
    public void showCastDisconnected() {
        if (!releasedForCast) {
            return;
        }
        releasedForCast = false;
        getPresenter(this).loadPlayable(getPresenter(this).getCurrentMetadata().getPlayableId());
    }

    @Override
    public void onFetchViewableFailed(Throwable error) {
        // Fetch failures use the same request-view error display as showThrowable.
        Intrinsics.checkParameterIsNotNull(error, "error");
        showThrowable(error);
    }

    @Override
    public PlayerMetadata showProgress() {
        PlayerContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter.getCurrentMetadata();
    }

    @Override
    public Context hideProgress() {
        return this;
    }

    @Override
    public long getPlaybackPosition() {
        PlayerFragment playerFragment = this.playerFragment;
        if (playerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        long position = 0L;
        if (!playerFragment.isPlayerReady()) {
            return 0L;
        }
        PlayerFragment playerFragment2 = this.playerFragment;
        if (playerFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        PlaybackController.SeekWindow seekWindow = playerFragment2.getContentPlayer().getSeekWindow();
        if (seekWindow != null && seekWindow.isLive()) {
            position = seekWindow.getDefaultPosition();
        }
        PlayerFragment playerFragment3 = this.playerFragment;
        if (playerFragment3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerFragment");
        }
        return playerFragment3.getResumePosition() + position;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the properties in a Bundle under "bundle" with key "extra.properties"; onCreate
         * and onNewIntent read exactly this layout.
         */
        public final Intent createIntent(Context context, PlayerProperties playerProperties) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(playerProperties, "playerProperties");
            Intent intent = new Intent(context, PlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra.properties", playerProperties);
            intent.putExtra("bundle", bundle);
            return intent;
        }
    }
}
