/*
 * Presenter for the downloads list screen that turns AssetDownloader callbacks into view updates
 * and turns user actions into downloader calls. The list comes from
 * getDownloadManager().getDownloadedAssets() and is shown on start, on refresh and after a batch
 * processed by setDownloads. Two Rx subscriptions, one for that batch and one for an entitlement
 * fetch, are held in fields and unsubscribed in onStop. An entitlement token fetched on an io
 * thread is passed to downloadOfflineLicense, whose logger reports results back to the view.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_list;

import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.util.Logger;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.downloads.images.ImageCache;
import com.bradatra.android.mamo.downloads.images.ImageDownloader;
import com.bradatra.android.mamo.downloads.ui.base.AbstractDownloadPresenter;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Downloader list presenter.
 */
public final class DownloaderListPresenter extends AbstractDownloadPresenter
        implements DownloaderListContract.Presenter {

  private final DownloaderListContract.View view;
  private final DataManager dataManager;
  private Subscription downloadsSubscription;
  private Subscription entitlementSubscription;

  public DownloaderListPresenter(DownloaderListContract.View view,
                                 DataManager dataManager,
                                 AssetDownloader downloadManager,
                                 ImageDownloader imageDownloader) {
    // imageDownloader must also implement ImageCache, or this cast throws ClassCastException at
    // construction.
    super(downloadManager, (ImageCache) imageDownloader);
    this.view = view;
    this.dataManager = dataManager;
  }

  @Override public void onStart() {
    super.onStart();

    refresh();
  }

  @Override public void onComplete(String assetId) {
    view.markPaused(assetId);
  }

  @Override public void onProgress(String assetID, int progress) {
    view.setProgress(assetID, progress);
  }

  @Override public void onFailure(String assetId, Throwable throwable) {
    view.showAssetError(assetId, throwable);
  }

  @Override public void setDownloads(final List<DownloadedAsset> downloadAssets) {
    // fromCallable emits once and then completes. onDownloadFinished runs for each asset on an io
    // thread, the list is reloaded in onNext on the main thread, and the doOnCompleted marks run
    // after that.
    downloadsSubscription = Observable.fromCallable(new Callable<Object>() {
      @Override public Object call() {
        for (DownloadedAsset download : downloadAssets) {
          onDownloadFinished(download);
        }

        return Unit.INSTANCE;
      }
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnCompleted(new Action0() {
              @Override
              public void call() {
                for (DownloadedAsset download : downloadAssets) {
                  view.markDownloading(download.getAssetId());
                }
              }
            })
            .subscribe(new Action1<Object>() {
              @Override
              public void call(Object unit) {
                showDownloadList(getDownloadManager().getDownloadedAssets());
              }
            });
  }

  @Override
  public void onStop() {
    // Either subscription may never have been created, hence the null checks; the superclass is
    // stopped last.
    if (entitlementSubscription != null) entitlementSubscription.unsubscribe();
    if (downloadsSubscription != null) downloadsSubscription.unsubscribe();
    super.onStop();
  }

  @Override
  public void onStopped(String assetId) {
    view.markFailed(assetId);
  }

  @Override public void onStarted(String assetId) {
    view.markQueued(assetId);
  }

  public void refresh() {
    showDownloadList(getDownloadManager().getDownloadedAssets());
  }

  @Override
  public void onPaused(String assetId) {
    view.markDownloading(assetId);
  }

  @Override
  public void retryDownload(final String assetId) {
    // When the view reports downloads unsupported, the failure goes through onFailure so the row
    // shows an error with NoNetworkException.
    if (view.isDownloadSupported()) {
      getDownloadManager().resume(assetId, null);
    } else {
      onFailure(assetId, new NoNetworkException());
    }
  }

  @Override
  public void pauseDownload(String assetId) {
    getDownloadManager().pause(assetId);
  }

  @Override
  public void cancelDownload(final String assetId) {
    // Dropping the earlier fetch means only the latest entitlement response reaches startDownload.
    if (entitlementSubscription != null) entitlementSubscription.unsubscribe();

    entitlementSubscription = dataManager.getEntitlementService()
            .fetchEntitlementRx(assetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<EntitlementResponse>() {
              @Override
              public void call(EntitlementResponse entitlementResponse) {
                startDownload(assetId, entitlementResponse.getToken());
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                view.showError(throwable);
              }
            });
  }

  @Override
  public void removeDownload(String assetId) {
    // An unknown asset id leaves everything unchanged.
    DownloadedAsset download = getDownloadManager().getAsset(assetId);
    if (download != null) {
      setDownloads(Collections.singletonList(download));
    }
  }

  private void startDownload(String assetId, String token) {
    // The one-argument log marks the asset paused. The two-argument log shows the error and
    // removes the asset's row.
    getDownloadManager().downloadOfflineLicense(assetId, token, new Logger() {
      @Override public void log(String assetId) {
        view.markPaused(assetId);
      }

      @Override public void log(String assetId, Throwable throwable) {
        view.showError(throwable);
        view.markRemoved(assetId);
      }
    });
  }

  private void showDownloadList(List<DownloadedAsset> downloadList) {
    // A null list and an empty list both produce the empty state.
    if (downloadList == null || downloadList.isEmpty()) {
      view.showEmptyState();
    } else {
      view.showDownloads(downloadList);
    }
  }
}
