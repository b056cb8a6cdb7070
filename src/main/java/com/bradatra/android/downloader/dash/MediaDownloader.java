/*
 * Downloads one DASH title into local files. start posts prepareSegments to a private
 * HandlerThread, which loads the manifest and lists the MPD itself, one video quality, all audio
 * and the TTML segments. It skips files already on disk and launches up to ten OkHttp calls. Each
 * finished call posts back to that worker thread, which updates the counters, saves progress in
 * DownloadedAssetStore and requests the next segment, so the counters change only on the worker.
 * Listener calls go to the main looper. A failure or stop cancels all calls, ends the worker
 * thread and closes the store.
 */
package com.bradatra.android.downloader.dash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.database.DownloadedAssetStore;
import com.bradatra.android.downloader.exceptions.InsufficientStorageException;
import com.bradatra.android.downloader.exceptions.MediaDownloadException;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.util.StorageUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MediaDownloader {
    private static final String TAG;
    /**
     * Position of the chosen video representation in ascending bitrate order, used both as the
     * segment-list index and as the MediaQuality mediaId.
     */
    private final int qualityIndex;
    private final String userAgent;
    private final String manifestUrl;
    private final DownloadListener listener;
    private final String mediaId;
    /**
     * Joined directly to each URI path to form the local file path; no separator is inserted.
     */
    private final String localBaseDir;
    /**
     * Shared with httpClient so that stop can cancel every queued and running call; at most ten
     * requests run at once.
     */
    private final Dispatcher dispatcher;
    private final OkHttpClient httpClient;
    private DownloadedAssetStore downloadDao;
    private final Handler workerHandler;
    private final Handler mainHandler;
    private List<Uri> segmentUris;
    /**
     * Segments treated as finished; completion is detected when this equals segmentUris.size().
     */
    private int completedSegments;
    private int nextSegment;
    /**
     * Byte-based percent already done before this session, recovered in canResume.
     */
    private int startPercent;
    /**
     * Expected download size in bytes, taken from the quality's MB estimate with the 1.3 margin
     * divided out.
     */
    private long totalBytes;
    private long downloadedBytes;
    /**
     * Last reported percent, so an unchanged value is neither posted nor saved again.
     */
    private int lastPercent;
    /**
     * Cleared by stop and by the first failure. Callbacks check it so that a failure is reported
     * once and finished calls stop chaining new ones.
     */
    private boolean active;

    static {
        TAG = "c";
    }

    public MediaDownloader(Context context, String mediaId, String manifestUrl, int qualityIndex,
                           String userAgent, DownloadListener listener, String localBaseDir) {
        super();
        this.mediaId = mediaId;
        this.qualityIndex = qualityIndex;
        this.manifestUrl = manifestUrl;
        this.localBaseDir = localBaseDir;
        this.userAgent = userAgent;
        this.listener = listener;
        this.active = true;

        DownloadedAssetStore downloadedAssetStore = new DownloadedAssetStore(context);
        downloadDao = downloadedAssetStore;

        Handler handler_1 = new Handler(context.getMainLooper());

        mainHandler = handler_1;


        // Each instance starts its own worker thread in the constructor, before start is called.
        HandlerThread handlethred = new HandlerThread("MediaDownloader");
        handlethred.start();


        Handler handler_2 = new Handler(handlethred.getLooper());
        workerHandler = handler_2;



        Dispatcher dispatcher_1 = new Dispatcher();
        dispatcher = dispatcher_1;
        dispatcher.setMaxRequests(10);

        OkHttpClient xx = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .build();
        httpClient = xx;
    }

    private void notifyProgress(int progress) {
        listener.onProgress(mediaId, progress);
    }

    // start()에서 작업 스레드로 실행하는 메소드
    private void prepareSegments() {
        com.google.android.exoplayer2.source.dash.manifest.DashManifest manifest;

        // 인터넷으로부터 segment 목록들을 요청한다.
        try {
            // Blocking network load; it runs on the worker thread, never on the main thread.
            manifest = DashSegmentResolver.INSTANCE.loadManifest(manifestUrl);
        } catch (IOException e) {
            Logger.warnException(TAG, e);
            handleFailure(e);
            return;
        }

        // queries all segment urls from exoplayer manifest
        segmentUris = new ArrayList<>();
        // The manifest URL is downloaded as the first file, so its path also lands under
        // localBaseDir.
        segmentUris.add(Uri.parse(manifestUrl));
        // An index beyond the video list throws IndexOutOfBoundsException, which propagates out of
        // this worker task.
        segmentUris.addAll(DashSegmentResolver.INSTANCE.getSegmentUris(manifest, 2, qualityIndex));
        segmentUris.addAll(DashSegmentResolver.INSTANCE.getAllSegmentUris(manifest, 1));
        segmentUris.addAll(DashSegmentResolver.INSTANCE.getAllSegmentUris(manifest, 3));

        // estimate total size
        MediaQuality quality = DashSegmentResolver.INSTANCE.findQuality(manifest, qualityIndex);
        // Divides out the 1.3 margin and converts MB to bytes: 130 MB gives about 100 MB, roughly
        // 104,857,600 bytes.
        totalBytes = (long)((quality.getSizeMb() / 1.3F) * 1024 * 1024);

        // get downloaded status
        for (Object k : segmentUris) {

            Uri uri = (Uri)k;
            String str = localBaseDir + uri.getPath();

            if (new File(str).exists())
                completedSegments = segmentUris.indexOf(k);
            else
                break;
        }

        // Continue download
        if (!canResume(quality.getSizeMb()))
            return;


        // start step
        int count = segmentUris.size() - nextSegment;

        // Starts up to ten parallel calls, matching the dispatcher limit. Each completion then
        // requests one more, so about ten stay in flight.
        for (int i=0; i < Math.min(10, count); i++) {
            downloadNextSegment();
        }

    }

    // 각 segment를 다운로드한다.
    private void downloadNextSegment() {
        DownloadedAsset asset;

        // check download state
        if (completedSegments == segmentUris.size()) {
            // The stored asset is marked with state 3 and 100 percent; if no asset is stored, no
            // completion is reported.
            Logger.debug(TAG, "All download complete");

            asset = downloadDao.getAsset(mediaId);
            if (asset != null) {
                asset.setState(3);
                asset.setProgress(100);

                downloadDao.saveAsset(asset);
                postToMain(() -> notifyComplete());

            }
            return;
        }

        // make next download
        if (nextSegment < segmentUris.size()) {
            // A deleted download (its record gone) stops here, or it would write its files again.
            if (downloadDao.getAsset(mediaId) == null) {
                stop();
                return;
            }
            Uri testStr = (Uri)segmentUris.get(nextSegment);
            downloadSegment(testStr);
            nextSegment++;
            return;
        }
    }

    private void updateProgress() {
        // Averages a byte-based and a segment-based percentage. With startPercent 0 and half of
        // totalBytes loaded the first is 50, and 20 of 100 segments give 20, so percent is 35.
        // totalBytes must be above zero, or the long division throws ArithmeticException.
        int loadedPercent = Math.min(startPercent + (int)(downloadedBytes * 100 / totalBytes), 100);
        int percent = (loadedPercent + completedSegments * 100 / segmentUris.size()) / 2;

        if (percent == lastPercent)
            return;

        lastPercent = percent;
        postToMain(() -> notifyProgress(percent));

        // save state
        DownloadedAsset asset = downloadDao.getAsset(mediaId);
        if (asset != null) {
            asset.setProgress(percent);
            downloadDao.saveAsset(asset);
        }
    }


    private void downloadSegment(Uri uri) {
        Logger.debug(TAG, "Downloading: " + uri.toString());

        // prepare dir
        if (hasParentSegment(uri.getPath())) {
            Logger.debug(TAG, "Invalid segment path: " + uri.toString());
            if (active) {
                active = false;
                handleFailure(new MediaDownloadException());
            }
            return;
        }
        // Only the URI path is used: host and query are dropped, so two URIs with the same path
        // share one file.
        String path = localBaseDir + uri.getPath();
        Logger.debug(TAG, "Local path: " + path);

        File file = new File(path);

        if (!file.exists())
            file.getParentFile().mkdirs();


        //Download File
        Request request = new Request.Builder()
                .url(uri.toString())
                .header("User-Agent", userAgent)
                .build();


        Callback callback = new Callback() {

            // Posted from the OkHttp callback thread, so it runs on the worker like every other
            // counter update.
            private void addBytes(long bytes) {
                // bytes is length of this segment
                // add total
                downloadedBytes += bytes;
                completedSegments++;

                // update
                if (active) {
                    updateProgress();
                    downloadNextSegment();  // queries nex segment
                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onResponse(Call call, Response response) {

                File file = new File(path);

                try {
                    // A non-2xx status is handled like an IO error: the partial file is deleted
                    // and the download fails.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    try (okio.BufferedSink fileSink = Okio.buffer(Okio.sink(file))) {
                        // writeAll returns the number of bytes streamed into the file, which is
                        // added to downloadedBytes.
                        long written = fileSink.writeAll(response.body().source());
                        workerHandler.post(() -> addBytes(written));
                    }
                }
                catch (IOException io) {
                    file.delete();
                    Logger.debug(TAG, "onResponse error: " + io.toString());
                    workerHandler.post(() -> {
                        if (active) {
                            active = false;
                            handleFailure(io);
                        }
                    });
                }
                finally {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug(TAG, "onFailure: " + e.toString());
                workerHandler.post(() -> {
                    if (active) {
                        active = false;
                        handleFailure(new NoNetworkException());
                    }
                });
            }
        };

        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Stops everything first, then maps the error. NoNetworkException passes through, and
     * SocketException and SocketTimeoutException (not a SocketException subclass) become
     * NoNetworkException. Everything else becomes MediaDownloadException.
     */
    private void handleFailure(Exception e) {

        stop();

        if (!(e instanceof NoNetworkException)) {
            if ((e instanceof SocketException) || (e instanceof SocketTimeoutException))
                e = new NoNetworkException();
            else
                e = new MediaDownloadException();

        }
        Exception error = e;
        postToMain(() -> notifyError(error));
    }

    private void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    private static boolean hasParentSegment(String path) {
        if (path == null)
            return false;
        // Splits on both slash and backslash, so a .. part is caught with either separator, while
        // a name like a..b passes.
        for (String part : path.split("[/\\\\]")) {
            if ("..".equals(part))
                return true;
        }
        return false;
    }


    /**
     * Resumes only when a stored asset exists, is not in state 3 and at least one file was found.
     * Otherwise it returns true and downloading starts from index 0.
     */
    private boolean canResume(long sizeMb) {
        DownloadedAsset asset = downloadDao.getAsset(mediaId);
        if (asset != null && (asset.getState() != 3) && (completedSegments > 0)) {

            Logger.debug(TAG, "Resuming from: " + completedSegments);

            nextSegment = completedSegments;
            // Inverts the averaging in updateProgress to recover the byte part: a stored 35 with
            // 20 of 100 segments gives 70 - 20 = 50.
            startPercent = asset.getProgress() * 2 - completedSegments * 100 / segmentUris.size();

            // MB still to fetch: 200 MB at startPercent 50 gives 100.
            long remainingSize =  (long)(sizeMb * ((100 - startPercent) / 100.0F));
            File file = new File(asset.getMpdUri());

            // Free space is checked in the folder of the stored MPD file. If that file is gone,
            // the check is skipped and downloading continues.
            if (file.exists() && (remainingSize > StorageUtils.getFreeSpaceMb(file.getParentFile()))) {
                postToMain(() -> notifyStopped());
                return false;
            }

        }
        return true;
    }


    private void notifyComplete() {
        listener.onComplete(mediaId);
    }

    private void notifyError(Exception e) {
        listener.onError(mediaId, e);
    }


    private void notifyStopped() {
        listener.onError(mediaId, new InsufficientStorageException());
    }


    public void start() {
        workerHandler.post(() -> prepareSegments()
        );
    }

    /**
     * Runs on the worker through handleFailure or the missing-record check, or on any caller's
     * thread. It drops pending worker tasks and lets the worker thread end after its current task,
     * and the store is closed afterwards.
     */
    public void stop() {
        active = false;
        dispatcher.cancelAll();
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.getLooper().quitSafely();
        downloadDao.close();
    }
}
