/*
 * Adapts the base player presenter to movies by choosing, for each playable, between a downloaded
 * copy and the normal load path. onPreFlightLoaded sets preflightReady. onStart checks that flag
 * before loading a playable for metadata that is already present; if there is no metadata, onStart
 * loads the viewable instead. onMetadataBound and onStart both go through loadPlayable, which
 * plays offline media on the device unless a chromecast is connected. bindViewable resets the
 * watch offset of a movie's first playable to 0 when a downloaded copy of it exists.
 */
package com.bradatra.android.mamo.ui.player.presenter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.api.model.VodPlayable;
import com.bradatra.android.mamo.ui.player.PlayerContract;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.List;

public class MoviePlayerPresenter extends BasePlayerPresenter {
    /**
     * Stays false until onPreFlightLoaded runs, and since only this class can set it, it is never
     * reset afterwards.
     */
    private boolean preflightReady;

    public MoviePlayerPresenter(PlayerProperties properties, PlayerContract.View detailsView, DataManager dataManager) {
        super(properties, detailsView, dataManager);
        Intrinsics.checkParameterIsNotNull(properties, "properties");
        Intrinsics.checkParameterIsNotNull(detailsView, "detailsView");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }

    /**
     * A null playableId falls back to the id in the current metadata; the result is true only when
     * an id is found and the view has offline media for it.
     */
    private final boolean hasPlayable(String playableId) {
        if (playableId == null) {
            PlayerMetadata metadata = peekMetadata();
            playableId = metadata != null ? metadata.getPlayableId() : null;
        }
        return playableId != null && getView().getOfflineMedia(playableId) != null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Metadata that is already present is replayed rather than loaded again; the second peek
        // returns early if it is gone.
        if (peekMetadata() != null) {
            PlayerMetadata metadata = peekMetadata();
            if (metadata == null) {
                return;
            }
            playMetadata(metadata, true);
            // Example: with no cast device available, none connected and preflight loaded, the
            // playable loads now; if preflight has not arrived yet, only playMetadata runs.
            if (!(getView().isCastAvailable() || getView().isChromecastConnected()) && preflightReady) {
                loadPlayable(metadata.getPlayableId());
                return;
            }
            return;
        }
        loadViewable();
    }

    @Override
    public void bindViewable(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        // Any viewable that is not a Movie is left unchanged.
        Movie movie = !(viewable instanceof Movie) ? null : (Movie) viewable;
        if (movie != null) {
            List<Playable> list = movie.getPlayables();
            Intrinsics.checkExpressionValueIsNotNull(list, "viewable.playables");
            // An empty playables list gives null here, and a first entry that is not a VodPlayable
            // is skipped, so neither case changes the movie.
            Object first = CollectionsKt.firstOrNull(list);
            VodPlayable vodPlayable = !(first instanceof VodPlayable) ? null : (VodPlayable) first;
            if (vodPlayable != null) {
                if (hasPlayable(vodPlayable.getId())) {
                    // The offset becomes 0 only when a downloaded copy of this playable exists;
                    // otherwise the stored offset is kept.
                    vodPlayable.setWatchOffset(0);
                }
                // Writes the same object back into slot 0, so the list keeps its size and order.
                Playable playable = (Playable) movie.getPlayables().set(0, vodPlayable);
            }
        }
    }

    @Override
    public void onPreFlightLoaded(PreFlightResponse preFlightResponse) {
        Intrinsics.checkParameterIsNotNull(preFlightResponse, "preFlightResponse");
        // The base handling runs before the flag is set.
        super.onPreFlightLoaded(preFlightResponse);
        this.preflightReady = true;
    }

    @Override
    public void loadPlayable(String playableId) {
        Intrinsics.checkParameterIsNotNull(playableId, "playableId");
        OfflineMedia offlineMedia = getView().getOfflineMedia(playableId);
        // The downloaded copy is played only when one exists and no chromecast is connected; while
        // connected, the base load path runs even if a download exists.
        if (offlineMedia == null || getView().isChromecastConnected()) {
            super.loadPlayable(playableId);
        } else {
            PlayerContract.View view = getView();
            view.hideControls();
            view.showDialog();
            view.showOfflineMedia(offlineMedia);
        }
    }

    @Override
    public void onMetadataBound(PlayerMetadata metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        // While a chromecast is connected nothing is loaded here; the view only enters fullscreen.
        if (!getView().isChromecastConnected()) {
            loadPlayable(metadata.getPlayableId());
        } else {
            getView().enterFullscreen();
        }
    }
}
