/*
 * Declares the Controls callbacks through which AdsPresenter changes the ad overlay, from the
 * countdown time label to the end state with its close and replay options.
 */
package com.bradatra.android.mamo.ui.ads;

import com.bradatra.android.ads.vast.model.Ad;

public interface AdsView {

    public static interface Controls {
        void setControlsVisible(boolean visible);
        void setTimeLabel(String label);
        void setFullscreenIcon(int drawableRes);
        void onTimeout();
        void showAdInProgress();
        void onAdFinished();
        void showEndState(String errorMessage,
                          boolean showCloseButton,
                          boolean showReplayButton);
        void showAd(Ad ad);
    }
}
