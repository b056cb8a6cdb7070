package com.bradatra.android.downloader.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import org.parceler.Parcels;

public final class DownloadServiceController {
    /**
     * Class Logging TAG.
     */
    private static final String TAG = DownloadServiceController.class.getSimpleName();

    /**
     * Stops the foreground service, if running.
     *
     * @param context The application context.
     */
    public static void stopDownloadService(Context context) {
        if (isServiceRunning(context)) {
            Intent intent = new Intent(context, DownloaderService.class);
            // The stop goes through the service so it can mark the asset stopped, post the stopped
            // event and leave the foreground.
            intent.setAction("action.foreground.stop");
            context.startService(intent);
        }
    }

    /**
     * Updates the download Notification information.
     *
     * @param context         Application Context.
     * @param downloadedAsset Current Download Information.
     * @param downloadStatus  Status of current download.
     * @param progress        Current Download progress.
     * @param maxValue        Max Progress value (usually 100).
     * @param indeterminate   Is progress indeterminate.
     */
    static void updateNotification(Context context, DownloadedAsset downloadedAsset, int downloadStatus, int progress, int maxValue, boolean indeterminate) {
        if (downloadedAsset != null) {
            // Nothing is posted for a null asset.
            Notification notification = DownloadSettings.getNotificationFactory().createNotification(context, downloadedAsset, downloadStatus, progress, maxValue, indeterminate);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            assert notificationManager != null;
            // Same id as the foreground notification, so this replaces it instead of adding a
            // second one.
            notificationManager.notify(101, notification);
        }
    }

    /**
     * Starts the downloader service, which requests the preFlight response itself.
     * The Download process will automatically start.
     *
     * @param context The application context.
     * @param assetId Identifies download asset.
     * @param quality Download media quality id.
     */
    public static void startDownload(Context context, String assetId, int quality) {
        // From Android 8.0 a channel must exist before a notification can be posted; it is created
        // again on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }

        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("action.foreground.start.download");
        intent.putExtra("key.asset.id", assetId);
        intent.putExtra("key.media.id", quality);
        // True makes the service request pre flight itself and continue with pending downloads
        // when one completes.
        intent.putExtra("key.handle.authentication", true);
        context.startService(intent);
    }

    /**
     * Starts the downloader service for first time downloads and uses the given preFlight response.
     *
     * @param context           The application context.
     * @param assetId           Identifies download asset.
     * @param preFlightResponse Authenticated asset pre flight response.
     * @param quality           Download media quality id.
     */
    public static void startDownloadWithResponse(Context context, String assetId, PreFlightResponse preFlightResponse, int quality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }

        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("action.foreground.start.download");
        intent.putExtra("key.asset.id", assetId);
        intent.putExtra("key.media.id", quality);
        // Wrapped with Parceler; the service unwraps it under the same key.
        intent.putExtra("key.preflight.response", Parcels.wrap(preFlightResponse));
        // False makes the service use this response, skip its own pre flight request and stop
        // after this download completes.
        intent.putExtra("key.handle.authentication", false);
        context.startService(intent);
    }

    /**
     * Indicates if the download service is running.
     *
     * @param context Application context.
     * @return True if the download service is running, false otherwise.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assert manager != null;
        // Matches by class name across all running services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloaderService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the notification channel.
     *
     * @param context Application context.
     */
    @TargetApi(26)
    private static void createNotificationChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with this id has no effect, so repeated calls do
        // not add duplicates.
        NotificationChannel channel = new NotificationChannel("bradatra_downloader", "bradatra_downloader", NotificationManager.IMPORTANCE_DEFAULT);
        assert manager != null;
        manager.createNotificationChannel(channel);
    }
}
