/*
 * Drives offline downloads of DASH assets. It runs a pre-flight request, resolves the available
 * media qualities, picks one, records a DownloadedAsset entry in the local store and hands the job
 * to the download service. It also resumes, pauses and deletes assets and refreshes offline
 * licenses. Each asynchronous stage runs on the io scheduler, delivers on the main thread and
 * chains to the next stage through a Function1 callback. The stages share one tracked Rx
 * subscription, a cancelled flag checked between stages, and a lazily opened store that stays open
 * only while a listener is set, so callers set a listener before download or resume.
 */
package com.bradatra.android.downloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bradatra.android.common.rx.EventBus;
import com.bradatra.android.downloader.license.OfflineLicenseDownloader;
import com.bradatra.android.downloader.exceptions.ActiveDownloadException;
import com.bradatra.android.downloader.exceptions.AssetAlreadyDownloadedException;
import com.bradatra.android.downloader.exceptions.AssetNotFoundException;
import com.bradatra.android.downloader.exceptions.AuthenticationException;
import com.bradatra.android.downloader.exceptions.InsufficientStorageException;
import com.bradatra.android.downloader.exceptions.MissingOfflineLicenseException;
import com.bradatra.android.downloader.exceptions.QualityNotSupportedException;
import com.bradatra.android.downloader.events.DownloadEvent;
import com.bradatra.android.downloader.events.DownloadEventsKt;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.database.DownloadedAssetStore;
import com.bradatra.android.downloader.dash.DashSegmentResolver;
import com.bradatra.android.downloader.dash.MediaQuality;
import com.bradatra.android.downloader.service.DownloadServiceController;
import com.bradatra.android.downloader.util.Logger;
import com.bradatra.android.downloader.util.NetworkPolicy;
import com.bradatra.android.downloader.util.StorageUtils;
import com.bradatra.android.player2.preflight.PreFlightChecker;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class AssetDownloader {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Opened lazily by ensureStore and closed by releaseStoreIfIdle whenever no listener is set;
     * null means closed, and the private writers below then skip their update without reporting
     * it.
     */
    private DownloadedAssetStore assetStore;
    /**
     * Holds the latest pre-flight or license request; starting a new pre-flight unsubscribes the
     * previous one, and pause and close cancel whatever is held.
     */
    private Subscription subscription;
    private DownloadListener listener;
    /**
     * Set by pause and cleared when download or resume starts; downloadQuality and
     * startDownloadService read it, so a pause that lands between asynchronous stages stops the
     * chain even where a stage is not reachable through the subscription.
     */
    private boolean cancelled;
    private final boolean useDirectDownload;

    /**
     * Create downloader instance.
     * @param context Context
     * @param useDirectDownload True to start downloads without handing the pre-flight response to the download service
     */
    public AssetDownloader(Context context, boolean useDirectDownload) {
        this.context = context;
        this.useDirectDownload = useDirectDownload;
    }

    /**
     * Resumes download for a paused asset.
     * @param assetId the ID of the asset to resume
     */
    public final void resume(String assetId, String preFlightParam) {
        // In service mode a running download service rejects the resume with
        // ActiveDownloadException before the store is consulted.
        Exception activeDownload = checkActiveDownload();
        if (activeDownload != null) {
            if (listener != null) {
                listener.onFailure(assetId, activeDownload);
            }
            return;
        }

        // The store is held open only while a listener is set, so a resume without a listener
        // reports the asset as not found.
        if (assetStore == null) {
            if (listener != null) {
                listener.onFailure(assetId, new AssetNotFoundException());
            }
            return;
        }

        //noinspection ConstantConditions
        DownloadedAsset downloadedAsset = assetStore.getAsset(assetId);
        if (downloadedAsset == null) {
            if (listener != null) {
                listener.onFailure(assetId, new AssetNotFoundException());
            }
            return;
        }
        // Cleared only after every check passes, so a rejected resume leaves an earlier pause in
        // effect.
        cancelled = false;


        if (useDirectDownload) {
            // In direct mode a running service means the asset is picked up there, so it is only
            // marked state 4 and reported as started.
            if (DownloadServiceController.isServiceRunning(context)) {
                if (listener != null) {
                    listener.onStarted(assetId);
                }
                setAssetState(assetId, 4);
                return;
            }
            // Otherwise a fresh pre-flight is fetched and resumeDownload continues from the stored
            // entry's manifest path and quality ID.
            fetchPreFlight(assetId, new StoredAssetStarter(downloadedAsset, this, assetId, preFlightParam));
        } else {
            // Service mode re-runs the device pre-flight with the caller's parameter, because the
            // response itself is handed to the service in startDownloadService.
            fetchPreFlightForDevice(assetId, preFlightParam, new StoredAssetRetrier(downloadedAsset,
                    this, assetId, preFlightParam));
        }
    }


    /**
     * Resume a download.
     * @param assetId ID of asset to download
     * @param response pre-flight response with the playlist
     * @param downloadedAsset asset downloaded asset entry
     */
    void resumeDownload(String assetId, PreFlightResponse response, DownloadedAsset downloadedAsset) {
        // The saved manifest path sits two levels below the storage root: "/sd/dl/a/b.mpd" gives
        // "/sd/dl/a" and then "/sd/dl", and startDownloadService appends the playlist's URI path
        // ("/a/b.mpd") to that root again.
        File rootDirectoryFile = new File(downloadedAsset.getMpdUri())
                .getParentFile()
                .getParentFile();
        String mediaPath = rootDirectoryFile.getAbsolutePath();
        int qualityId = downloadedAsset.getMediaQualityId();
        startDownloadService(assetId, response, qualityId, mediaPath);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void download(String assetId, String preFlightParam, int qualityId,
                               String serializedMetadata, String assetTitle) {
        // Reset so a pause from an earlier run does not block this one.
        cancelled = false;
        // Both branches run the same three stages: pre-flight, quality resolution, then selection
        // by qualityId. Direct mode uses the plain pre-flight and passes a null parameter onward;
        // service mode uses the device pre-flight with preFlightParam.
        if (useDirectDownload) {
            final class DirectPreFlightHandler extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
                DirectPreFlightHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(PreFlightResponse response) {
                    final class DirectMediaQualitiesHandler extends Lambda<Unit> implements Function1<List<MediaQuality>, Unit> {
                        DirectMediaQualitiesHandler() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(List<MediaQuality> mediaQualities) {
                            selectMediaQuality(assetId, null, qualityId, mediaQualities, serializedMetadata, assetTitle);
                            return Unit.INSTANCE;
                        }
                    }
                    fetchMediaQualities(assetId, response, null, new DirectMediaQualitiesHandler());
                    return Unit.INSTANCE;
                }
            }
            fetchPreFlight(assetId, new DirectPreFlightHandler());
        } else {
            final class PreFlightHandler extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
                PreFlightHandler() {
                    super(1);
                }

                @Override
                public Unit invoke(PreFlightResponse response) {
                    final class MediaQualitiesHandler extends Lambda<Unit> implements Function1<List<MediaQuality>, Unit> {
                        MediaQualitiesHandler() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(List<MediaQuality> mediaQualities) {
                            selectMediaQuality(assetId, preFlightParam, qualityId, mediaQualities, serializedMetadata, assetTitle);
                            return Unit.INSTANCE;
                        }
                    }
                    fetchMediaQualities(assetId, response, preFlightParam, new MediaQualitiesHandler());
                    return Unit.INSTANCE;
                }
            }
            fetchPreFlightForDevice(assetId, preFlightParam, new PreFlightHandler());
        }
    }

    public final void pause(String assetId) {
        // Cancels a pending pre-flight or license request; the quality-resolution request is not
        // held in this field, so the cancelled flag set next is what stops that path at
        // downloadQuality.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        cancelled = true;
        DownloadServiceController.stopDownloadService(context);

        // Invalidate asset state
        //noinspection ConstantConditions
        DownloadedAsset asset = getAsset(assetId);
        // Only an asset in state 1 moves to state 2; entries in any other state are left
        // unchanged.
        if (asset != null && asset.getState() == 1) {
            setAssetState(assetId, 2);
        }
    }

    /**
     * Chain: device pre-flight, then OfflineLicenseDownloader.redownload on the io scheduler
     * yielding the license URI and expiration, then saveLicenseInfo writes both into the stored
     * entry. The Logger gets the asset ID on success, or the ID with the error from any failing
     * step.
     */
    public final void downloadOfflineLicense(final String assetID, String preFlightParam, final Logger callback) {
        //noinspection ConstantConditions
        subscription = PreFlightChecker.INSTANCE
                .performPreFlightCheck(assetID, preFlightParam, context)
                .flatMap(new Func1<PreFlightResponse, Observable<Pair<String, Long>>>() {
                    @Override
                    public Observable<Pair<String, Long>> call(final PreFlightResponse preFlightResponse) {
                        return Observable.fromCallable(new Callable<Pair<String, Long>>() {
                            @Override
                            public Pair<String, Long> call() throws com.google.android.exoplayer2.drm.DrmSession.DrmSessionException,
                                    IOException, InterruptedException {
                                return new OfflineLicenseDownloader(
                                        context,
                                        preFlightResponse,
                                        assetID).redownload();
                            }
                        });
                    }
                })
                .flatMap(new Func1<Pair<String, Long>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Pair<String, Long> licenseInfo) {
                        return saveLicenseInfo(assetID, licenseInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadCompleteSubscriber(callback, assetID), new DownloadErrorSubscriber(callback, assetID));
    }

    /**
     * Opens the store for the lookup and closes it again when no listener is set, so it can be
     * called at any time; returns null for an unknown asset.
     */
    public final DownloadedAsset getAsset(String assetId) {
        ensureStore();
        DownloadedAsset asset = assetStore != null ? assetStore.getAsset(assetId) : null;
        // Release store if there is no active download listener
        releaseStoreIfIdle();
        return asset;
    }

    /**
     * Drops the listener and bus registration, closes the store and cancels the tracked request;
     * later getters still reopen the store on demand.
     */
    public final void close() {
        listener = null;
        EventBus.unregister(this);

        if (assetStore != null) {
            assetStore.close();
        }
        assetStore = null;

        //noinspection ConstantConditions
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public final void deleteAsset(String assetId) {
        // Read first because the manifest and license paths are needed after the row is removed.
        DownloadedAsset asset = getAsset(assetId);
        if (asset == null) {
            return;
        }

        // getAsset may have just closed the store, so it is reopened for the removal and released
        // again afterwards.
        ensureStore();
        if (assetStore != null) {
            assetStore.removeAsset(assetId);
        }
        // Release store if there is no active download listener
        releaseStoreIfIdle();

        // The parent directory of each file is removed, not just the file, and removal is handed
        // to StorageUtils.deleteInBackground rather than done on this thread.
        if (asset.getMpdUri() != null) {
            File file = new File(asset.getMpdUri());
            if (file.exists()) {
                StorageUtils.deleteInBackground(file.getParentFile());
            }
        }
        if (asset.getLicenseUri() != null) {
            File file = new File(asset.getLicenseUri());
            if (file.exists()) {
                StorageUtils.deleteInBackground(file.getParentFile());
            }
        }
    }

    /**
     * Last step for new and resumed downloads: it records the absolute manifest path, then starts
     * the service unless the run was paused or the network policy forbids it.
     */
    private void startDownloadService(
            String assetId,
            PreFlightResponse response,
            int qualityId,
            String storagePath) {
        // Checked here because the pre-flight callback can arrive after pause.
        if (cancelled) {
            return;
        }

        // The root and the playlist URI's path are joined, e.g. root "/sd/dl" and path "/a/b.mpd"
        // give "/sd/dl/a/b.mpd"; resumeDownload walks this back up two levels.
        String mpdUriAbsPath = storagePath + Uri.parse(response.getPlaylist()).getPath();
        updateMpdUri(mpdUriAbsPath, assetId);

        if (listener != null) {
            listener.onPaused(assetId);
        }

        // When the policy forbids downloading, the manifest path is still saved and the asset
        // stays in state 2 with no service started.
        if (!NetworkPolicy.isDownloadAllowed(context)) {
            setAssetState(assetId, 2);
            return;
        }
        // Direct mode passes only the asset and quality IDs; service mode also hands over the
        // pre-flight response.
        if (useDirectDownload) {
            DownloadServiceController.startDownload(context, assetId, qualityId);
        } else {
            DownloadServiceController.startDownloadWithResponse(context, assetId, response, qualityId);
        }
    }

    /**
     * Used in direct mode when the service is already running: the asset gets its manifest path
     * and state 4 and the listener hears it started, but no service is started.
     */
    private void markAssetStored(String assetId, PreFlightResponse response, String storagePath) {
        String mpdUriAbsPath = storagePath + Uri.parse(response.getPlaylist()).getPath();
        updateMpdUri(mpdUriAbsPath, assetId);

        if (listener != null) {
            listener.onStarted(assetId);
        }
        setAssetState(assetId, 4);
    }

    /**
     * Runs on the license chain's io thread; throws AssetNotFoundException when the store is
     * closed or has no entry, which routes the chain to its error action.
     */
    private Observable<Void> saveLicenseInfo(final String assetId, final Pair<String, Long> info) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws AssetNotFoundException {
                if (assetStore != null) {
                    DownloadedAsset asset = assetStore.getAsset(assetId);
                    if (asset != null) {
                        asset.setLicenseUri(info.getFirst());
                        asset.setLicenseExpiration(info.getSecond());
                        if (assetStore != null) {
                            assetStore.saveAsset(asset);
                            return null;
                        }
                    }
                }

                throw new AssetNotFoundException();
            }
        });
    }

    private void dispatchEvent(DownloadEvent event) {
        // The listener may be null here after removeListeners or close.
        DownloadEventsKt.dispatch(event, listener);
    }

    /**
     * Pre-flight without a parameter; runs on io, delivers on the main thread, and any error goes
     * to handleError.
     */
    private void fetchPreFlight(final String assetId, Function1<PreFlightResponse, Unit> callback) {
        // Only one pre-flight is kept in flight; cancelling the previous one keeps its callback
        // from firing for a superseded request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = PreFlightChecker.INSTANCE
                .checkPreFlight(assetId, context, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Action1) (callback != null ? new ActionAdapter(callback) : callback),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(assetId, throwable);
                            }
                        });
    }

    /**
     * Same flow as fetchPreFlight but through performPreFlightCheck with the caller's parameter;
     * both share the one subscription field.
     */
    private void fetchPreFlightForDevice(final String assetId, String preFlightParam, Function1<PreFlightResponse, Unit> callback) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = PreFlightChecker.INSTANCE
                .performPreFlightCheck(assetId, preFlightParam, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Action1) (callback != null ? new ActionAdapter(callback) : callback),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(assetId, throwable);
                            }
                        });
    }

    private void handleError(String assetId, Throwable throwable) {
        // The state is set before the listener check so the failure is recorded even with no
        // listener attached.
        setAssetState(assetId, -1);
        // Wrapping exposes any API error body: with a body the listener gets its user message,
        // otherwise a message-less AuthenticationException, so every pre-flight failure reaches
        // the listener as AuthenticationException.
        ApiRequestException ex = new ApiRequestException(throwable);
        if (listener == null) {
            return;
        }
        if (ex.getApiErrorResponse() != null) {
            listener.onFailure(assetId, new AuthenticationException(
                    ex.getApiErrorResponse() != null ? ex.getApiErrorResponse().getUserMessage() : null));
            return;
        }
        listener.onFailure(assetId, new AuthenticationException());
    }

    /**
     * Does nothing when the store is closed or the entry is missing; setAssetState follows the
     * same rule.
     */
    private void updateMpdUri(String mpdUri, String assetId) {
        //noinspection ConstantConditions
        if (assetStore != null) {
            DownloadedAsset asset = assetStore.getAsset(assetId);
            if (asset != null) {
                asset.setMpdUri(mpdUri);
                //noinspection ConstantConditions
                if (assetStore != null) {
                    assetStore.saveAsset(asset);
                }
            }
        }
    }



    private void setAssetState(String assetId, int state) {
        if (assetStore != null) {
            DownloadedAsset asset = assetStore.getAsset(assetId);

            // Check for null.
            //noinspection ConstantConditions
            if (asset != null) {
                asset.setState(state);
                if (assetStore != null) {
                    assetStore.saveAsset(asset);
                }
            }
        }
    }

    private Exception checkActiveDownload() {
        // Only service mode treats a running service as blocking; direct mode checks the service
        // itself in resume and downloadQuality.
        if (!useDirectDownload && DownloadServiceController.isServiceRunning(context)) {
            return new ActiveDownloadException();
        }
        return null;
    }

    /**
     * Stores the single listener, replacing any earlier one, subscribes this instance to
     * DownloadEvent on the EventBus so service progress reaches it, and opens the store, which
     * then stays open between calls.
     */
    public final void setListener(DownloadListener callback) {
        listener = callback;
        // Register for download-ongoing events.
        EventBus.subscribe(DownloadEvent.class, this, new EventBus.Consumer<DownloadEvent>() {
            @Override
            public void accept(DownloadEvent downloadEvent) {
                dispatchEvent(downloadEvent);
            }
        });

        // Ensure we have a store to report in
        ensureStore();
    }

    /**
     * The presenters' name for setListener: one listener at a time, the store kept open meanwhile.
     */
    public final void addListener(DownloadListener callback) {
        setListener(callback);
    }

    /**
     * Drops the listener and the event subscription. The store stays open for a download still
     * being set up; close releases it.
     */
    public final void removeListeners() {
        listener = null;
        EventBus.unregister(this);
    }

    public final DownloadedAsset getDownloadedAsset(String assetId) {
        return getAsset(assetId);
    }

    private void ensureStore() {
        // Opens a store only when none is held, so repeated calls are harmless.
        if (assetStore == null) {
            assetStore = new DownloadedAssetStore(context);
        }
    }

    private boolean isAssetDownloaded(String assetId) {
        //noinspection ConstantConditions
        return (assetStore != null ? assetStore.getAsset(assetId) : null) != null;
    }

    private void releaseStoreIfIdle() {
        // With a listener set the store stays open between calls; without one each getter opens
        // and closes it.
        if (listener == null && assetStore != null) {
            if (assetStore != null) {
                assetStore.close();
            }
            assetStore = null;
        }
    }

    private void removeStaleAssets() {
        ensureStore();
        // Delete every asset in state 0 that has no license expiration set
        if (assetStore != null) {
            List<DownloadedAsset> all = assetStore.getAllAssets();
            if (all != null) {
                Iterable<DownloadedAsset> assets = all;
                Collection<DownloadedAsset> staleAssets = new ArrayList<>();

                for (DownloadedAsset it : assets) {
                    boolean stale;
                    // Example: a state-0 entry with expiration 0 is stale, one with a positive
                    // expiration is kept.
                    if (it.getState() == 0 && it.getLicenseExpiration() <= 0L) {
                        stale = true;
                    } else {
                        stale = false;
                    }

                    if (stale) {
                        staleAssets.add(it);
                    }
                }

                // Deletion runs after the scan completes because each deleteAsset call reopens the
                // store and may close it again.
                Iterator<DownloadedAsset> iterator = staleAssets.iterator();

                while (iterator.hasNext()) {
                    DownloadedAsset d = iterator.next();
                    String assetId = d.getAssetId();
                    this.deleteAsset(assetId);
                }
            }
        }

        this.releaseStoreIfIdle();
    }

    public final List<DownloadedAsset> getDownloadedAssets() {
        // Delete no-longer-used assets
        this.removeStaleAssets();

        List<DownloadedAsset> assets;
        this.ensureStore();
        assets = assetStore != null ? assetStore.getAllAssets() : null;
        this.releaseStoreIfIdle();
        return assets;
    }

    private void selectMediaQuality(String assetId, String preFlightParam, int qualityId,
                                    List<MediaQuality> mediaQualities, String serializedMetadata,
                                    String assetTitle) {
        MediaQuality mediaQuality;

        // Quality IDs map to positions in the resolved list: 1 the first, 2 the element at size /
        // 2, 3 the last; with 5 or 4 qualities, 2 picks index 2. An empty list throws from first,
        // get or last, and any other ID fails with QualityNotSupportedException.
        switch (qualityId) {
            case 1:

                mediaQuality = CollectionsKt.first(mediaQualities);
                break;
            case 2:
                mediaQuality = mediaQualities.get(mediaQualities.size() / 2);
                break;
            case 3:
                mediaQuality = CollectionsKt.last(mediaQualities);
                break;
            default:
                if (listener != null) {
                    listener.onFailure(assetId, new QualityNotSupportedException());
                }
                return;
        }

        downloadQuality(assetId, preFlightParam, mediaQuality, serializedMetadata, assetTitle);
    }

    private void fetchMediaQualities(final String assetId,
                                     PreFlightResponse response,
                                     String preFlightParam,
                                     Function1<? super List<MediaQuality>, Unit> callback) {
        // A pre-flight response without an offline license is rejected before segments are
        // resolved, so no asset entry is created.
        if (TextUtils.isEmpty(response.getOfflineLicense())) {
            if (listener != null) {
                listener.onFailure(assetId, new MissingOfflineLicenseException());
            }
            return;
        }
        // This subscription is not kept in the field, so pause cannot cancel it; its errors go to
        // the listener without changing any asset state.
        DashSegmentResolver.INSTANCE.observeSegments(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaQualitiesSubscriber(callback),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (listener != null) {
                                    listener.onFailure(assetId, throwable);
                                }
                            }
                        });
    }

    /**
     * Public entry for a quality already chosen, so every guard below runs again here.
     */
    public final void downloadQuality(
            String assetId,
            String preFlightParam,
            MediaQuality mediaQuality,
            String serializedMetadata,
            String assetTitle) {
        if (cancelled) {
            return;
        }

        Exception activeDownload = checkActiveDownload();
        if (activeDownload != null) {
            if (listener != null) {
                listener.onFailure(assetId, activeDownload);
            }
            return;
        }

        // An entry in any state blocks a new download; deleteAsset must remove it first.
        if (isAssetDownloaded(assetId)) {
            if (listener != null) {
                listener.onFailure(assetId, new AssetAlreadyDownloadedException());
            }
            return;
        }

        // Asks for a storage location with room for the quality's size in MB; an empty result
        // means none qualifies.
        final String storagePath = StorageUtils.findStorageWithSpace(context, mediaQuality.getSizeMb());
        if (TextUtils.isEmpty(storagePath)) {
            if (listener != null) {
                listener.onFailure(assetId, new InsufficientStorageException());
            }
            return;
        }

        // Created before the next pre-flight so updateMpdUri and setAssetState later have a row to
        // update; it is written only while the store is open.
        DownloadedAsset asset = new DownloadedAsset();
        asset.setAssetId(assetId);
        asset.setTitle(assetTitle);
        asset.setSerializedMetadata(serializedMetadata);
        asset.setMediaQualityId(mediaQuality.getMediaId());
        if (assetStore != null) {
            assetStore.saveAsset(asset);
        }

        Function1<PreFlightResponse, Unit> onPreFlightCompleted;

        if (useDirectDownload) {

            final class StoredAssetMarker extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
                StoredAssetMarker() {
                    super(1);
                }

                @Override
                public Unit invoke(PreFlightResponse response) {
                    markAssetStored(assetId, response, storagePath);
                    return Unit.INSTANCE;
                }
            }

            final class DirectDownloadStarter extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
                DirectDownloadStarter() {
                    super(1);
                }

                @Override
                public Unit invoke(PreFlightResponse response) {
                    startDownloadService(assetId, response, mediaQuality.getMediaId(), storagePath);
                    return Unit.INSTANCE;
                }
            }

            // Chosen now, before the pre-flight runs: if the service is running at this moment the
            // asset is only marked stored, otherwise the service is started with this quality.
            onPreFlightCompleted = DownloadServiceController.isServiceRunning(context) ?
                    new StoredAssetMarker() : new DirectDownloadStarter();

            fetchPreFlight(assetId, onPreFlightCompleted);
        } else {

            final class ServiceDownloadStarter extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
                ServiceDownloadStarter() {
                    super(1);
                }

                @Override
                public Unit invoke(PreFlightResponse response) {
                    startDownloadService(assetId, response, mediaQuality.getMediaId(), storagePath);
                    return Unit.INSTANCE;
                }
            }

            onPreFlightCompleted = new ServiceDownloadStarter();

            // A fresh device pre-flight is fetched, and its response is handed to the service by
            // startDownloadService.
            fetchPreFlightForDevice(assetId, preFlightParam, onPreFlightCompleted);
        }
    }
}
