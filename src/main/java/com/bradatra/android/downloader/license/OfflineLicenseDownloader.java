/*
 * Fetches a Widevine offline license for one asset and stores its key set id on disk. The
 * constructor takes the license URL from the preflight response, fixes the per-asset key file path
 * and builds an ExoPlayer OfflineLicenseHelper around a Widevine media DRM and a license callback.
 * download() loads the DASH manifest named by the preflight playlist, takes DRM init data from it,
 * fetches the license, writes the key set id and returns the file path with an absolute expiry in
 * epoch seconds; redownload() removes the old file first.
 */
package com.bradatra.android.downloader.license;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.upstream.DataSource;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.player2.drm.DrmLicenseCallback;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class OfflineLicenseDownloader {

    /**
     * Shared path helper, which the constructor uses to derive the key file location.
     */
    public static final AssetPaths Companion = new AssetPaths(null);
    private final PreFlightResponse preFlightResponse;
    /**
     * Checked non-null during construction, so a preflight response without an offline license URL
     * makes the constructor throw.
     */
    private final String offlineLicenseUrl;
    /**
     * Per-asset key file; for example, asset "abc" maps to <filesDir>/assets/abc/data.
     */
    private final String keysFilePath;
    private final OfflineLicenseHelper<FrameworkMediaCrypto> drmSessionManager;

    public OfflineLicenseDownloader(Context context, PreFlightResponse preFlightResponse, String assetId) {
        // The whole body is wrapped so that any checked exception, such as one from creating the
        // media DRM, is rethrown unchanged without a throws clause.
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(preFlightResponse, "preFlightResponse");
            Intrinsics.checkParameterIsNotNull(assetId, "assetId");
            this.preFlightResponse = preFlightResponse;
            this.offlineLicenseUrl = this.preFlightResponse.getOfflineLicense();
            this.keysFilePath = Companion.getAssetDataPath(context, assetId);
            String clientSecret = BradatraSdk.getClientSecret();
            Intrinsics.checkExpressionValueIsNotNull(clientSecret, "ApiManager.getClientSecret()");
            String userAgent = BradatraSdk.getUserAgent();
            Intrinsics.checkExpressionValueIsNotNull(userAgent, "ApiManager.getUserAgent()");
            String licenseUrl = this.offlineLicenseUrl;
            Intrinsics.checkExpressionValueIsNotNull(licenseUrl, "licenseUrl");
            MediaDrmCallback drmLicenseCallback = new DrmLicenseCallback(this.preFlightResponse, clientSecret, userAgent, licenseUrl);
            UUID uuid = C.WIDEVINE_UUID;
            ExoMediaDrm<FrameworkMediaCrypto> mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
            // The null argument means no extra key request parameters are sent with license
            // requests.
            this.drmSessionManager = new OfflineLicenseHelper<>(uuid, mediaDrm, drmLicenseCallback, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns a relative license duration into an absolute epoch-seconds expiry; with the clock at
     * 1000000 s and 3600 s remaining, it returns 1003600.
     */
    private final long computeExpiry(long durationSeconds) {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + durationSeconds;
    }

    private final void saveKeys(byte[] keySetId, String path) throws IOException {
        LogExtensionsKt.log(this, "saveKeys, keyset size: " + keySetId.length + ", path: " + path);
        File file = new File(path);
        // Parent directories are created first and the result is ignored; if they cannot be made,
        // the stream constructor fails with an IOException.
        file.getParentFile().mkdirs();
        try {
            // The file is opened in overwrite mode, so an older key file for the asset is replaced
            // rather than appended to.
            FileOutputStream outputStream = new FileOutputStream(file, false);
            Throwable cause = null;
            try {
                outputStream.write(keySetId);
                LogExtensionsKt.log(this, "Successfully saved key to " + path);
            } catch (Throwable throwable) {
                // Recording the failure lets closeFinally attach any close error to it as
                // suppressed, so the original failure is not hidden.
                cause = throwable;
                throw throwable;
            } finally {
                CloseableKt.closeFinally(outputStream, cause);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private final DrmInitData loadDrmInitData() throws IOException {
        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            String userAgent = BradatraSdk.getUserAgent();
            DataSource dataSource = new OkHttpDataSourceFactory(client, userAgent, null).createDataSource();
            // Only period 0 of the manifest is read for DRM init data; if none is found, the null
            // check below throws.
            DrmInitData drmInitData = DashUtil.loadDrmInitData(dataSource, DashUtil.loadManifest(dataSource, Uri.parse(this.preFlightResponse.getPlaylist())).getPeriod(0));
            Intrinsics.checkExpressionValueIsNotNull(drmInitData, "DashUtil.loadDrmInitData\u2026ashManifest.getPeriod(0))");
            return drmInitData;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The steps run in order: init data, license request, remaining-duration query, key save. A
     * failure at any step throws before the later steps, so no key file is written unless a
     * license was obtained.
     */
    public final kotlin.Pair<String, Long> download() throws IOException, DrmSession.DrmSessionException, InterruptedException {
        DrmInitData drmInitData = loadDrmInitData();
        byte[] offlineLicenseKeySetId = this.drmSessionManager.downloadLicense(drmInitData);
        Pair<Long, Long> durations = this.drmSessionManager.getLicenseDurationRemainingSec(offlineLicenseKeySetId);
        Intrinsics.checkExpressionValueIsNotNull(offlineLicenseKeySetId, "offlineLicenseKeySetId");
        saveKeys(offlineLicenseKeySetId, this.keysFilePath);
        String path = this.keysFilePath;
        // Only the license duration feeds the expiry; the second value, the playback duration, is
        // ignored.
        Long first = durations.first;
        Intrinsics.checkExpressionValueIsNotNull(first, "durations.first");
        return new kotlin.Pair<>(path, Long.valueOf(computeExpiry(first.longValue())));
    }

    public final kotlin.Pair<String, Long> redownload() throws IOException, DrmSession.DrmSessionException, InterruptedException {
        File file = new File(this.keysFilePath);
        // The old key file is removed first; the delete result is ignored, and download opens the
        // file in overwrite mode in any case.
        if (file.exists()) {
            file.delete();
        }
        return download();
    }

    // Rethrows any throwable without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable leaves from here; the
        // method never returns, and its return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Path helpers reached through Companion; the marker constructor argument is ignored.
     */
    public static final class AssetPaths {
        private AssetPaths() {
        }

        public AssetPaths(DefaultConstructorMarker marker) {
            this();
        }

        public final String getAssetsDirectory(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            File filesDir = context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            return filesDir.getPath() + "/assets";
        }

        public final String getAssetDataPath(Context context, String assetId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(assetId, "assetId");
            // The asset id is inserted verbatim, so a slash inside it adds directory levels.
            return getAssetsDirectory(context) + "/" + assetId + "/data";
        }
    }
}
