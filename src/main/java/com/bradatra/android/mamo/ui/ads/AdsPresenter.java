/*
 * Drives the ad overlay during ad playback by listening to video player events, updating the
 * Controls view and running two periodic timers on the main thread. showAd must be called first,
 * because the playback callbacks read currentAd and throw if it was never set. When playback
 * starts or resumes, a skippable ad shows the end state with a close button and starts a per-tick
 * skip countdown, while a non-skippable ad shows the in-progress state. The finish timer runs
 * alongside and calls view.onTimeout on each tick. Pause, error, completion and reset cancel both
 * timers.
 */
package com.bradatra.android.mamo.ui.ads;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradatra.aliceoid.R;
import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.common.rx.PeriodicRunner;
import com.bradatra.android.mamo.ui.ads.AdsView.Controls;
import com.bradatra.android.player.api.AdPlaybackListener;
import com.bradatra.android.player.api.VideoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AdsPresenter implements VideoPlayer.Listener {

    private final PeriodicRunner countdownTimer;
    /**
     * Counts ticks since checkAdState last reset it; onTick compares it with the skip offset and
     * increments it after each tick.
     */
    private long elapsedSeconds;
    private final PeriodicRunner finishTimer;
    private Ad currentAd;
    private final Controls view;
    private final AdPlaybackListener overlayCallback;

    public AdsPresenter(Controls controls, AdPlaybackListener adPlaybackListener) {
        Intrinsics.checkParameterIsNotNull(controls, "view");
        Intrinsics.checkParameterIsNotNull(adPlaybackListener, "overlayCallback");

        this.view = controls;
        this.overlayCallback = adPlaybackListener;

        // Both runners post to a Handler on the main looper, so their actions and the view calls
        // they make run on the UI thread.
        this.finishTimer = new PeriodicRunner(new Handler(Looper.getMainLooper()), (Function0) new
                FinishTimerAction());
        this.countdownTimer = new PeriodicRunner(new Handler(Looper.getMainLooper()), (Function0) new
                CountdownAction());
    }

    /** Runs on every tick of the finish timer. */
    private final class FinishTimerAction extends Lambda implements Function0 {
        FinishTimerAction() {
            super(0);
        }

        public final void run() {
            view.onTimeout();
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /** Runs on every tick of the skip countdown. */
    private final class CountdownAction extends Lambda implements Function0 {
        CountdownAction() {
            super(0);
        }

        public final void run() {
            onTick();
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Formats a count of seconds as minutes and seconds, so 75 gives 01:15. The UTC zone keeps the
     * device's time zone offset out of the epoch-based Date. Only the minute-of-hour field is
     * shown, so 3661 gives 01:01.
     */
    private final String formatTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(TimeUnit.SECONDS.toMillis(seconds)));
    }

    /**
     * Because elapsedSeconds is reset here, a resume also restarts the skip countdown from the
     * full skip offset.
     */
    private final void checkAdState() {
        Ad currentAd = this.currentAd;
        if (currentAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentAd");
        }
        if (currentAd.isSkippable()) {
            view.showEndState(null, true, false);
            elapsedSeconds = 0;
            startCountdown();
        } else {
            view.showAdInProgress();
        }
    }

    private final void startCountdown() {
        // start$default is Kotlin's default-argument bridge: bit mask 2 marks the second argument
        // as omitted, so the passed 0 is replaced by the method's own default.
        PeriodicRunner.start$default(this.countdownTimer, 1L, 0L, 2, null);
    }

    private final void stopCountdown() {
        countdownTimer.cancel();
    }

    private final void startFinishTimer() {
        finishTimer.start(1L, 1L);
    }

    private final void stopFinishTimer() {
        finishTimer.cancel();
    }

    /**
     * With a skip offset of 3, the ticks at elapsed 0, 1 and 2 show 00:03, 00:02 and 00:01. The
     * tick at elapsed 3 stops the countdown and calls onAdFinished.
     */
    private final void onTick() {
        long elapsed = elapsedSeconds;
        Ad currentAd = this.currentAd;
        if (currentAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentAd");
        }
        if (elapsed == currentAd.getSkipOffset()) {
            stopCountdown();
            view.onAdFinished();
        } else {
            Controls controls = view;
            Ad currentAd2 = this.currentAd;
            if (currentAd2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentAd");
            }
            controls.setTimeLabel(formatTime(currentAd2.getSkipOffset() - elapsedSeconds));
        }
        elapsedSeconds++;
    }

    @Override
    public void onPaused() {
        stopFinishTimer();
        stopCountdown();
    }

    @Override
    public void onError(int i) {
        stopFinishTimer();
        stopCountdown();
    }

    public void showAd(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");

        this.currentAd = ad;
        this.view.setControlsVisible(true);
        Controls controls = this.view;
        Ad shownAd = this.currentAd;
        if (shownAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentAd");
        }
        controls.showAd(shownAd);
    }

    public final void setFullscreen(boolean fullscreen) {
        // Shows the minimize icon while in fullscreen and the fullscreen icon otherwise.
        this.view.setFullscreenIcon(fullscreen ? R.drawable.ic_minimize : R.drawable.ic_fullscreen);
        AdPlaybackListener adPlaybackListener = this.overlayCallback;
        if (fullscreen) {
            adPlaybackListener.onPlaybackCompleted();
        } else {
            adPlaybackListener.onPlaybackSkipped();
        }
    }

    @Override
    public void onPlaying() {
        // Controls are hidden only when playback first starts; onResumed leaves their visibility
        // unchanged.
        view.setControlsVisible(false);
        checkAdState();
        startFinishTimer();
    }

    @Override
    public void onResumed() {
        checkAdState();
        startFinishTimer();
    }

    @Override
    public void onCompleted() {
        stopFinishTimer();
        stopCountdown();
    }

    public void onReset() {
        stopFinishTimer();
        stopCountdown();
    }
}
