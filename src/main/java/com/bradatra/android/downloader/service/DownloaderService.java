/*
 * Runs one asset download at a time as a foreground service, driven by start, resume, stop and
 * pause intents. A start or resume first loads the asset record from the store, then gets a
 * pre-flight response, fetches the offline license on a background thread, saves it and starts the
 * media downloader. The pre-flight response is either requested here or passed in the intent when
 * authentication is not handled. The downloader reports back through the listener callbacks, which
 * publish bus events, update the shared notification and store the asset state. Connectivity
 * changes restart the task when the network policy allows it, while a lost network schedules a
 * delayed failure that a returning network cancels.
 */
package com.bradatra.android.downloader.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.bradatra.android.common.rx.EventBus;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.UserAgent;
import com.bradatra.android.downloader.license.OfflineLicenseDownloader;
import com.bradatra.android.downloader.exceptions.AssetNotFoundException;
import com.bradatra.android.downloader.exceptions.DrmLicenseException;
import com.bradatra.android.downloader.exceptions.MissingOfflineLicenseException;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.exceptions.WidevineNotSupportedException;
import com.bradatra.android.downloader.events.DownloadCompleteEvent;
import com.bradatra.android.downloader.events.DownloadFailedEvent;
import com.bradatra.android.downloader.events.DownloadProgressEvent;
import com.bradatra.android.downloader.events.DownloadStoppedEvent;
import com.bradatra.android.downloader.dash.DownloadListener;
import com.bradatra.android.downloader.dash.MediaDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.database.DownloadedAssetStore;
import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.android.downloader.util.NetworkPolicy;
import com.bradatra.android.player2.preflight.PreFlightChecker;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import org.parceler.Parcels;

import kotlin.Pair;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own download and connectivity listener, so callbacks from the media downloader and
 * the receiver both land on this instance.
 */
public final class DownloaderService extends Service implements DownloadListener, ConnectivityReceiver.ConnectivityListener {
    /**
     * Class Logging TAG
     */
    static final String TAG = "DownloaderService";

    /**
     * Bound to the main looper; delayed no-network failures are posted through it, and license
     * results are observed on its looper.
     */
    private Handler handler;
    /**
     * Set before the license fetch; its playlist feeds every new downloader, so a connectivity
     * resume is skipped while it is still null.
     */
    private PreFlightResponse preFlightResponse;
    /**
     * Current Download ID
     */
    String assetId;

    /**
     * Current Media ID
     */
    private int mediaId;

    /**
     * Media download task
     */
    private MediaDownloader downloadTask;

    /**
     * PreFlight request subscription.
     */
    private Subscription preFlightSubscription;

    /**
     * Offline license request subscription.
     */
    private Subscription licenseSubscription;

    /**
     * Database object for downloaded assets
     */
    private DownloadedAssetStore database;

    /**
     * Current Downloaded Item
     */
    private DownloadedAsset downloadItem;

    /**
     * Network Broadcast Receiver
     */
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Scheduled download retry.
     */
    private ScheduledFuture retryFuture;

    /**
     * Is requesting access rights required.
     */
    private boolean handleAuthentication;

    /**
     * Binding is not supported; clients drive the service only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DownloadedAssetStore(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Stays registered for the whole service lifetime and is unregistered in onDestroy.
        registerReceiver(connectivityReceiver, intentFilter);
        // Created on the main looper so posted failures run on the main thread, like the
        // pre-flight and license results.
        handler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Cancelled first so a pending no-network failure cannot fire against a destroyed service.
        cancelRetry();
        // Drops failures that were already posted but have not run yet.
        handler.removeCallbacksAndMessages(null);
        if (database != null) {
            database.close();
        }
        // Unsubscribing stops late pre-flight or license results from reaching the torn-down
        // service.
        if (preFlightSubscription != null) {
            preFlightSubscription.unsubscribe();
        }
        if (licenseSubscription != null) {
            licenseSubscription.unsubscribe();
        }
        if (downloadTask != null) {
            downloadTask.stop();
        }
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand, flags: " + flags + ", startId: " + startId);
        // The system passes a null intent when it restarts this sticky service after killing it;
        // nothing is resumed in that case.
        if (intent == null) {
            return START_STICKY;
        }
        Logger.debug(TAG, "intent: " + intent.getAction());
        if ("action.foreground.start.download".equals(intent.getAction())) {
            // True means this service requests the pre-flight itself; false means the caller
            // already put an authenticated response in the intent.
            handleAuthentication = intent.getExtras().getBoolean("key.handle.authentication");
            Logger.debug(TAG, "Received Start Foreground Intent ");
            try {
                // Sets assetId and downloadItem; an id missing from the store fails the download
                // instead of starting it.
                loadItem(intent.getExtras().getString("key.asset.id"));
            } catch (AssetNotFoundException e) {
                onDownloadError(e);
                return START_STICKY;
            }
            mediaId = intent.getExtras().getInt("key.media.id");
            // With a supplied response the pre-flight request is skipped, but the service still
            // goes foreground and is marked in progress before the license fetch.
            if (!handleAuthentication) {
                startForegroundNotification();
                PreFlightResponse response = Parcels.unwrap(intent.getExtras().getParcelable("key.preflight.response"));
                onPreFlightResponse(response);
                return START_STICKY;
            }
        } else if ("action.foreground.stop".equals(intent.getAction()) || "action.foreground.pause".equals(intent.getAction())) {
            Logger.debug(TAG, "Received Stop or Pause Foreground Intent");
            // Uses the asset this service currently holds; a stop or pause intent's extras are not
            // read.
            DownloadedAsset asset = database.getAsset(assetId);
            // 3: complete, 2: stopped
            if (asset != null && asset.getState() != 3) {
                updateStatus(assetId, 2);
            }
            EventBus.register(new DownloadStoppedEvent(assetId));
            stopForeground(true);
            stopSelf();
            // stopForeground(true) has already removed the notification, so only pause posts a
            // stopped one back under the same id; stop leaves none.
            if ("action.foreground.pause".equals(intent.getAction())) {
                DownloadServiceController.updateNotification(this, downloadItem, 2, 0, 0, false);
            }
            return START_STICKY;
        } else if ("action.foreground.resume".equals(intent.getAction())) {
            Logger.debug(TAG, "Received Resume Foreground Intent");
            try {
                loadItem(intent.getExtras().getString("key.asset.id"));
            } catch (AssetNotFoundException e) {
                onDownloadError(e);
                return START_STICKY;
            }
            // The quality comes from the stored asset, not from the resume intent.
            mediaId = downloadItem.getMediaQualityId();
        } else {
            // Unknown actions are ignored.
            return START_STICKY;
        }
        // Reached by resume and by a start that handles authentication itself.
        startPreFlight();
        return START_STICKY;
    }

    /**
     * Load media asset from download database.
     *
     * @param assetId Asset identification.
     * @throws AssetNotFoundException Exception to alert where the asset is not found in the database.
     */
    private void loadItem(String assetId) throws AssetNotFoundException {
        // assetId is set before the lookup, so a missing asset still leaves the requested id in
        // place for the failure event and status update.
        this.assetId = assetId;
        downloadItem = database.getAsset(this.assetId);
        if (downloadItem == null) {
            throw new AssetNotFoundException();
        }
    }

    /**
     * Update the download progress status.
     *
     * @param assetId Asset identification.
     * @param status  Download progress status.
     */
    private void updateStatus(String assetId, int status) {
        // Without a store this does nothing.
        if (database != null) {
            DownloadedAsset item = database.getAsset(assetId);
            if (item != null) {
                item.setState(status);
                database.saveAsset(item);
            }
        }
    }

    /**
     * Starts the media download task.
     */
    void startDownloadTask() {
        String userAgent = UserAgent.buildUserAgent(this);
        DownloadedAsset item = database.getAsset(assetId);
        if (item != null) {
            String mpdUri = item.getMpdUri();
            // The root is two directories above the manifest; an mpdUri of
            // /x/media/a1/manifest.mpd gives /x/media.
            String rootPath = new File(mpdUri).getParentFile().getParentFile().getAbsolutePath();
            // A running task is stopped first, so a connectivity resume does not leave two
            // downloaders working on the same asset.
            if (downloadTask != null) {
                downloadTask.stop();
            }
            downloadTask = new MediaDownloader(this, assetId, preFlightResponse.getPlaylist(), mediaId, userAgent, this, rootPath);
            downloadTask.start();
        }
    }

    /**
     * Starts the preFlight request.
     */
    private void startPreFlight() {
        // The status and foreground notification are set before the asynchronous request is sent.
        startForegroundNotification();
        // The request runs on a new thread and results arrive on the main thread; the subscription
        // is kept so onDestroy can cancel it.
        preFlightSubscription = PreFlightChecker.INSTANCE.checkPreFlight(assetId, this, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPreFlightResponse, this::onPreFlightError);
    }

    /**
     * Marks the download as in progress and moves the service to the foreground.
     */
    private void startForegroundNotification() {
        updateStatus(assetId, 1);
        // Uses id 101, the same id DownloadServiceController posts to, so later progress and final
        // notifications replace this one.
        startForeground(101, DownloadSettings.getNotificationFactory().createNotification(this, downloadItem, 0, 0, 0, true));
    }

    /**
     * Handles the pre flight response.
     */
    private void onPreFlightResponse(PreFlightResponse preFlightResponse) {
        this.preFlightResponse = preFlightResponse;
        final String offlineLicense = this.preFlightResponse.getOfflineLicense();
        // A missing or empty license goes through onError, which fails at once because it is not a
        // no-network error.
        if (TextUtils.isEmpty(offlineLicense)) {
            onError(assetId, new MissingOfflineLicenseException());
        } else {
            fetchOfflineLicense();
        }
    }

    /**
     * Handles a failed pre flight request.
     *
     * @param throwable Failure of the pre flight request.
     */
    private void onPreFlightError(Throwable throwable) {
        // Throwables that are not exceptions, such as errors, are wrapped so both reach the same
        // failure path.
        if (throwable instanceof Exception) {
            onDownloadError((Exception) throwable);
        } else {
            onDownloadError(new RuntimeException(throwable));
        }
    }

    /**
     * Posts failure results.
     *
     * @param exception Failure exception to output.
     */
    private void postError(final Exception exception) {
        // Called from the retry executor's thread; posting moves the failure onto the main thread.
        handler.post(() -> handleFailure(exception));
    }

    /**
     * Handle an exception on the main thread.
     */
    private void handleFailure(Exception exception) {
        onDownloadError(exception);
    }

    /**
     * Fetches the media offline license.
     */
    private void fetchOfflineLicense() {
        // The request runs on a new thread, and the result is observed on the handler's looper,
        // which is the main one.
        licenseSubscription = Observable.fromCallable(this::requestLicense)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.from(handler.getLooper()))
                .subscribe(this::onLicenseFetched, this::onLicenseError);
    }

    /**
     * Requests an offline license.
     *
     * @return Offline Media license.
     * @throws Exception Fetching License exception.
     */
    private Pair<String, Long> requestLicense() throws Exception {
        // The pair holds the license URI first and its expiration second, which is how
        // saveOfflineLicense stores them.
        return new OfflineLicenseDownloader(this, preFlightResponse, assetId).download();
    }

    /**
     * Handles offline license fetch success.
     *
     * @param license Asset offline license.
     */
    private void onLicenseFetched(Pair<String, Long> license) {
        // The license is stored before the download starts.
        saveOfflineLicense(license);
        startDownloadTask();
    }

    /**
     * Handles offline license failure.
     *
     * @param throwable Exception caused while fetching the license.
     */
    private void onLicenseError(Throwable throwable) {
        // Unsupported DRM becomes the not-supported error; every other failure becomes a generic
        // license error.
        final Exception exception = (throwable instanceof UnsupportedDrmException) ?
                new WidevineNotSupportedException() : new DrmLicenseException();
        onDownloadError(exception);
    }

    /**
     * Saves the Widevine offline license locally.
     *
     * @param license Fetched Offline License and Expiration information.
     */
    void saveOfflineLicense(Pair<String, Long> license) {
        // Re-read from the store instead of using downloadItem, so the save builds on the current
        // stored record.
        final DownloadedAsset downloadedAsset = database.getAsset(assetId);
        if (downloadedAsset != null) {
            downloadedAsset.setLicenseUri(license.getFirst());
            downloadedAsset.setLicenseExpiration(license.getSecond());
            database.saveAsset(downloadedAsset);
        }
    }

    @Override
    public void onConnectivityChanged() {
        Logger.debug(TAG, "onConnectivityChanged");
        if (NetworkPolicy.isDownloadAllowed(this)) {
            // A usable network cancels the pending delayed failure before resuming.
            cancelRetry();
            DownloadedAsset asset = database.getAsset(assetId);
            // resume unless the download is already complete (3)
            if (asset != null && asset.getState() != 3 && preFlightResponse != null) {
                updateStatus(assetId, 1);
                startDownloadTask();
            }
        } else {
            // Goes through onError so the failure is delayed by the retry window instead of
            // failing at once.
            onError(assetId, new NoNetworkException());
        }
    }

    @Override
    public void onComplete(String assetId) {
        EventBus.register(new DownloadCompleteEvent(assetId));
        // continue with a pending download, if any
        if (!handleAuthentication || !resumeIncompleteDownload()) {
            stopForeground(true);
            stopSelf();
            DownloadServiceController.updateNotification(this, downloadItem, 3, 0, 0, false);
        }
    }

    @Override
    public void onProgress(String assetId, int progress) {
        EventBus.register(new DownloadProgressEvent(assetId, progress));
        // Progress is reported against a maximum of 100.
        DownloadServiceController.updateNotification(this, downloadItem, 1, progress, 100, false);
    }

    @Override
    public void onError(String assetId, Exception e) {
        Logger.debug(TAG, "downloadFailed: " + e);
        // Example: the network drops at time 0; the failure is posted at 20 seconds unless an
        // allowed network returns first and cancels it.
        if (e instanceof NoNetworkException) {
            final Runnable runnable = () -> postError(e);
            // Only one delayed failure is pending at a time.
            cancelRetry();
            ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
            retryFuture = executor.schedule(runnable, 20000, TimeUnit.MILLISECONDS);
            // By default, shutdown still lets the already scheduled task run, after which the
            // executor's thread ends.
            executor.shutdown();
        } else {
            onDownloadError(e);
        }
    }

    private void onDownloadError(Exception e) {
        // -1: failed
        updateStatus(assetId, -1);
        EventBus.register(new DownloadFailedEvent(assetId, e));
        stopForeground(true);
        stopSelf();
        DownloadServiceController.updateNotification(this, downloadItem, -1, 0, 0, false);
    }

    // looks for the first pending download and starts it
    public boolean resumeIncompleteDownload() {
        // A null list means there is nothing to continue with.
        if (database.getAllAssets() == null) {
            return false;
        }
        DownloadedAsset asset = null;
        for (DownloadedAsset fetchedAsset : database.getAllAssets()) {
            // 4: pending
            if (fetchedAsset.getState() == 4) {
                asset = fetchedAsset;
                break;
            }
        }

        if (asset != null) {
            // load item
            try {
                loadItem(asset.getAssetId());
            } catch (AssetNotFoundException e) {
                onDownloadError(e);
                return false;
            }
            // Uses the quality stored with the pending asset.
            this.mediaId = asset.getMediaQualityId();

            // start pre flight
            startPreFlight();
            return true;
        }
        return false;
    }

    private void cancelRetry() {
        // cancel(true) keeps a failure that has not run yet from being posted.
        if (retryFuture != null && !retryFuture.isCancelled()) {
            retryFuture.cancel(true);
        }
    }
}
