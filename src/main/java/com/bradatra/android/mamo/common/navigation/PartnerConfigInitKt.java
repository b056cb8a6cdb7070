/*
 * Sets up the app's services from a partner configuration and returns the same config so calls can
 * be chained. Offline downloads are set up first, when that feature is present. Facebook follows
 * when its config exists, and analytics trackers come last. Each tracker from
 * ConfigExtensionsKt.trackerList is registered with TrackingDispatcher's registry under every
 * listener kind it implements.
 */
package com.bradatra.android.mamo.common.navigation;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookSdk;
import com.bradatra.android.mamo.api.model.Analytics;
import com.bradatra.android.mamo.api.model.FacebookConfig;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.downloads.util.DownloadServiceFactory;
import com.bradatra.android.tracking.TrackingDispatcher;
import com.bradatra.android.tracking.TrackingRegistry;
import com.bradatra.android.tracking.listeners.ApiErrorListener;
import com.bradatra.android.tracking.listeners.TrackingEventListener;
import com.bradatra.android.tracking.listeners.UserActionListener;

import java.util.Iterator;

public final class PartnerConfigInitKt {
    public static final void initFacebook(FacebookConfig facebookConfig, Context context) {
        Intrinsics.checkParameterIsNotNull(facebookConfig, "facebook");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The application id and name are set before sdkInitialize, so the SDK starts with them.
        FacebookSdk.setApplicationId(facebookConfig.getApplicationId());
        FacebookSdk.setApplicationName(facebookConfig.getDisplayName());
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }

    public static final void initOfflineDownloads(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The data manager is installed in the shared holder before notifications are set up for
        // the download service.
        DataManagerHolder.INSTANCE.setDataManager(DownloadServiceFactory.INSTANCE.createDataManager(context));
        DownloadServiceFactory.INSTANCE.setUpNotifications(context);
    }

    public static final PartnerConfig initialize(PartnerConfig partnerConfig, Context context) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (partnerConfig.getFeatures().getOfflineDownload() != null) {
            initOfflineDownloads(context);
        }
        FacebookConfig facebook = partnerConfig.getFacebook();
        if (facebook != null) {
            initFacebook(facebook, context);
        }
        Analytics analytics = partnerConfig.getFeatures().getAnalytics();
        if (analytics != null) {
            Iterator it = ConfigExtensionsKt.trackerList(analytics, context).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                TrackingRegistry registry = TrackingDispatcher.getRegistry();
                // The three checks are independent, not else-if. A tracker that implements, for
                // example, both UserActionListener and ApiErrorListener is added to both lists,
                // and one that implements none is silently ignored.
                if (next instanceof UserActionListener) {
                    registry.addUserActionListener((UserActionListener) next);
                }
                if (next instanceof TrackingEventListener) {
                    registry.addTrackingEventListener((TrackingEventListener) next);
                }
                if (next instanceof ApiErrorListener) {
                    registry.addApiErrorListener((ApiErrorListener) next);
                }
            }
        }
        return partnerConfig;
    }
}
