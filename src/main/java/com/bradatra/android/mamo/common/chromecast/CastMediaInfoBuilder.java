/*
 * Builds the Cast MediaInfo for a DASH stream from cast metadata, tokens and optional track
 * preferences. Tokens, device id, locale, viewable id and initial track languages go into a
 * customData JSON object. Title, a localized "casting to" subtitle and poster images go into
 * generic media metadata. Both are attached to a MediaInfo whose content id is the asset id and
 * whose stream type follows the live flag.
 */
package com.bradatra.android.mamo.common.chromecast;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.DeviceId;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastMediaInfoBuilder {
    public static final CastMediaInfoBuilder INSTANCE = new CastMediaInfoBuilder();

    /**
     * Field names written into the customData JSON.
     */
    private static String keyEntitlementId = "entitlementId";
    private static String keyAuthorizationKey = "authorizationKey";
    private static String keyAccessToken = "accessToken";
    private static String keySenderDeviceId = "senderDeviceId";
    private static String keyInitialAudioTrackLanguage = "initialAudioTrackLanguage";
    private static String keyInitialTextTrackLanguage = "initialTextTrackLanguage";
    private static String keyViewableId = "viewableId";
    private static String keyLocale = "locale";
    private static String dashMimeType = "application/dash+xml";

    private CastMediaInfoBuilder() {}

    public final MediaInfo buildMediaInfo(Context context,
                                          String deviceName,
                                          CastMetadata castMetadata,
                                          String entitlementToken,
                                          String authorizationKey,
                                          String accessToken,
                                          CastActiveTracks activeTracks) throws JSONException {
        // JSONObject.put with a null value removes the key. A null entitlement token,
        // authorization key or access token is therefore left out of the payload rather than sent
        // as null.
        JSONObject customData = new JSONObject();
        customData.put(keyEntitlementId, entitlementToken);
        customData.put(keyAuthorizationKey, authorizationKey);
        customData.put(keyAccessToken, accessToken);
        customData.put(keySenderDeviceId, DeviceId.INSTANCE.getDeviceId(context));
        Resources resources = context.getResources();
        customData.put(keyLocale, CommonUtilsKt.getLocale(resources));

        // The viewable id and each track language are added only when present, so a null
        // activeTracks adds neither language key.
        if (castMetadata.getViewableId() != null) {
            customData.put(keyViewableId, castMetadata.getViewableId());
        }

        if (activeTracks != null) {
            String audioLanguage = activeTracks.getAudioLanguage();
            if (audioLanguage != null) {
                customData.put(keyInitialAudioTrackLanguage, audioLanguage);
            }
            String subtitleLanguage = activeTracks.getSubtitleLanguage();
            if (subtitleLanguage != null) {
                customData.put(keyInitialTextTrackLanguage, subtitleLanguage);
            }
        }

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, castMetadata.getTitle());
        // The subtitle is the localized casting-to-device string, with deviceName substituted
        // through String.format.
        String subtitleFormat = StringResourcesKt.getLocalizedString(context, R.string.cast_casting_to_device);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, String.format(subtitleFormat, deviceName));
        String largePosterUrl = castMetadata.getLargePosterUrl();
        // Images are added in order, large poster first and backdrop second, each only when its
        // URL is non-null.
        if (largePosterUrl != null) {
            movieMetadata.addImage(new WebImage(Uri.parse(largePosterUrl)));
        }
        String backdropUrl = castMetadata.getBackdropUrl();
        if (backdropUrl != null) {
            movieMetadata.addImage(new WebImage(Uri.parse(backdropUrl)));
        }

        // The asset id becomes the content id, and the content type is always DASH. For example,
        // isLive true gives STREAM_TYPE_LIVE and false gives STREAM_TYPE_BUFFERED.
        return new MediaInfo.Builder(castMetadata.getAssetId())
                .setCustomData(customData)
                .setMetadata(movieMetadata)
                .setContentType(dashMimeType)
                .setStreamType(castMetadata.isLive()
                        ? MediaInfo.STREAM_TYPE_LIVE
                        : MediaInfo.STREAM_TYPE_BUFFERED)
                .build();
    }
}
