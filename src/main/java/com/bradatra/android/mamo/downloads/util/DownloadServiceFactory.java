/*
 * Builds what the downloads feature needs from a Context. It provides a DataManager combining
 * REST, query, playback and downloads metadata services, an offline media source for a downloaded
 * item, and the notification factory the downloader uses. The three methods share no state, and
 * each creates its collaborators fresh on every call, apart from the singletons it fetches.
 */
package com.bradatra.android.mamo.downloads.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.notification.NotificationFactory;
import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.android.mamo.common.config.PlaybackServiceImpl;
import com.bradatra.android.mamo.downloads.notification.DownloadNotificationFactory;
import com.bradatra.android.mamo.downloads.metadata.DownloadsMetadataService;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.api.clientapi.RestServices;

/**
 * Contain utility methods to create services for downloads.
 */
public final class DownloadServiceFactory {

    /**
     * The only instance; the constructor is private.
     */
    public static final DownloadServiceFactory INSTANCE = new DownloadServiceFactory();

    private DownloadServiceFactory() {
    }

    public final DataManager createDataManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        PlaybackServiceImpl playbackService = new PlaybackServiceImpl(context);
        QueryService queryService = QueryService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) queryService, "QueryService.getInstance()");
        // Mask 4 defaults the third argument, so the null passed there is not used.
        DownloadsMetadataService metadataService = new DownloadsMetadataService(queryService, context, null, 4, null);
        RestServices restServices = BradatraSdk.getRestServices();
        // Each checkExpressionValueIsNotNull throws if the getter returned null, so a missing
        // service fails here rather than inside MamoDataManager.
        Intrinsics.checkExpressionValueIsNotNull((Object) restServices, "ApiManager.getRestServices()");
        QueryService queryService2 = QueryService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) queryService2, "QueryService.getInstance()");
        return (DataManager) new MamoDataManager(restServices, queryService2, playbackService, metadataService);
    }

    public final OfflineMedia getPlaybackSource(Context context, String playableId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(playableId, "playableId");
        DownloadedAsset asset = new AssetDownloader(context, true).getAsset(playableId);
        // Playable offline only when the stored asset exists and its state equals 3; otherwise,
        // including an unknown id, null is returned. For example, an asset in state 1 gives null.
        return asset != null && asset.getState() == 3 ?
                new OfflineMedia(asset.getMpdUri(), asset.getLicenseUri(), asset.getMediaQualityId()) : null;
    }

    public final void setUpNotifications(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent actionIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A tap starts the launch activity in a new task and clears the old one.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT yields one shared PendingIntent, refreshed on
        // each setup call.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationFactory.ActionIntentProvider actionIntentProvider =
                new NotificationFactory.ActionIntentProvider() {
                    @Override
                    public PendingIntent createPendingIntent(String assetId) {
                        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
                        return pendingIntent;
                    }
                };
        // The factory is handed to the static DownloadSettings setter rather than kept here.
        DownloadSettings.setNotificationFactory(new DownloadNotificationFactory((actionIntentProvider)));
    }

}
