/*
 * Play/pause control bound to a PlaybackController: one button toggles playback, and a state
 * listener on the player switches the button between hidden, disabled, play, pause and replay.
 * setPlayer must receive a ready player before taps do anything. Every tap posts the resulting
 * playing flag as a PlayerUiState on the EventBus, and pauseEnabled picks resume or restart on
 * play. The listener is removed from the current player when the view leaves the window.
 */
package com.bradatra.android.mamo.ui.views.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.EventBus;
import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.player.event.PlayerUiState;
import com.bradatra.android.player2.controls.PlaybackController;

import java.util.HashMap;

public final class PlayerControllerView extends FrameLayout {

    /**
     * Created once, so the same instance can be added to the player and later removed from it.
     */
    private final kotlin.jvm.functions.Function1<Integer, Unit> playerListener;

    private HashMap _$_findViewCache;

    /**
     * Null until setPlayer accepts a ready player; every action checks it first.
     */
    private PlaybackController player;

    /**
     * True by default; when false, play calls restart instead of resume.
     */
    private boolean pauseEnabled = true;

    public PlayerControllerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super((Context)context, attrs, defStyleAttr);
        this.playerListener = new PlayerListener();
        // Inflated with attach set to true, so playPauseBtn is a child and findCachedView can find
        // it.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_player_controls, (ViewGroup)this, true);
        ImageView playPauseBtn = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn);
        playPauseBtn.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                PlayerControllerView.this.togglePlayback();
            }
        }));
    }

    // Bit 4 of mask selects the default defStyleAttr
    public PlayerControllerView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int mask,
            DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Toggles only when a player is set and ready. With no player, or one not ready, the tap
     * changes nothing but still posts a state: not playing when there is no player, otherwise the
     * player's current playing flag.
     */
    private final void togglePlayback() {
        if (this.player == null || this.player.isReady()) {
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    this.pause();
                } else {
                    this.play();
                }
            }
        }

        EventBus.post(new PlayerUiState(this.player != null && this.player.isPlaying(), 0, 2, (DefaultConstructorMarker) null));
    }

    /**
     * Records the click, resumes or restarts depending on pauseEnabled, then switches the icon to
     * pause.
     */
    private final Unit play() {
        PlaybackController current = this.player;
        if (current != null) {
            PlayerTracker.instance.trackPlayClicked();
            if (this.pauseEnabled) {
                current.resume();
            } else {
                current.restart();
            }

            this.setIsPlaying(true);
            return Unit.INSTANCE;
        } else {
            // This returns null when there is no player, and Unit.INSTANCE once an action was taken.
            return null;
        }
    }

    private final Unit pause() {
        PlaybackController current = this.player;
        if (current != null) {
            PlayerTracker.instance.trackPauseClicked();
            current.pause();
            this.setIsPlaying(false);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * Ends with the button showing the replay icon, enabled and visible, since the disable call is
     * undone at once. A later tap goes through togglePlayback, which plays if the player is ready
     * and not playing.
     */
    private final void showReplay() {
        this.disablePlayPause();
        ImageView button = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn);
        button.setImageResource(R.drawable.ic_replay);
        button.setEnabled(true);
        ViewUtilsKt.setVisible((View)button, true);
    }

    private final void disablePlayPause() {
        ImageView button = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn);
        Intrinsics.checkExpressionValueIsNotNull(button, "playPauseBtn");
        button.setEnabled(false);
    }

    private final void hidePlayPause() {
        ImageView button = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn);
        Intrinsics.checkExpressionValueIsNotNull(button, "playPauseBtn");
        ViewUtilsKt.setVisible((View)button, false);
    }

    private final void setIsPlaying(boolean isPlaying) {
        ((ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn)).setImageResource(isPlaying
                ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Same lazy id cache as in NextEpisodeOverlay: a null result is stored but looked up again on
     * the next call.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Leaves the button alone while the player is not ready; once it is ready, sets the icon from
     * the playing flag and enables and shows the button. Returns Unit whenever a player is set,
     * ready or not, and null otherwise.
     */
    public final Unit syncWithPlayer() {
        PlaybackController current = this.player;
        if (current != null) {
            if (current.isReady()) {
                ImageView button = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.playPauseBtn);
                this.setIsPlaying(current.isPlaying());
                button.setEnabled(true);
                ViewUtilsKt.setVisible((View)button, true);
            }

            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * A player that is not ready, or the same one again, is ignored, so the caller must call this
     * again once it is ready; the listener is added only when the player is accepted.
     */
    public final void setPlayer(PlaybackController player) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        if (!Intrinsics.areEqual(this.player, player) && player.isReady()) {
            this.player = player;
            player.addStateListener(this.playerListener);
        }

    }

    /**
     * Only removes the listener from the current player; the player field keeps its value.
     */
    @Override
    protected void onDetachedFromWindow() {
        PlaybackController current = this.player;
        if (current != null) {
            current.removeStateListener(this.playerListener);
        }

        super.onDetachedFromWindow();
    }

    public final void setPauseEnabled(boolean pauseEnabled) {
        this.pauseEnabled = pauseEnabled;
    }

    /**
     * Maps player state codes to button changes: 2 hides and disables, 3 resyncs, 4 shows replay,
     * and any other code is ignored.
     */
    private final class PlayerListener extends Lambda implements kotlin.jvm.functions.Function1 {

        PlayerListener() {
            super(1);
        }

        public final void handleEvent(int event) {
            switch (event) {
                case 2:
                    PlayerControllerView.this.hidePlayPause();
                    PlayerControllerView.this.disablePlayPause();
                    break;
                case 3:
                    PlayerControllerView.this.syncWithPlayer();
                    break;
                case 4:
                    PlayerControllerView.this.showReplay();
                    break;
                default:
                    break;
            }
        }

        @Override
        public Object invoke(Object event) {
            // The event must be a Number; any other type throws ClassCastException here.
            this.handleEvent(((Number) event).intValue());
            return Unit.INSTANCE;
        }
    }
}
