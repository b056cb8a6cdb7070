/*
 * Defines the presenter and view pair for one download control. The presenter takes user actions
 * and also receives asset download events through AssetDownloadListener. The view offers display
 * calls for each download state and menu, plus two queries, network permission and chosen quality,
 * that it answers for the presenter. ViewDefaults fills in a default for the boolean of two
 * display calls.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_control;

import com.bradatra.android.mamo.downloads.ui.base.AssetDownloadListener;

public interface DownloaderControlContract {
    /**
     * An empty singleton with no members.
     */
    Companion COMPANION = Companion.INSTANCE;

    interface Presenter extends AssetDownloadListener {
        String getPlayableId();

        void onDeleteClicked();

        void onPauseClicked();

        void onPrimaryAction();

        void onRenewClicked();
    }

    interface View2 {

        final class ViewDefaults {
            /**
             * Bit 0 of maskType replaces z with false; a non-null object always throws instead.
             * For example, maskType 1 with z true calls view.showCanStartDownload(false), while
             * maskType 0 passes z through unchanged.
             */
            public static void showCanStartDownload(View2 view, boolean z, int maskType, Object object) {

                if (object != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCanStartDownload");
                } else if ((maskType & 1) != 0) {
                    z = false;
                }
                view.showCanStartDownload(z);
            }

            /**
             * Same rule as showCanStartDownload: bit 0 of maskType forces false, and a non-null
             * object throws.
             */
            public static void showQueued(View2 view, boolean z, int maskType, Object object) {

                if (object != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showQueued");
                } else if ((maskType & 1) != 0) {
                    z = false;
                }
                view.showQueued(z);
            }
        }

        boolean getCanDownloadOverCurrentNetwork();

        int getDownloadQuality();

        void resetProgress();


        void setDownloadProgress(int i);


        void showCanStartDownload(boolean animated);

        void showDownloadError(Throwable exception);

        void showDownloadedMenu();

        void showErrorState(Throwable throwable);

        void showInProgressMenu();

        void showInQueueMenu();

        void showQualityDialog();

        void showQueued(boolean z);

        void showRenewDownload(long daysLeft);

        void showRenewLicense();


        void updateDownloadStatus(int state, int progress, boolean animate);
    }

    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
