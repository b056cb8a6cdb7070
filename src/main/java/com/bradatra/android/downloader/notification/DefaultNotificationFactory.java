/*
 * Builds the notification shown for one asset's download, using a custom RemoteViews layout. The
 * layout shows the title, a status line, an optional progress bar and a cancel icon. The icon
 * sends a pause action for the asset to DownloaderService. An optional ActionIntentProvider
 * supplies the intent fired when the notification itself is tapped.
 */
package com.bradatra.android.downloader.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.downloader.R;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.database.WrappedDownloadedAsset;
import com.bradatra.android.downloader.service.DownloaderService;

public final class DefaultNotificationFactory implements NotificationFactory {

    /**
     * This may be null, and then the notification gets no content intent.
     */
    private final NotificationFactory.ActionIntentProvider intentProvider;

    public DefaultNotificationFactory() {
        // Mask 1 sets the "provider omitted" bit, so this ends with a null provider.
        this(null, 1, null);
    }

    public DefaultNotificationFactory(
        ActionIntentProvider intentProvider
    ) {
        this.intentProvider = intentProvider;
    }

    // Default-argument constructor: bit 1 of the mask means the provider was omitted.
    public DefaultNotificationFactory(
        ActionIntentProvider intentProvider,
        int mask,
        DefaultConstructorMarker marker
    ) {
        // For example, mask 1 always gives null whatever provider is passed, while mask 0 keeps
        // the one given.
        this((mask & 1) != 0 ? (ActionIntentProvider) null : intentProvider);
    }

    /**
     * Maps status codes to strings: 3 means complete, 1 means progress, -1 means failed and 0
     * means preparing. Any other code gives an empty status line. Only code 1 uses progress, so
     * status 1 with progress 40 passes 40 into the progress format string.
     */
    private String getStatusText(
        int status,
        int progress,
        Context context
    ) {
        String text;
        Resources resources =
            context.getResources();
        switch (status) {
            case 3:
                text = resources.getString(R.string.downloader_download_complete);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.downloader_download_complete)");
                return text;
            case 1:
                text = resources.getString(R.string.downloader_download_progress, progress);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.downl…nload_progress, progress)");
                return text;
            case -1:
                text = resources.getString(R.string.downloader_download_failed);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.downloader_download_failed)");
                return text;
            case 0:
                text = resources.getString(R.string.downloader_download_preparing);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.downloader_download_preparing)");
                return text;
        }
        return "";
    }

    @Override
    public Notification createNotification(
        Context context,
        DownloadedAsset asset,
        int status,
        int progress,
        int max,
        boolean indeterminate
    ) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(asset, "asset");
        // Wrapping throws if the asset's ID or title is null.
        WrappedDownloadedAsset wrappedAsset = new WrappedDownloadedAsset(asset);
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction("action.foreground.pause");
        intent.putExtra("key.asset.id", wrappedAsset.getAssetId());
        // PendingIntent matching ignores extras, so with the same action, component and request
        // code 0, every call shares one PendingIntent. FLAG_UPDATE_CURRENT makes the latest call's
        // asset ID replace the extra in it.
        PendingIntent pendingIntent = PendingIntent.getService(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        );
        RemoteViews remoteViews = new RemoteViews(
            context.getPackageName(),
            R.layout.bradatra_download_notification_layout
        );
        remoteViews.setTextViewText(
            R.id.title,
            wrappedAsset.getTitle()
        );
        remoteViews.setTextViewText(
            R.id.text,
            getStatusText(status, progress, context)
        );
        remoteViews.setOnClickPendingIntent(
            R.id.ic_cancel,
            pendingIntent
        );

        // The bar and cancel icon show only while there is a known maximum or an indeterminate
        // state. For example, max 0 with indeterminate false hides both.
        if (max > 0
            || indeterminate) {
            remoteViews.setViewVisibility(
                R.id.progressbar,
                View.VISIBLE
            );
            remoteViews.setViewVisibility(
                R.id.ic_cancel,
                View.VISIBLE
            );
            // When indeterminate is true, the bar ignores max and progress.
            remoteViews.setProgressBar(
                R.id.progressbar,
                max,
                progress,
                indeterminate
            );
        } else {
            remoteViews.setViewVisibility(
                R.id.progressbar,
                View.GONE
            );
            remoteViews.setViewVisibility(
                R.id.ic_cancel,
                View.GONE
            );
        }

        // On Android 8.0 and later, the notification is only posted if a channel is registered
        // under this ID. setOnlyAlertOnce keeps repeated progress updates from sounding again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            context,
            "bradatra_downloader"
        ).setTicker((CharSequence) wrappedAsset.getTitle())
            .setSmallIcon(R.drawable.ic_download)
            .setContent(remoteViews)
            .setOnlyAlertOnce(true);
        if (this.intentProvider != null) {
            // Tapping the notification fires the provider's intent for this asset.
            builder.setContentIntent(
                this.intentProvider.createPendingIntent(wrappedAsset.getAssetId())
            );
        }

        Notification notification = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "builder.build()");
        return notification;
    }
}
