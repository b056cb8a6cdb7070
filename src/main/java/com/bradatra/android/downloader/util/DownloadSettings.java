package com.bradatra.android.downloader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradatra.android.downloader.notification.DefaultNotificationFactory;
import com.bradatra.android.downloader.notification.NotificationFactory;
import com.bradatra.android.downloader.service.DownloadServiceController;

/**
 * Provides the settings for the downloader.
 */
public final class DownloadSettings {

    /**
     * Key used by the downloader library to store the state of
     * the mobile data download preference. If true downloads will download
     * over mobile data. Else No downloads will occur on mobile data.
     */
    private static final String DOWNLOAD_NETWORK_TYPE_MOBILE = "download-network-type-mobile";
    /**
     * Key used by the downloader library to store the state of
     * the mobile data download preference. If true downloads will download
     * over mobile data while roaming. Else No downloads will occur on mobile roaming.
     */
    private static final String DOWNLOAD_NETWORK_TYPE_ROAMING = "download-network-type-roaming";
    /**
     * Private {@link SharedPreferences} used by the downloader library.
     */
    private static final String BRADATRA_SHARED_PREFERENCES = "bradatra-sdk-shared-preferences";
    /**
     * Factory that creates the download notifications.
     */
    private static NotificationFactory notificationFactory = new DefaultNotificationFactory();

    /**
     * Gets the notification factory.
     *
     * @return The notification factory.
     */
    public static NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    /**
     * Enables and disabled Mobile downloads to run based on flag.
     *
     * @param context Application context.
     * @param enabled If {@code true} enables mobile downloads.
     */
    public static void setMobileDownloadAllowed(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences(BRADATRA_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // policy check below already sees the new value.
        preferences.edit()
                .putBoolean(DOWNLOAD_NETWORK_TYPE_MOBILE, enabled)
                .apply();
        // Turning mobile downloads off while on mobile data stops a running download; turning them
        // on never starts one here.
        stopServiceIfNeeded(context);
    }

    /**
     * Sets the factory that creates the download notifications.
     *
     * @param customFactory Reference to {@link NotificationFactory}.
     */
    public static void setNotificationFactory(final NotificationFactory customFactory) {
        // Replaces the factory for every notification created afterwards, including the foreground
        // one the service posts when it starts.
        DownloadSettings.notificationFactory = customFactory;
    }

    /**
     * Checks {@link #DOWNLOAD_NETWORK_TYPE_MOBILE} preference for it's state.
     *
     * @param context Application context.
     * @return If true mobile downloads are allowed.
     */
    public static boolean isMobileDownloadAllowed(Context context) {
        // Defaults to false, so mobile downloads stay off until enabled.
        return context.getSharedPreferences(BRADATRA_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(DOWNLOAD_NETWORK_TYPE_MOBILE, false);
    }


    /**
     * Checks {@link #DOWNLOAD_NETWORK_TYPE_ROAMING} preference for it's state.
     *
     * @param context Application context.
     * @return If true roaming downloads are allowed.
     */
    public static boolean isRoamingDownloadAllowed(Context context) {
        // Defaults to false, so roaming downloads stay off until this key is set true.
        return context
                .getSharedPreferences(BRADATRA_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(DOWNLOAD_NETWORK_TYPE_ROAMING, false);
    }

    /**
     * Stops the download service if it is running and downloading is no longer allowed.
     *
     * @param context Application context.
     */
    private static void stopServiceIfNeeded(Context context) {
        // Only acts on a running service; stopping goes through a stop intent so the service
        // records the stopped state itself.
        if (DownloadServiceController.isServiceRunning(context) && !NetworkPolicy.isDownloadAllowed(context)) {
            DownloadServiceController.stopDownloadService(context);
        }
    }
}
