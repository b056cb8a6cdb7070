/*
 * Declares the contract between the player screen and its presenter. View2 covers screen
 * operations such as loading, controls, fullscreen, orientation, cast button state, metadata,
 * offline media and error display. Presenter is also a LifecycleListener: it receives the entered
 * PIN, playable loading, playback start, stop and end, and state saving and restoring, and it
 * exposes the current metadata and whether playback is running.
 */
package com.bradatra.android.mamo.ui.player;

import android.content.Context;
import android.os.Bundle;

import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.common.chromecast.CastManager;
import com.bradatra.android.mamo.common.chromecast.model.PersistedMediaInfo;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.List;

public interface PlayerContract {

    /**
     * Base screen operations; View below extends it, so any View carries all of these as well.
     */
    interface View2 {

        void showLoading();

        void hideLoading();

        boolean isCastAvailable();

        void showDialog();

        void hideControls();

        void enterFullscreen();

        void exitFullscreen();

        void lockOrientation();

        void unlockOrientation();

        void showControls();

        void disableCastButton();

        void enableCastButton();

        boolean isChromecastConnected();

        Context hideProgress();

        void showMetadata(PlayerMetadata metadata);

        OfflineMedia getOfflineMedia(String playableId);

        void showOfflineMedia(OfflineMedia media);

        void showEntitlement(EntitlementResponse entitlement);

        void showPreFlight(PreFlightResponse preFlight);

        void showLoadError(Throwable error);

        void showPlaybackError(Throwable error);

        void showChannels(List<? extends Channel> allChannels, Channel currentChannel);

        void showThrowable(Throwable throwable);

        /**
         * The code is a boxed Integer, so it may be null.
         */
        void onError(Integer code, String message);

        void onStreamStarted();

        void onStreamStopped();

        PersistedMediaInfo getCastDevice();

        CastManager.ConnectionState getCastSession();

        long getPlaybackPosition();
    }

    /**
     * The player screen as the presenters use it: View2 plus its context, the cast state and media,
     * the PIN reset result and a failed viewable load.
     */
    interface View extends View2 {

        Context getContext();

        PersistedMediaInfo getCastMedia();

        void showCastConnected();

        void showCastStreaming();

        void showCastDisconnected();

        void onPinCodeReset();

        void onPinCodeResetFailed();

        void onFetchViewableFailed(Throwable error);

        /**
         * Same signature as PlayerContainer.showProgress, so a class implementing both interfaces
         * serves both with one method.
         */
        PlayerMetadata showProgress();
    }

    interface Presenter extends LifecycleListener {

        void onPinEntered(String pinCode);

        void loadPlayable(String playableId);

        PlayerMetadata getCurrentMetadata();

        void overlayRecreated();

        void playbackStarted();

        void playbackStopped();

        void resetPinCode();

        void playbackEnded();

        /**
         * Paired with restoreState below; both take an Android Bundle, the platform's type for
         * saved instance state.
         */
        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        boolean isPlaying();

    }
}
