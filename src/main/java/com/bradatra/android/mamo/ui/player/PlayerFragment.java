/*
 * Hosts the content player view and its overlay through three entry points: startPlayback for a
 * streamed playable, setupOfflinePlayback for downloaded media, and setupPlayback, which sets up
 * the player and overlay from given metadata. The first two go through prepareContentPlayer, which
 * refreshes metadata from the hosting PlayerContainer, attaches the overlay and seeks to a resume
 * point. They also register a state listener that toggles the progress bar, the unable-to-pause
 * overlay and a preview image. The playback position is kept in a field across release, saved into
 * the instance state bundle and read back in onViewCreated. While resumed, the fragment also
 * reacts to PlayerUiState and ExitPipEvent messages from the shared RxBus.
 */
package com.bradatra.android.mamo.ui.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Util;
import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.common.rx.SubscriptionExtensionsKt;
import com.bradatra.android.common.trace.FragmentExtensionsKt;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.mamo.MamoResources;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.PlayerBinding;
import com.bradatra.android.mamo.ui.player.event.ExitPipEvent;
import com.bradatra.android.mamo.ui.player.event.PlayerUiState;
import com.bradatra.android.mamo.ui.player.metadata.HeaderMetadata;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.mamo.ui.player.metadata.VodMetadata;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.player2.controls.PlaybackController;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.android.player2.track.TrackItem;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Fragment that manages the content player.
 */
public class PlayerFragment extends Fragment {

    /**
     * Id-to-view cache for the fragment's current view hierarchy.
     */
    private HashMap _$_findViewCache;

    /**
     * Set in onAttach from the hosting context; prepareContentPlayer and the ExitPipEvent handler
     * take metadata from it.
     */
    private PlayerContainer playerContainer;

    /**
     * Current metadata; releasePlayer, onPlayerStateChanged, updateUnableToPauseOverlay and
     * onSaveInstanceState read it without a null check, so one of the setup paths must set it
     * before those run.
     */
    protected PlayerMetadata metadata;

    private String playableId;

    private PreFlightResponse preFlight;

    /**
     * Last known position in milliseconds: written when the player is released, restored from
     * saved state, and used as the seek target for offline playback.
     */
    private long playbackPosition;

    /**
     * Single shared factory; create returns a new PlayerFragment on every call.
     */
    public static final PlayerFragment.PlayerFragmentFactory factory = new PlayerFragment.PlayerFragmentFactory();

    /**
     * Returns null and caches nothing while getView is null, that is before onCreateView returns
     * or after the view is destroyed; once there is a view, each lookup result, null included, is
     * cached by id.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);

        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            } else {
                View foundView = rootView.findViewById(i);
                _$_findViewCache.put(i, foundView);
                return foundView;
            }
        }

        return view;
    }

    protected final PlayerMetadata getMetadata() {
        return this.metadata;
    }

    /**
     * The null check covers calls made while the fragment has no view, when the lookup returns
     * null.
     */
    public boolean isPlayerReady() {
        return ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)) != null
                && ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).isReady();
    }

    public PlaybackController getContentPlayer() {
        return (PlaybackController) (BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer);
    }

    public final Toolbar getPlayerToolbar() {
        View rootView = this.getView();
        return rootView != null ? (Toolbar) rootView.findViewById(R.id.playerControllerToolbar) : null;
    }

    public long getResumePosition() {
        // Reads the live position only when the fragment is not finishing and the player is ready;
        // otherwise it falls back to the stored position, which is 0 after resetPlaybackPosition.
        return FragmentExtensionsKt.isNotFinishing(this) && this.isPlayerReady() ? ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).getCurrentPosition() : this.playbackPosition;
    }

    public void releasePlayer() {
        LogExtensionsKt.log(this, "releasePlayer");
        this.showProgress(false);
        if (((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).isReady()) {
            this.playbackPosition = this.getPlayingPosition();
            VodMetadata vodMetadata = this.metadata.getVodMetadata();
            if (vodMetadata != null) {
                // Stores the position as whole seconds so that prepareContentPlayer can seek back
                // to it: 95,400 ms is truncated to 95 s, which later seeks to 95,000 ms.
                vodMetadata.setWatchOffsetSec(Integer.valueOf((int) TimeUnit.MILLISECONDS.toSeconds(this.playbackPosition)));
            }

            ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).release();
        }

    }

    public void resetPlaybackPosition() {
        this.playbackPosition = 0L;
    }

    protected final String getPlayableId() {
        return this.playableId;
    }

    protected final void setPlayableId(String playableId) {
        this.playableId = playableId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is replaced by one built from the fragment's context; attachToRoot
        // is false because the fragment framework attaches the returned root itself.
        inflater = LayoutInflater.from(this.getContext());
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false);
        PlayerBinding binding = (PlayerBinding) dataBinding;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PlayerUiState events drive the unable-to-pause overlay through
        // updateUnableToPauseOverlay, which does nothing until the player is ready.
        Observable uiStateEvents = RxBus.BusInstance.getBus().ofType(PlayerUiState.class);
        Subscription subscription = uiStateEvents.subscribe(new Action1() {
            @Override
            public final void call(Object it) {
                PlayerUiState uiState = (PlayerUiState) it;
                updateUnableToPauseOverlay(uiState.isEnabled());
            }
        });
        // Both bus subscriptions are attached to this fragment through addTo, and
        // SubscriptionExtensionsKt.release(this) in onPause is called on the same fragment.
        SubscriptionExtensionsKt.addTo(subscription, this);
        Observable exitPipEvents = RxBus.BusInstance.getBus().ofType(ExitPipEvent.class);
        // An ExitPipEvent reloads the overlay with fresh metadata from the container but leaves
        // the metadata field unchanged.
        subscription = exitPipEvents.subscribe(new Action1() {
            @Override
            public final void call(Object it) {
                ((PlayerOverlayView) PlayerFragment.this._$_findCachedViewById(MamoResources.ViewIds.playerOverlayView)).setMetadata(playerContainer.showProgress());
            }
        });
        SubscriptionExtensionsKt.addTo(subscription, this);
    }

    @Override
    public void onAttach(Context parentContext) {
        super.onAttach(parentContext);
        // The hosting context must implement PlayerContainer; any other host fails at attach time
        // with IllegalStateException.
        if (parentContext instanceof PlayerContainer) {
            this.playerContainer = (PlayerContainer) parentContext;
        } else {
            throw new IllegalStateException("Must have a " + PlayerContainer.class.getSimpleName() + " as parent");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the key written in onSaveInstanceState. When the key is absent, the position stays 0.
            this.playbackPosition = savedInstanceState.getLong("extra.playback.position", 0L);
        }

    }

    public void pausePlayback() {
        if (((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).isPlaying()) {
            ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).pause();
        }

    }

    /**
     * Does nothing here and never invokes the callback; subclasses can override it.
     */
    public void loadAd(String playableId, Function0<Unit> callback) {
        // No-op by default.
    }

    public void startPlayback(String playableId, PreFlightResponse preflight, boolean startPlayback) {
        this.playableId = playableId;
        this.preFlight = preflight;
        BradatraPlayerView mamoPlayer = (BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer);
        // Stores the id and preflight, sets up the player and registers a state listener before
        // preparing; the metadata watch offset becomes the seek target (useWatchOffset true).
        mamoPlayer.setUp(playableId, preflight);
        mamoPlayer.addStateListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer state) {
                onPlayerStateChanged(state);
                return Unit.INSTANCE;
            }
        });
        this.prepareContentPlayer(startPlayback, true);
    }

    public final void setupOfflinePlayback(OfflineMedia offlineMedia, boolean startPlayback) {
        BradatraPlayerView player = (BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer);
        // Offline setup seeks to the stored playbackPosition instead of a metadata watch offset
        // (useWatchOffset false), so a position saved by releasePlayer or restored from state
        // resumes offline playback.
        player.setupForOffline(offlineMedia);
        player.addStateListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer state) {
                onPlayerStateChanged(state);
                return Unit.INSTANCE;
            }
        });
        this.prepareContentPlayer(startPlayback, false);
    }

    public void setupPlayback(PreFlightResponse preFlight, PlayerMetadata metadata, boolean startPlayback) {
        // Unlike the other two setup paths, this one takes its metadata directly, registers no
        // state listener and does not seek; the player is set up only when the metadata has a
        // playable id.
        this.playableId = metadata.getPlayableId();
        this.metadata = metadata;
        String currentPlayableId = this.playableId;
        if (currentPlayableId != null) {
            ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).setUp(currentPlayableId, preFlight, false);
        }
        ((PlayerOverlayView) this._$_findCachedViewById(MamoResources.ViewIds.playerOverlayView)).setMetadata(metadata);
        if (startPlayback) {
            this.showContentPlayer();
        }
        this.showUnableToPauseOverlay(false);
    }

    public void showContentPlayer() {
        BradatraPlayerView player = (BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer);
        // Play is issued only once the player is initialized.
        player.setVisibility(View.VISIBLE);
        FrameLayout contentPlayerHolder = (FrameLayout) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayerHolder);
        contentPlayerHolder.setVisibility(View.VISIBLE);
        if (((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).isReady()) {
            ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).play();
        }
    }

    private final void prepareContentPlayer(final boolean startPlayback, boolean useWatchOffset) {
        // Refreshes metadata from the container on every prepare, replacing whatever setupPlayback
        // stored.
        this.metadata = this.playerContainer.showProgress();
        PlayerOverlayView overlayView = (PlayerOverlayView) this._$_findCachedViewById(MamoResources.ViewIds.playerOverlayView);
        BradatraPlayerView contentPlayer = (BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer);
        PlaybackController controller = (PlaybackController) contentPlayer;
        overlayView.attachPlayer(controller, this.metadata);
        long seekPosition;
        // Example: a watch offset of 95 s gives a seek to 95,000 ms; a missing VodMetadata or
        // offset leaves 0, and a position of 0 or less skips the seek.
        if (useWatchOffset) {
            VodMetadata vodMetadata = this.metadata.getVodMetadata();
            seekPosition = 0L;
            if (vodMetadata != null) {
                Integer watchOffsetSec = vodMetadata.getWatchOffsetSec();
                if (watchOffsetSec != null) {
                    seekPosition = TimeUnit.SECONDS.toMillis((long) watchOffsetSec.intValue());
                }
            }
        } else {
            if (this.playbackPosition > 0L) {
                seekPosition = this.playbackPosition;
            } else {
                seekPosition = 0L;
            }
        }

        if (seekPosition > 0L) {
            ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).seekTo(seekPosition);
        }

        if (startPlayback) {
            this.showContentPlayer();
        }

    }

    private final void onPlayerStateChanged(int state) {
        // States 1 and 2 show the progress bar; every other state hides it.
        boolean isLoading = false;
        switch (state) {
            case 1:
            case 2:
                isLoading = true;
                break;
        }

        this.showProgress(isLoading);
        switch (state) {
            // State 3 hides the unable-to-pause overlay only while the player reports it is
            // playing; state 4 releases the player, first saving its position if the player is
            // ready.
            case 3:
                if (((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).isPlaying()) {
                    this.showUnableToPauseOverlay(false);
                }
                break;
            case 4:
                this.releasePlayer();
        }

        ImageView imageView = (ImageView) this._$_findCachedViewById(MamoResources.ViewIds.playerPreviewIv);
        // The preview image is hidden for every state except 4, which shows it with the header
        // image of the current metadata, or loads it with null when there is no header metadata.
        if (state != 4) {
            ViewUtilsKt.setVisible(imageView, false);
        } else {
            ViewUtilsKt.setVisible(imageView, true);
            HeaderMetadata headerMetadata = this.metadata.getHeaderMetadata();
            ViewUtilsKt.loadImage(imageView, headerMetadata != null ? headerMetadata.getHeaderImage() : null,
                    false, 0, 0, null);
        }

    }

    private final void showUnableToPauseOverlay(boolean showOverlay) {
        TextView unableToPauseOverlay = (TextView) this._$_findCachedViewById(MamoResources.ViewIds.unableToPauseOverlay);
        ViewUtilsKt.setVisible(unableToPauseOverlay, showOverlay);
    }

    public final void showProgress(boolean shouldShow) {
        ProgressBar playerProgress = (ProgressBar) this._$_findCachedViewById(MamoResources.ViewIds.playerProgress);
        ViewUtilsKt.setVisible(playerProgress, shouldShow);
    }

    public String getTrackLabel(int trackItemType) {
        String language = "";

        // Asks the player to select a track of the given type from its own track list and returns
        // that track's language, or an empty string when no track comes back or it has no
        // language.
        TrackItem item = ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).selectTrack(trackItemType, ((BradatraPlayerView) this._$_findCachedViewById(MamoResources.ViewIds.contentPlayer)).getTracks(trackItemType));
        if (item != null) {
            language = item.getLanguage();
            if (language == null) {
                language = "";
            }
        }

        return language;
    }

    private final long getPlayingPosition() {
        // Returns 0 unless the player is currently playing; releasePlayer and onSaveInstanceState
        // both store this value.
        return this.getContentPlayer().isPlaying()?this.getContentPlayer().getCurrentPosition():0L;
    }

    private final void updateUnableToPauseOverlay(boolean shouldShow) {
        if (this.isPlayerReady()) {
            boolean showOverlay;
            // A true flag always hides the overlay; a false flag shows it only when the broadcast
            // metadata says pause is not available, which is read without a null check.
            if (!shouldShow) {
                showOverlay = !this.metadata.getBroadcastMetadata().getPauseAvailable();
            } else {
                showOverlay = false;
            }

            this.showUnableToPauseOverlay(showOverlay);
        }
    }

    /**
     * Delegates to the overlay's recreateLayout; no visibility changes here.
     */
    public void hideControls() {
        ((PlayerOverlayView) this._$_findCachedViewById(MamoResources.ViewIds.playerOverlayView)).recreateLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.isPlayerReady()) {
            // Live channels save no position; for other types onViewCreated reads the saved value
            // back.
            if (this.metadata.getType() != ViewableType.LIVE_CHANNEL) {
                outState.putLong("extra.playback.position", this.getPlayingPosition());
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps a recreated view hierarchy from being served views found
        // in the old one.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        // The player is released in onPause on SDK 23 and below and in onStop above it, so each
        // pause-stop cycle releases it through only one of the two callbacks.
        if (Util.SDK_INT <= 23) {
            this.releasePlayer();
        }

        com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt.release(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (Util.SDK_INT > 23) {
            this.releasePlayer();
        }

        super.onStop();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public static final class PlayerFragmentFactory {
        private PlayerFragmentFactory() {
        }

        public final PlayerFragment create() {
            return new PlayerFragment();
        }

    }
}
