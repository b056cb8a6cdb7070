/*
 * Wraps a DownloaderControlView built in code as an ActionItem for the floating actions menu. The
 * constructor creates the downloader, keeps its progress chart as the item's view and wraps a
 * click that forwards to the downloader. It then adds the downloader as this frame's child and
 * initializes it with the action's viewable and asset ids, a callback that opens the downloads
 * list, and the data manager reached from this view.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView;
import com.bradatra.android.mamo.ui.viewable.models.DownloadAction;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressLint("ViewConstructor")
public final class DownloadActionView extends FrameLayout implements ActionItem {
  private HashMap _$_findViewCache;
  private final Function0<Unit> clickAction;
  private final DownloaderControlView downloaderView;
  private final View progressView;

  public DownloadActionView(Context context, DownloadAction downloadAction) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(downloadAction, "downloadAction");
    this.downloaderView = new DownloaderControlView(context, null, 0);
    // The chart comes from the downloader's own layout; if that id is missing, the not-null check
    // throws during construction.
    View chart = this.downloaderView.findViewById(R.id.downloadProgressChart);
    Intrinsics.checkExpressionValueIsNotNull(chart, "downloaderView.findViewB\u2026id.downloadProgressChart)");
    this.progressView = chart;
    final class ClickAction extends Lambda implements Function0 {
      ClickAction() {
        super(0);
      }

      public final void click() {
        // Passing the downloader as the clicked view makes a menu click act like a tap on the
        // control itself.
        DownloadActionView.this.downloaderView.onClick(DownloadActionView.this.downloaderView);
      }

      @Override
      public Object invoke() {
        click();
        return Unit.INSTANCE;
      }
    }
    this.clickAction = new ClickAction();
    addView(this.downloaderView);
    this.downloaderView.initialize(downloadAction.getViewableId(),
        downloadAction.getAssetId(), new OpenDownloadsAction(context),
        ViewUtilsKt.getDataManager(this));
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  @Override
  public Function0<Unit> getOnClick() {
    return this.clickAction;
  }

  @Override
  public int getTitleRes() {
    return R.string.downloads_start_download;
  }

  @Override
  public View getView() {
    return this.progressView;
  }
}
