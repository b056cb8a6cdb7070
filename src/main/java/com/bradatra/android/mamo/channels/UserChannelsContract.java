/*
 * Defines the presenter and view roles for the user's channel list. The presenter receives
 * lifecycle callbacks through LifecycleListener and adds, removes, toggles and checks channels by
 * a long call sign. It also saves and restores its state in a Bundle. The view shows progress,
 * empty, message, error or loaded states.
 */
package com.bradatra.android.mamo.channels;

import android.os.Bundle;

import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface UserChannelsContract {

    interface UserChannelsPresenter extends LifecycleListener {

        void addChannel(long callSign);

        boolean isChannelAdded(long callSign);

        void toggleChannel(long callSign);

        void removeChannel(long callSign);

        boolean isChannelFavorite(long callSign);

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        UserChannelsConnection getUserChannels();
    }

    interface UserChannelsView {

        void showProgress();

        void showNoChannels();

        void showMessage(String message);

        void showError(Throwable e);

        void showRetryError(Throwable e);

        /**
         * The loaded channels are shown together with an email string.
         */
        void showChannels(String email, UserChannelsConnection channels);

        int getChannelCount();
    }
}
