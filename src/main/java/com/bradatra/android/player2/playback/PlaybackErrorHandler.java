/*
 * Sorts playback failures into fatal, recoverable, retry and source-error callbacks on an
 * ErrorListener. onPlaybackError stores the error's cause and, for an ExoPlaybackException,
 * branches on the cause's type. HTTP status errors map to fatal codes, while parser and transport
 * failures start a 4-second main-thread timer that asks the listener to retry, up to three times.
 * retryCount is shared across errors and only returns to zero through resetRetryCount or
 * cancelRetry, so the owner has to call one of them once playback recovers or stops.
 */
package com.bradatra.android.player2.playback;

import android.content.Context;
import android.media.MediaCodec;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.bradatra.android.common.trace.LogExtensionsKt;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class PlaybackErrorHandler {

    public static final Companion Companion = new Companion();

    private final Context context;

    private final ErrorListener listener;

    private Subscription retrySubscription;

    /**
     * Retries granted since the last reset. Recoverable errors are reported only while it is zero,
     * and once it reaches 3 the next timer expiry becomes fatal code 2.
     */
    private int retryCount;

    /**
     * Cause of the most recent error, passed to the fatal and recoverable callbacks; it is null
     * when the exception carries no cause.
     */
    private Throwable lastError;

    public PlaybackErrorHandler(Context context, ErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void notifyError(int errorCode) {
        listener.onFatalError(errorCode, lastError);
    }

    public final void onPlaybackError(Exception error) {

        // Stored before branching, so notifyError and notifyErrorIfIdle report this error's cause
        // rather than an older one.
        lastError = error.getCause();

        if (error instanceof ExoPlaybackException) {
            handlePlaybackException((ExoPlaybackException) error);
        } else {
            notifyError(1);
        }
    }

    private void handlePlaybackException(ExoPlaybackException exception) {
        LogExtensionsKt.log(this, "handlePlaybackException: " + exception.getCause());

        Throwable cause = exception.getCause();

        if (cause instanceof ParserException) {
            handleNetworkError();
        } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            handleHttpError((HttpDataSource.InvalidResponseCodeException) cause);
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            scheduleRetry();
        } else if (cause instanceof BehindLiveWindowException) {
            // Falling behind the live window goes to onSourceError alone, with no code and no
            // change to retryCount.
            listener.onSourceError();
        } else if (cause instanceof KeysExpiredException) {
            // Key expiry and codec crypto failures are fatal with code 4 and are never retried.
            notifyUnknownError(cause);
        } else if (cause instanceof MediaCodec.CryptoException) {
            notifyUnknownError(cause);
        } else {
            notifyError(1);
        }
    }

    private void handleHttpError(HttpDataSource.InvalidResponseCodeException cause) {
        // Status 412 maps to code 3 and every other status to 5; neither is retried.
        notifyError(cause.responseCode == 412 ? 3 : 5);
    }

    private void handleNetworkError() {
        notifyErrorIfIdle(7);

        scheduleRetry();
    }

    private void scheduleRetry() {
        // Cancelling the pending timer first keeps at most one retry scheduled, so a burst of
        // errors restarts the 4-second wait instead of stacking retries.
        Subscription subscription = retrySubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        retrySubscription = Observable.timer(4L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Long>) tick -> retryOrFail());

        notifyErrorIfIdle(7);
    }

    private void retryOrFail() {
        // Counts 0, 1 and 2 each trigger onRetry, giving three retries in total. An expiry at
        // count 3 reports fatal code 2 and leaves the count at 3 until it is reset.
        if (retryCount < 3) {
            LogExtensionsKt.log(this, "Retry attempt " + retryCount);
            retryCount++;
            listener.onRetry();
        } else {
            notifyError(2);
        }
    }

    private void notifyUnknownError(Throwable exception) {
        listener.onFatalError(4, exception);
    }

    private void notifyErrorIfIdle(int errorCode) {
        // Only the first error of a retry sequence is reported as recoverable; later errors during
        // the retries stay silent.
        if (retryCount == 0) {
            listener.onRecoverableError(errorCode, lastError);
        }
    }

    /**
     * After a reset, the next failure starts a fresh sequence of three retries and is reported as
     * recoverable again.
     */
    public final void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Also stops any pending timer, so no onRetry or fatal code 2 arrives after this call.
     */
    public final void cancelRetry() {
        retryCount = 0;
        Subscription subscription = retrySubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface ErrorListener {
        void onRetry();

        void onRecoverableError(int errorCode, Throwable cause);

        void onFatalError(int errorCode, Throwable cause);

        void onSourceError();
    }
}
