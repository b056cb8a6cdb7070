/*
 * Defines the splash presenter's two load steps and the callbacks the splash view offers for
 * storing results, reporting errors and moving on.
 */
package com.bradatra.android.mamo.ui.splash;

import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;
import com.bradatra.api.service.config.model.LocalizationResponse;

public interface SplashContract {


    interface SplashPresenter extends LifecycleListener {

        void loadPartnerConfig();

        void loadLocalization();

        final class PresenterDefaults {
            /**
             * Empty body, so a presenter that delegates onStart here starts no work on start.
             */
            public static void start(SplashPresenter presenter) {
            }
        }
    }


    interface SplashView {

        void storePartnerConfig(PartnerConfig partnerConfig);

        void storeLocalization(LocalizationResponse localizationResponse);

        void showForceUpdate(String forceUpdateUrl);

        void showStartupError(Throwable error);

        void handleLocalizationError(Throwable error);

        void proceedToNext();

        /**
         * The presenter uses this as its fallback source when the network config cannot be
         * fetched.
         */
        PartnerConfig getStoredPartnerConfig();
    }
}
