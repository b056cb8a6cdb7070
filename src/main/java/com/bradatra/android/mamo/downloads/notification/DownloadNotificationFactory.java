/*
 * Builds the foreground notification that shows a download's progress, title, status text and
 * pause or resume action. One NotificationCompat.Builder is kept across calls and recreated only
 * when the state differs from lastState; since addAction appends, this keeps exactly one action
 * per builder. Every call then refreshes progress, title, status text and the optional tap intent
 * on that builder and builds a new Notification. The large icon arrives later through a Glide
 * callback that writes into whichever builder is current, so it appears only in notifications
 * built after the bitmap has loaded.
 */
package com.bradatra.android.mamo.downloads.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.database.WrappedDownloadedAsset;
import com.bradatra.android.downloader.notification.NotificationFactory;
import com.bradatra.android.downloader.service.DownloaderService;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.downloads.R;

public final class DownloadNotificationFactory implements NotificationFactory {
    /**
     * Optional source of the tap intent; when it is null the notification has no content intent.
     */
    private final ActionIntentProvider listener;
    private final Gson gson;
    /**
     * The state passed to the previous call, or null before the first call; it decides whether the
     * builder is recreated.
     */
    private Integer lastState;
    /**
     * Assigned on the first call, because lastState is null then, and replaced on each state
     * change.
     */
    private NotificationCompat.Builder builder;

    public DownloadNotificationFactory() {
        // Same as passing a null listener, through the default-argument constructor with bit 0
        // set.
        this(null, 1, null);
    }

    public DownloadNotificationFactory(ActionIntentProvider listener) {
        this.listener = listener;
        this.gson = MamoGsonFactory.getDefaultGson();
    }

    // Default-argument constructor: bit 0 of the mask means the listener was left out.
    public DownloadNotificationFactory(ActionIntentProvider actionIntentProvider,
                                       int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (ActionIntentProvider) null : actionIntentProvider);

    }

    /**
     * Targets DownloaderService with the given action and the asset id as an extra. With request
     * code 0 and FLAG_UPDATE_CURRENT, Android treats intents that differ only in extras as the
     * same, so a later call with the same action reuses the pending intent and replaces its asset
     * id.
     */
    private PendingIntent createActionIntent(String action, String assetId, Context context) {
        Intent intent = new Intent(context, DownloaderService.class);
        intent.setAction(action);
        intent.putExtra("key.asset.id", assetId);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkExpressionValueIsNotNull((Object) pendingIntent, "PendingIntent.getService…tent.FLAG_UPDATE_CURRENT)");
        return pendingIntent;
    }

    // States: -1 failed, 0 preparing, 1 downloading, 2 paused, 3 complete.
    private String getStatusText(int state, int progress, Context context) {
        // Progress is formatted only into the downloading text; any other state number gives an
        // empty string.
        switch (state) {
            case -1:
                return StringResourcesKt.getString(context,
                        R.string.downloader_download_failed);
            case 0:
                return StringResourcesKt.getString(context,
                        R.string.downloader_download_preparing);
            case 1:
                return StringResourcesKt.getString(context,
                        R.string.downloader_download_progress, progress);
            case 2:
                return StringResourcesKt.getString(context,
                        R.string.download_notification_download_paused);
            case 3:
                return StringResourcesKt.getString(context,
                        R.string.downloader_download_complete);
            default:
                return "";
        }
    }

    @Override
    public Notification createNotification(Context context, DownloadedAsset asset, int state,
                                           int progress, int max, boolean indeterminate) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(asset, "asset");
        WrappedDownloadedAsset wrappedAsset = new WrappedDownloadedAsset(asset);
        LoggingExtensionsKt.logDebug(this, "the asset metadata: " + asset.getSerializedMetadata());

        NotificationCompat.Builder newBuilder;

        // The builder and its action are only recreated when the state changes.
        Integer num = lastState;
        // Example: states 1, 1, 2 create a pause builder on the first call, reuse it on the
        // second, and replace it with a resume builder on the third.
        if (num == null || num != state) {
            newBuilder = new NotificationCompat.Builder(context, "bradatra_downloader")
                    .setTicker(StringResourcesKt.getString(context, R.string.download_started))
                    .setSmallIcon(R.drawable.ic_notification_placeholder)
                    .setOnlyAlertOnce(true)
                    .setColor(ThemeHelper.getPartnerTheme(context).getPrimary());

            Intrinsics.checkExpressionValueIsNotNull((Object) newBuilder, "NotificationCompat.Build…ext.partnerTheme.primary)");

            builder = newBuilder;

            // Paused and failed downloads get a resume action, preparing and downloading get a
            // pause action, and complete or unknown states get none.
            switch (state) {
                case 2:
                case -1:
                    NotificationCompat.Builder resumeBuilder = builder;
                    if (resumeBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("builder");
                    }
                    resumeBuilder.addAction(0,
                            StringResourcesKt.getString(context,
                                    R.string.download_notification_action_resume),
                            createActionIntent("action.foreground.resume",
                                    wrappedAsset.getAssetId(), context));

                    break;
                case 0:
                case 1:
                    NotificationCompat.Builder pauseBuilder = builder;
                    if (pauseBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("builder");
                    }

                    pauseBuilder.addAction(0,
                            StringResourcesKt.getString(context,
                                    R.string.download_notification_action_pause),
                            createActionIntent(
                                    "action.foreground.pause", wrappedAsset.getAssetId(),
                                    context));

                    break;
                default:
                    break;
            }
        }

        NotificationCompat.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
        }

        // Progress is applied on every call, even when the builder is reused.
        builder.setProgress(max, progress, indeterminate);

        // The title is cleared unless an icon request could be started.
        String metadata = asset.getSerializedMetadata();
        titleUpdate:
        if (metadata != null) {
            ViewableInterface viewable = gson.fromJson(metadata,
                    ViewableInterface.class);
            if (viewable != null) {
                NotificationCompat.Builder builder2 = this.builder;
                if (builder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                }

                builder2.setContentTitle((CharSequence) viewable.getTitle());

                class IconCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
                    IconCallback() {
                        super(1);
                    }

                    public final void setIcon(Bitmap it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The field is read when the bitmap arrives, not when the request started,
                        // so a builder that replaced the old one after a state change receives the
                        // icon.
                        NotificationCompat.Builder builder = DownloadNotificationFactory.this.builder;
                        if (builder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("builder");
                        }

                        builder.setLargeIcon(it);
                    }

                    @Override
                    public Unit invoke(Bitmap bitmap) {
                        setIcon(bitmap);
                        return Unit.INSTANCE;
                    }
                }

                IconCallback callback = new IconCallback();
                NotificationIconTarget glideTarget =
                        (NotificationIconTarget)
                                Glide
                                        .with(context)
                                        .asBitmap()
                                        .load(viewable.getImage())
                                        .into(new NotificationIconTarget(callback));

                // Glide's into returns the target it was given, so the break is taken whenever the
                // metadata parsed to a viewable; the title is cleared only when parsing yields
                // null.
                if (glideTarget != null) break titleUpdate;
            }

            NotificationCompat.Builder builder3 = this.builder;
            if (builder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("builder");
            }

            builder3.setContentTitle((CharSequence) "");
        }

        NotificationCompat.Builder builder4 = this.builder;
        if (builder4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
        }

        builder4.setContentText((CharSequence) getStatusText(state, progress, context));

        ActionIntentProvider listener = this.listener;
        if (listener != null) {
            NotificationCompat.Builder builder5 = this.builder;
            if (builder5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("builder");
            }

            // Tapping the notification fires whatever pending intent the listener builds for this
            // asset id.
            builder5.setContentIntent(listener.createPendingIntent(wrappedAsset.getAssetId()));
        }

        // Recorded only after the builder is updated, so the next call compares against this
        // call's state.
        lastState = state;

        NotificationCompat.Builder builder6 = this.builder;
        if (builder6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
        }

        // Each call returns a new Notification built from the shared builder.
        Notification notification = builder6.build();
        Intrinsics.checkExpressionValueIsNotNull((Object) notification, "builder.build()");
        return notification;
    }

    /**
     * An inner Glide target that hands each loaded bitmap to its callback; being an inner class,
     * it keeps a reference to the enclosing factory.
     */
    public final class NotificationIconTarget extends SimpleTarget<Bitmap> {
        private final Function1<Bitmap, Unit> callback;

        public NotificationIconTarget(Function1<? super Bitmap, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            // The cast only narrows the wildcard, and the callback is invoked here only with
            // bitmaps.
            this.callback = (Function1<Bitmap, Unit>) callback;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Intrinsics.checkParameterIsNotNull(resource, "resource");
            callback.invoke(resource);
        }
    }
}
