/*
 * Contract for building the notification shown for an asset's download from its status code,
 * progress, maximum and indeterminate flag. The nested ActionIntentProvider turns an asset ID into
 * a PendingIntent. Companion is an empty holder with a private constructor.
 */
package com.bradatra.android.downloader.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.bradatra.android.downloader.database.DownloadedAsset;

public interface NotificationFactory {

    public static final NotificationFactory.Companion Companion = new Companion();

    public Notification createNotification(
        Context context,
        DownloadedAsset asset,
        int status,
        int progress,
        int max,
        boolean indeterminate
    );

    public interface ActionIntentProvider {

        /**
         * DefaultNotificationFactory calls this with the asset ID and uses the result as the
         * notification's tap action.
         */
        public PendingIntent createPendingIntent(String assetId);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
