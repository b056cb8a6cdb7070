/*
 * Extends the platform VideoView so that MediaPlayer callbacks and the pause, resume, play and
 * stop calls update one state value and notify registered VideoPlayer.Listener objects.
 * reportState turns a state change into callbacks, dropping repeats and reporting a
 * paused-to-playing change as onResumed. On completion the player is reset and its display
 * reattached between two overridable hooks. pause saves the position that resume seeks back to.
 */
package com.bradatra.android.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.player.api.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the platform VideoView and reports
 * playback state changes to its listeners.
 */
public final class VideoPlayerView extends VideoView implements VideoPlayer {
    private static final String TAG = VideoPlayerView.class.getSimpleName();

    /**
     * Idle never triggers a callback; it only resets state so the next playing report is announced
     * again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_COMPLETED = 3;

    private final List<Listener> listeners = new ArrayList<>();

    private int currentState;
    private int savedPosition;
    private String videoPath;

    public VideoPlayerView(Context context) {
        super(context);
        initListeners();
    }

    private void reportState(final int state) {
        Logger.debug(TAG, "reportState: " + state);

        // Checked before the repeat test, so pause followed by play gives onResumed rather than
        // onPlaying.
        if (currentState == STATE_PAUSED && state == STATE_PLAYING) {
            for (Listener listener : listeners) {
                listener.onResumed();
            }

            currentState = state;

            return;
        }

        if (currentState == state) {
            return;
        }

        currentState = state;

        switch (state) {
            case STATE_PLAYING:
                for (Listener listener : listeners) {
                    listener.onPlaying();
                }
                break;
            case STATE_COMPLETED:
                for (Listener listener : listeners) {
                    listener.onCompleted();
                }
                break;
            case STATE_PAUSED:
                for (Listener listener : listeners) {
                    listener.onPaused();
                }
                break;
        }
    }

    private void onPrepared(MediaPlayer mp) {
        reportState(STATE_PLAYING);
    }

    private static boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.debug(TAG, "onInfo: what: " + what + ", extra: " + extra);
        return false;
    }

    private void notifyError(int error) {
        // Set here, so the reportState(STATE_IDLE) that onError makes next produces no callback.
        currentState = STATE_IDLE;

        for (Listener listener : listeners) {
            listener.onError(error);
        }
    }

    private void onCompletion(MediaPlayer player) {
        // The player is reset and given the surface holder again so the view can play another
        // video after completion.
        beforeReset();
        player.reset();
        player.setDisplay(getHolder());
        afterDisplaySet();
        reportState(STATE_COMPLETED);
    }

    /**
     * Listeners receive the extra value; returning true marks the error handled, so the platform
     * does not also call the completion listener.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        notifyError(extra);
        reportState(STATE_IDLE);
        return true;
    }

    private void initListeners() {
        currentState = STATE_IDLE;
        afterDisplaySet();
        setOnCompletionListener(mp -> onCompletion(mp));
        setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));
        setOnPreparedListener(mp -> onPrepared(mp));
        setOnInfoListener((mp, what, extra) -> onInfo(mp, what, extra));
    }

    /**
     * A hook called on init and after the display
     * has been set again on completion.
     */
    public void afterDisplaySet() {}

    /**
     * A hook called before the player is reset on completion.
     */
    public void beforeReset() {}

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void pause() {
        reportState(STATE_PAUSED);
        // Read after the paused report and before super.pause; resume seeks to it when it is above
        // zero.
        savedPosition = getCurrentPosition();
        super.pause();
    }

    public void play() {
        // From paused this gives onResumed before start; otherwise onPlaying comes later from
        // onPrepared unless the state is already playing.
        if (currentState == STATE_PAUSED) {
            reportState(STATE_PLAYING);
        }

        start();
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void resume() {
        reportState(STATE_PLAYING);

        if (savedPosition > 0) {
            seekTo(savedPosition);
            super.start();
        } else {
            super.resume();
        }
    }

    /**
     * We override this method so that we can keep
     * track of the current video path.
     *
     * @param videoPath the specifies the
     *                  video being played.
     */
    @Override
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        super.setVideoPath(videoPath);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Only resets state; no listener hears about a stop.
        reportState(STATE_IDLE);
    }
}
