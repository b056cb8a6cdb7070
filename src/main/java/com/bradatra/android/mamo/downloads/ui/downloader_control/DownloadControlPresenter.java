/*
 * Drives the download control for one playable: it turns lifecycle events, button presses and
 * download-manager callbacks into view updates and into calls on the inherited download manager.
 * Callbacks arrive keyed by asset id and reach the view only when that id equals playableId, so
 * events for other assets are ignored. On start it reads the stored asset's state and license
 * expiry to pick the first view. The primary action opens a menu for an existing asset, asks for a
 * quality, or loads the viewable off the main thread and then starts or resumes the download.
 * Renewing fetches an entitlement token and downloads an offline license with it.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_control;

import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.util.Logger;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.api.model.VodPlayable;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.downloads.extensions.DownloadAssetExtensionsKt;
import com.bradatra.android.mamo.downloads.images.ImageCache;
import com.bradatra.android.mamo.downloads.analytics.BaseDownloadControl;
import com.bradatra.android.mamo.downloads.ui.base.AbstractDownloadPresenter;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class DownloadControlPresenter extends AbstractDownloadPresenter
    implements DownloaderControlContract.Presenter {
  private final DownloaderControlContract.View2 view;
  private final String viewableId;
  private final String playableId;
  private final DataManager dataManager;
  private final BaseDownloadControl analytics;
  /**
   * Set only by onViewableLoaded; createDownload needs it for a new download and throws if it is
   * still null.
   */
  private ViewableInterface viewable;
  /**
   * Holds whichever request ran last, either the viewable load or the entitlement fetch; onStop
   * cancels it.
   */
  private Subscription viewableSubscription;
  /**
   * True after a delete and false again after the primary action; while true, start and stop
   * callbacks leave the view as it is.
   */
  private boolean paused;

  public DownloadControlPresenter(DownloaderControlContract.View2 view,
                                  String viewableId, String playableId, DataManager dataManager,
                                  AssetDownloader downloadManager, ImageCache imageDownloader, BaseDownloadControl analytics) {
    super(downloadManager, imageDownloader);
    this.view = view;
    this.viewableId = viewableId;
    this.playableId = playableId;
    this.dataManager = dataManager;
    this.analytics = analytics;
  }

  @Override public void onComplete(String assetId) {
    runForAsset(assetId, new Function0<Unit>() {
      @SuppressWarnings("checkstyle:magicnumber")
      @Override public Unit invoke() {
        // state 3: downloaded
        view.updateDownloadStatus(3, 100, true);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Skipped while paused, so a start event arriving after a delete does not replace the can-start
   * state that onDeleteClicked showed.
   */
  @Override public void onStarted(String assetId) {
    runForAsset(assetId, new Function0<Unit>() {
      @Override public Unit invoke() {
        if (!paused) {
          view.updateDownloadStatus(2, 0, true);
        }
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Progress is forwarded even while paused; only the start and stop handlers check the flag.
   */
  @Override public void onProgress(String assetID, final int progress) {
    runForAsset(assetID, new Function0<Unit>() {
      @Override public Unit invoke() {
        view.setDownloadProgress(progress);
        return Unit.INSTANCE;
      }
    });
  }

  @Override public void onStopped(String assetId) {
    runForAsset(assetId, new Function0<Unit>() {
      @SuppressWarnings("checkstyle:magicnumber")
      @Override public Unit invoke() {
        if (!paused) {
          // state 4: queued
          view.updateDownloadStatus(4, 0, true);
        }
        return Unit.INSTANCE;
      }
    });
  }

  @Override public void onFailure(String assetId, final Throwable throwable) {
    runForAsset(assetId, new Function0<Unit>() {
      @Override public Unit invoke() {
        view.showErrorState(throwable);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Shared filter for all five callbacks: the action runs only for this presenter's playable, and
   * a null assetId would throw here.
   */
  private void runForAsset(String assetId, Function0<Unit> action) {
    if (assetId.equals(playableId)) {
      action.invoke();
    }
  }

  @Override public void onStart() {
    super.onStart();
    DownloadedAsset downloadedAsset =
      this.getDownloadManager().getDownloadedAsset(playableId);
    if (downloadedAsset != null) {
      // Taken when the license has expired, meaning the current time is at or past the expiry: for
      // example, now = 2000 and expiry = 1500 gives isBefore false.
      if (!isBefore(downloadedAsset.getLicenseExpiration())) {
        if (downloadedAsset.getState() == 4) {
          DownloaderControlContract.View2.ViewDefaults.showQueued(view, false, 1, null);
        } else if (downloadedAsset.getState() == 3) {
          view.showRenewLicense();
        } else {
          // Expired assets in any other state are removed through the delete path, which also sets
          // paused.
          onDeleteClicked();
        }
      } else {
        // License still valid: a downloaded asset with 7 or fewer days left asks for renewal,
        // while every other case shows the stored state and progress.
        if (DownloadAssetExtensionsKt.remainingDays(downloadedAsset) <= 7L &&
          (downloadedAsset.getState() == 3)) {
          view.showRenewDownload(DownloadAssetExtensionsKt.remainingDays(downloadedAsset));
        } else {
          view.updateDownloadStatus(downloadedAsset.getState(), downloadedAsset.getProgress(),
            false);
        }
      }
    } else {
      DownloaderControlContract.View2.ViewDefaults.showCanStartDownload(view, false, 1, null);
    }
  }

  @Override public void onStop() {
    // Cancelled before super.onStop so a late viewable or entitlement result does not call into
    // the view after it stops.
    if (viewableSubscription != null) {
      viewableSubscription.unsubscribe();
    }
    super.onStop();
  }

  @Override public String getPlayableId() {
    return playableId;
  }

  @Override public void onPrimaryAction() {
    // Cleared so that callbacks from the download about to start or resume update the view again.
    paused = false;
    DownloadedAsset downloadedAsset =
      this.getDownloadManager().getDownloadedAsset(playableId);
    if (downloadedAsset != null) {
      switch (downloadedAsset.getState()) {
        case 3:
          handleDownload(downloadedAsset);
          return;

        case 0:
        case 1:
          view.showInProgressMenu();
          return;

        case 4:
          view.showInQueueMenu();
          return;

        // Any other state, like a null asset, falls through to the quality and network checks
        // below.
        default:
          break;
      }
    }
    // quality 0: no quality chosen yet
    if (view.getDownloadQuality() == 0) {
      view.showQualityDialog();
    } else if (!view.getCanDownloadOverCurrentNetwork()) {
      view.showErrorState(new NoNetworkException());
    } else {
      view.resetProgress();
      // An asset that already exists needs no metadata; createDownload then takes its resume
      // branch.
      if (downloadedAsset != null) {
        createDownload();
      } else {
        // Metadata loads on the io scheduler and the result returns on the main thread, where
        // onViewableLoaded stores it and starts the download.
        viewableSubscription = dataManager.getMetaDataService()
          .getViewable(viewableId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ViewableInterface>() {
            @Override public void call(ViewableInterface viewable) {
              onViewableLoaded(viewable);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              view.showDownloadError(throwable);
            }
          });
      }
    }
  }

  @Override public void onDeleteClicked() {
    paused = true;
    DownloadedAsset downloadedAsset = this.getDownloadManager().getDownloadedAsset(getPlayableId());
    if (downloadedAsset != null) {
      onDownloadFinished(downloadedAsset);
    }
    view.showCanStartDownload(true);
  }

  @Override public void onRenewClicked() {
    view.resetProgress();
    // Cancels any earlier request first, so repeated renew taps keep only the latest entitlement
    // fetch.
    if (viewableSubscription != null) {
      viewableSubscription.unsubscribe();
    }
    viewableSubscription = dataManager.getEntitlementService()
      .fetchEntitlementRx(playableId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<EntitlementResponse>() {
        @Override public void call(EntitlementResponse entitlementResponse) {
          startDownload(entitlementResponse.getToken());
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          view.showDownloadError(throwable);
        }
      });
  }

  @Override public void onPauseClicked() {
    this.getDownloadManager().pause(getPlayableId());
  }

  private void onViewableLoaded(ViewableInterface viewable) {
    this.viewable = viewable;
    createDownload();
  }

  /**
   * Returns true while time is still ahead of now, both in seconds: with now = 1000 and time =
   * 1500 it returns true.
   */
  private boolean isBefore(long time) {
    long now = CommonUtilsKt.nowSeconds();
    return now < time;
  }

  private void handleDownload(DownloadedAsset downloadedAsset) {
    // A license that has not yet expired opens the downloaded menu; an expired one goes straight
    // into the renew flow.
    if (isBefore((downloadedAsset.getLicenseExpiration()))) {
      view.showDownloadedMenu();
    } else {
      onRenewClicked();
    }
  }

  private void startDownload(String token) {
    // Receives the result of the license download: success marks the asset as downloaded at 100,
    // and failure shows the error.
    Logger logger = new Logger() {
      @Override public void log(String assetId) {
        view.updateDownloadStatus(3, 100, true);
      }

      @Override public void log(String assetId, Throwable throwable) {
        view.showDownloadError(throwable);
      }
    };
    this.getDownloadManager().downloadOfflineLicense(playableId, token, logger);
  }

  /**
   * Starts a new download when the manager has no record of this playable, otherwise resumes the
   * existing one, and returns the manager it used.
   */
  private AssetDownloader createDownload() {
    AssetDownloader downloader = this.getDownloadManager();
    DownloadedAsset downloadedAsset = downloader.getDownloadedAsset(getPlayableId());
    if (downloadedAsset == null) {
      // Analytics is optional; when it is null, the download still proceeds without reporting.
      if (analytics != null) {
        analytics.startDownload(getPlayableId());
      }
      ViewableInterface viewable = this.viewable;
      if (viewable == null) throw new IllegalStateException("no viewable is loaded");
      String viewableString;
      if(viewable instanceof Show) {
          // The matching episode's watch offset is set to 0 before serializing, so the JSON stored
          // with the download carries a zero offset.
          Playable episodePlayable = ViewableExtensionsKt.findEpisodePlayable((Show) viewable, playableId);
          if (episodePlayable instanceof VodPlayable) {
              ((VodPlayable) episodePlayable).setWatchOffset(0);
          }
          viewableString = MamoGsonFactory.getDefaultGson().toJson(viewable, Show.class);
      } else if (viewable instanceof Movie) {
          // A movie uses the first playable its iterator yields, and that playable's offset is
          // reset the same way.
          Playable moviePlayable = ((Movie) viewable).getPlayables().iterator().next();
          if (moviePlayable instanceof VodPlayable) {
              ((VodPlayable) moviePlayable).setWatchOffset(0);
          }
          viewableString = MamoGsonFactory.getDefaultGson().toJson(viewable, Movie.class);
      } else {
          throw new IllegalStateException("Asset not supported for download");
      }
      // download quality chosen in the view
      switch (view.getDownloadQuality()) {
        case 1:
          this.getDownloadManager().download(this.getPlayableId(), null, 1, viewableString, viewable.getTitle());
          break;
        case 2:
          this.getDownloadManager().download(this.getPlayableId(), null, 2, viewableString, viewable.getTitle());
          break;
        case 3:
          this.getDownloadManager().download(this.getPlayableId(), null, 3, viewableString, viewable.getTitle());
          break;
        // Only qualities 1 to 3 start a download; any other value, including 0, reopens the
        // quality dialog and nothing is queued.
        default:
          view.showQualityDialog();
      }
    } else {
      if (analytics != null) {
        analytics.resumeDownload(getPlayableId());
      }
      // An existing asset is resumed under the same playable id with no new metadata or quality.
      downloader.resume(this.getPlayableId(), null);
    }
    return downloader;
  }
}
