package com.bradatra.android.player2.playback;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.bradatra.android.player2.drm.DrmLicenseCallback;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

/**
 * Singleton. options is one static object shared by every source built here.
 */
public final class MediaSourceFactory {

    public static final MediaSourceFactory INSTANCE = new MediaSourceFactory();

    private static final SlidingPercentileBandwidthMeter options = new SlidingPercentileBandwidthMeter();

    private MediaSourceFactory() {
    }

    public final SlidingPercentileBandwidthMeter getDefaultOptions() {
        return options;
    }

    /**
     * Builds a source for a local path. Uri.parse on a plain path yields a URI with no scheme.
     */
    public final MediaSource createFileMediaSource(String filePath, Handler handler) {
        DataSource.Factory dataSourceFactory = new FileDataSourceFactory();

        MediaSource mediaSource = new DashMediaSource(
                Uri.parse(filePath),
                dataSourceFactory,
                new DefaultDashChunkSource.Factory(dataSourceFactory),
                handler,
                null
        );

        return mediaSource;
    }

    /**
     * Creates the media source for a streamed asset.
     *
     * @param mediaUrl          - Media source to be used for content asset
     * @param userAgent         - User agent to be used for each network request
     * @param handler           - Handler to be used for player
     * @param eventListener     - Event listener to be used for player
     * @param sarHeaderCallback - Event trigger if or when the sarHeader changes
     * @return - Media source object
     */
    public final MediaSource createMediaSource(
            String mediaUrl,
            String userAgent,
            Handler handler,
            AdaptiveMediaSourceEventListener eventListener,
            Function1<? super String, Unit> sarHeaderCallback
    ) {

        // Add callback
        options.setSarCallback(sarHeaderCallback);

        // Because options is shared, the setCallback above replaces the callback for sources built
        // earlier; only the latest caller gets SAR updates.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        DataSource.Factory userDataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, userAgent, null);
        // Only this factory is given options, so only requests through it can reach the SAR
        // callback.
        DataSource.Factory dataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, userAgent, options);

        MediaSource mediaSource = new DashMediaSource(
                Uri.parse(mediaUrl),
                userDataSourceFactory,
                new DefaultDashChunkSource.Factory(dataSourceFactory),
                handler,
                eventListener
        );

        return mediaSource;
    }

    /**
     * Creates a drm session manager without a license callback.
     *
     * @param handler          - Handler to be used for player
     * @param drmEventListener - Event listener used for drm handler
     * @return DefaultDrmSessionManager - drm session manager without a license callback
     */
    public final DefaultDrmSessionManager<FrameworkMediaCrypto> createDefaultDrmManager(Handler handler, DefaultDrmSessionManager.EventListener drmEventListener) {
        // With no callback, keys must come from setMode, as createOffline does.
        return createDrmManager(handler, drmEventListener, null);
    }

    private DefaultDrmSessionManager<FrameworkMediaCrypto> createDrmManager(
            Handler handler,
            DefaultDrmSessionManager.EventListener drmEventListener,
            MediaDrmCallback callback
    ) {
        // FrameworkMediaDrm.newInstance can throw the checked UnsupportedSchemeException. It is
        // rethrown unwrapped, so callers declaring it receive the original type.
        try {
            UUID drmScheme = C.WIDEVINE_UUID;
            return new DefaultDrmSessionManager<>(drmScheme, FrameworkMediaDrm.newInstance(drmScheme), callback, null, handler, drmEventListener, true);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Creates a drm session manager that requests its licenses through a DrmLicenseCallback.
     *
     * @param preFlightResponse - Preflight response of the asset
     * @param clientSecret      - Client secret used for license requests
     * @param userAgent         - User agent used for license requests
     * @param licenseUrl        - Url of the license server
     * @param handler           - Handler to be used for player
     * @param drmEventListener  - Event listener used for drm handler
     * @return DefaultDrmSessionManager - drm session manager with a license callback
     */
    public final DefaultDrmSessionManager<FrameworkMediaCrypto> createLicensedDrmManager(PreFlightResponse preFlightResponse,
                                                                                    String clientSecret,
                                                                                    String userAgent,
                                                                                    String licenseUrl,
                                                                                    Handler handler,
                                                                                    DefaultDrmSessionManager.EventListener drmEventListener) {
        return createDrmManager(
                handler,
                drmEventListener,
                new DrmLicenseCallback(preFlightResponse, clientSecret, userAgent, licenseUrl)
        );
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked and never fails. The method never returns; its
        // return type lets callers write "throw sneakyThrow(...)" so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
