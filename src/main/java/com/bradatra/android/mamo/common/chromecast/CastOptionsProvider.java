/*
 * Supplies the Cast framework's options when it starts: a media notification with play-toggle and
 * stop-casting actions that opens SplashActivity when tapped, an expanded controller screen, an
 * image picker for artwork and the receiver application id. The receiver id comes from the partner
 * config's chromecast feature, with a fixed default when none is set. No additional session
 * providers are offered.
 */
package com.bradatra.android.mamo.common.chromecast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.bradatra.android.mamo.api.model.Chromecast;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.ui.splash.SplashActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The indices 0 and 1 put both listed actions into the compact notification view.
        NotificationOptions notificationOptions = new NotificationOptions.Builder().setActions((List) CollectionsKt.listOf(new String[]{"com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"}), new int[]{0, 1})
                .setTargetActivityClassName(SplashActivity.class.getName()).build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedCastControlActivity.class.getName())
                .build();
        CastOptions.Builder builder = new CastOptions.Builder();
        String receiverId;
        Chromecast chromecast = ThemeHelper.getPartnerConfig(context).getFeatures().getChromecast();
        // Falls back to the default id when the partner config has no chromecast feature or that
        // feature has no receiver id.
        if (chromecast == null || (receiverId = chromecast.getReceiverId()) == null) {
            receiverId = "CC1AD845";
        }
        CastOptions castOptions = builder.setReceiverApplicationId(receiverId)
                .setCastMediaOptions(mediaOptions).build();
        Intrinsics.checkExpressionValueIsNotNull(castOptions, "CastOptions.Builder()\n  \u2026\n                .build()");
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        // Returning null leaves only the default Cast session provider.
        return null;
    }

    /**
     * Picks artwork from the metadata's image list: null metadata, a null list or an empty list
     * gives null, and one image is always used.
     */
    private static final class CastImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaInfo, ImageHints imageHints) {
            Intrinsics.checkParameterIsNotNull(imageHints, "imageHints");
            WebImage image = null;

            if (mediaInfo != null) {
                List<WebImage> list = mediaInfo.getImages();
                if (list != null) {
                    switch (list.size()) {
                        case 0:
                            return image;
                        case 1:
                            image = list.get(0);
                            break;
                        default:
                            // With two or more images, a hint type of 1 selects the first image
                            // and any other type selects the second.
                            image = 1 == imageHints.getType() ? list.get(0) : list.get(1);
                    }
                }
            }
            return image;
        }
    }
}
