/*
 * Binds one downloaded asset to a row of a RecyclerView list. Poster, title and subtitle come from
 * the asset's viewable and show, and the asset's numeric state picks the status text, action icon,
 * action label, progress display and the handler for the action area. User actions go back through
 * a three-argument callback taking the viewable id, the asset id and an action code. In selection
 * mode a row click toggles the checkmark, the action area gets no listener, and the checkmark
 * listener updates a shared selected list and then calls the toggle callback. The last bound asset
 * is kept, so rebinding the same instance skips reloading its info and lets the state icon
 * animate.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.views.CheckmarkView;
import com.bradatra.android.mamo.common_mobile.views.MorphStateView;
import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.extensions.ImageViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.setVisible;
import static com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.findEpisodeByPlayableId;
import static com.bradatra.android.mamo.common.localization.StringResourcesKt.getString;
import static com.bradatra.android.mamo.downloads.extensions.DownloadAssetExtensionsKt.remainingDays;
import static com.bradatra.android.mamo.downloads.extensions.DownloadAssetExtensionsKt.toShow;
import static com.bradatra.android.mamo.downloads.extensions.DownloadAssetExtensionsKt.toVideoViewable;

/**
 * View holder for a {@link DownloadedAsset}.
 */
public final class DownloadItemViewHolder extends RecyclerView.ViewHolder {
  public static final Companion Companion = new Companion();

  /** Named by DownloaderListAdapter when it builds a holder. */
  public static final class Companion {
  }

  /**
   * Days threshold for the renew message on a downloaded asset: 5 remaining days shows the renew
   * text with 5, 10 remaining days leaves the status empty, and 0 or fewer shows the expired text.
   */
  private static final int REMAINING_TIME_SHOW_THRESHOLD = 7;

  // Action codes passed to the click action.
  private static final int ACTION_PAUSE = 100;
  private static final int ACTION_RESUME = 101;
  private static final int ACTION_RETRY = 101;
  private static final int ACTION_RENEW = 102;
  /**
   * Sent by a row click outside selection mode, whatever the download state is.
   */
  private static final int ACTION_PLAY = 103;
  private static final int ACTION_REMOVE = 104;

  // A negative progress hides the progress bar.
  private static final int PROGRESS_NEGATIVE = -1;

  private final ImageView posterImage;
  private final TextView titleText;
  private final TextView subtitleText;
  private final TextView statusText;
  private final MorphStateView actionView;
  private final TextView actionTitle;
  private final LinearLayout actionLayout;
  private final PieChartProgressBar progressBar;
  private final CheckmarkView removeCheck;
  /**
   * Called with the viewable id (empty string when unknown), the asset id and one of the action
   * codes above.
   */
  private final Function3<String, String, Integer, Unit> clickAction;
  /**
   * Invoked after every checkmark change, once selectedList has already been updated.
   */
  private final Function0<Unit> onToggleSelected;
  /**
   * Last asset bound to this holder, compared by reference rather than equals. A recycled holder
   * that receives a different asset therefore reloads its info and does not animate.
   */
  private DownloadedAsset download;

  @SuppressWarnings("unchecked")
  public DownloadItemViewHolder(View view,
                                Function3<? super String, ? super String, ? super Integer, Unit> clickAction,
                                Function0<Unit> onToggleSelected) {
    super(view);
    // The narrowing cast works because invoke is only ever called here with String, String and
    // Integer arguments.
    this.clickAction = (Function3<String, String, Integer, Unit>) clickAction;
    this.onToggleSelected = onToggleSelected;

    posterImage = (ImageView) view.findViewById(R.id.downloadsItemsPosterIv);
    titleText = (TextView) view.findViewById(R.id.downloadsItemTitleTv);
    subtitleText = (TextView) view.findViewById(R.id.downloadsItemSubtitleTv);
    statusText = (TextView) view.findViewById(R.id.downloadsItemStatusTv);
    actionView = (MorphStateView) view.findViewById(R.id.downloadsItemActionView);
    actionTitle = (TextView) view.findViewById(R.id.downloadsItemActionNameTv);
    actionLayout = (LinearLayout) view.findViewById(R.id.downloadsItemActionLayout);
    progressBar = (PieChartProgressBar) view.findViewById(R.id.downloadsItemProgress);
    removeCheck = (CheckmarkView) view.findViewById(R.id.itemRemoveCheck);
  }

  /**
   * External bindings.
   *
   * @param download The download to bind to the views.
   */
  public void bind(final DownloadedAsset download,
                   final List<DownloadedAsset> selectedList,
                   final boolean selectionMode) {
    // Runs before this.download is reassigned near the end of bind, so its reference check sees
    // the previously bound asset.
    bindDownloadInfo(download);

    final VideoViewable viewable = toVideoViewable(download);
    // Falls back to an empty string when there is no viewable or no id, so the callback never
    // receives a null first argument.
    final String bradatraId = viewable != null && viewable.getBradatraId() != null
            ? viewable.getBradatraId() : "";
    final String assetId = download.getAssetId();
    final int progress = download.getProgress();

    // Set again on each bind because the listener captures this bind's ids and selectionMode.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectionMode) {
          // In selection mode a row tap toggles the remove checkmark instead of starting playback.
          CheckmarkView.toggle$default(removeCheck, false, 1, null);
        } else {
          clickAction.invoke(bradatraId, assetId, ACTION_PLAY);
        }
      }
    });

    Context context = itemView.getContext();

    // Every case passes download == this.download as the animate flag. It is true only when the
    // same instance is rebound, such as on a progress refresh.
    switch (download.getState()) {
      // Queued is the only state that passes idleProgress as true, so the pie bar shows its idle
      // look at reduced alpha and the -1 progress is not used.
      case 4 : { // queued
        bindState(getString(context, R.string.downloads_state_queued),
                MorphStateView.State.REMOVE, download == this.download, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    clickAction.invoke(bradatraId, assetId, ACTION_REMOVE);
                    return Unit.INSTANCE;
                  }
                },
                getString(context, R.string.download_item_action_remove),
                PROGRESS_NEGATIVE, false, true, selectionMode);
        break;
      }
      // With no action and a null label, the action area gets no click listener and setTextOrHide
      // receives null for the label.
      case 0 : { // preparing
        bindState(getString(context, R.string.download_item_status_preparing),
                MorphStateView.State.LOADING, download == this.download, null, null, PROGRESS_NEGATIVE,
                false, false, selectionMode);
        break;
      }
      case 1 : { // downloading
        // The status string is formatted with the current percentage. The completion checkmark is
        // requested only when the same instance is rebound.
        bindState(getString(context, R.string.download_item_status_progress, progress),
                MorphStateView.State.PAUSE, download == this.download, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    clickAction.invoke(bradatraId, assetId, ACTION_PAUSE);
                    return Unit.INSTANCE;
                  }
                },
                getString(context, R.string.download_item_action_pause),
                progress, download == this.download, false, selectionMode);
        break;
      }
      // Keeps the real progress so the pie shows the partial amount, with no checkmark.
      case 2 : { // paused
        bindState(getString(context, R.string.download_item_status_paused),
                MorphStateView.State.RESUME, download == this.download, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    clickAction.invoke(bradatraId, assetId, ACTION_RESUME);
                    return Unit.INSTANCE;
                  }
                },
                getString(context, R.string.download_item_action_resume),
                progress, false, false, selectionMode);
        break;
      }
      case -1 : { // failed
        bindState(getString(context, R.string.download_item_status_failed),
                MorphStateView.State.RETRY, download == this.download, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    clickAction.invoke(bradatraId, assetId, ACTION_RETRY);
                    return Unit.INSTANCE;
                  }
                },
                getString(context, R.string.download_item_action_retry),
                PROGRESS_NEGATIVE, false, false, selectionMode);
        break;
      }
      case 3 : { // downloaded
        // Stays empty when more than REMAINING_TIME_SHOW_THRESHOLD days remain.
        String statusText = "";
        long remainingDays = remainingDays(download);
        // Zero and negative remaining days both count as expired.
        final boolean hasExpired = remainingDays <= 0;

        if (hasExpired) {
          statusText = getString(context, R.string.download_item_status_download_expired);
        } else if (remainingDays(download) <= REMAINING_TIME_SHOW_THRESHOLD) {
          statusText = getString(context,
                  R.string.download_item_status_renew_download, remainingDays);
        }

        // Only expired assets get a renew action and the RETRY icon. Unexpired ones get the
        // SUCCESS icon and a null action, so their action area cannot be clicked.
        bindState(statusText,
                hasExpired ? MorphStateView.State.RETRY : MorphStateView.State.SUCCESS,
                download == this.download, hasExpired ? new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    clickAction.invoke(bradatraId, assetId, ACTION_RENEW);
                    return Unit.INSTANCE;
                  }
                } : null,
                hasExpired
                        ? getString(context, R.string.download_item_action_renew)
                        : getString(context, R.string.download_item_action_downloaded),
                PROGRESS_NEGATIVE, false, false, selectionMode);
      }
    }

    // Assigned only after the state switch, so every animate comparison above compares against the
    // previous asset.
    this.download = download;

    // In selection mode show the checkmark and hide the progress bar, otherwise hide the checkmark.
    final View progressOrDelete;
    if (selectionMode) {
      setVisible(removeCheck, true);
      progressOrDelete = progressBar;
    } else {
      progressOrDelete = removeCheck;
    }

    // This overrides any visibility that bindState just gave the progress bar.
    setVisible(progressOrDelete, false);

    // The listener is detached while the checked state is restored from selectedList. Any change
    // notification from updateChecked therefore cannot reach the previous listener, which captured
    // an earlier asset.
    removeCheck.setCheckedChangedListener(null);
    // Membership uses DownloadedAsset equality, unlike the reference checks elsewhere in this
    // class.
    removeCheck.updateChecked(selectedList.contains(download), false);
    setVisible(removeCheck, selectionMode);
    removeCheck.setCheckedChangedListener(new Function1<Boolean, Unit>() {
      @Override public Unit invoke(Boolean checked) {
        // Mutates the caller's selectedList in place; the caller learns of the change only through
        // onToggleSelected.
        if (checked) {
          selectedList.add(download);
        } else {
          selectedList.remove(download);
        }
        onToggleSelected.invoke();
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Returns early for the same instance, so poster, title and subtitle are loaded only when the
   * bound asset changes.
   */
  private void bindDownloadInfo(DownloadedAsset download) {
    if (download == this.download) return;

    VideoViewable item = toVideoViewable(download);
    if (item != null) {
      // Poster choice order: for an episode with a show, the show's poster; otherwise the item's
      // poster; otherwise the item's image.
      ImageViewExtensionsKt.loadImage(
              posterImage,
              item instanceof Episode && ((Episode) item).getShow() != null
                      ? ((Episode) item).getShow().getPoster()
                      : item.getPoster() != null
                      ? item.getPoster()
                      : item.getImage());

      titleText.setText(item.getTitle());
    }

    Show show = toShow(download);
    if (show != null) {
      String subtitle = null;

      // The subtitle is the episode text and the season text joined by " | ". If no episode
      // matches the asset id, the subtitle is null but the view is still made visible.
      Episode episode = findEpisodeByPlayableId(show, download.getAssetId());
      if (episode != null) {
        subtitle = String.format(getString(itemView.getContext(),
                R.string.episode_row_subtitle),
                episode.getEpisodeNumber()) + " | " +
                String.format(getString(itemView.getContext(),
                        R.string.details_page_season_row),
                        episode.getSeasonNumber());
      }

      subtitleText.setText(subtitle);
      setVisible(subtitleText, true);
    } else {
      setVisible(subtitleText, false);
    }

    // The title gets one line when the asset maps to a show, leaving room for the subtitle, and
    // two lines otherwise.
    titleText.setLines(toShow(download) != null ? 1 : 2);
  }

  /**
   * Applies one state to the row: status text, action listener, icon, label and progress display.
   * It is called exactly once per bind.
   */
  private void bindState(String status,
                         final MorphStateView.State state,
                         final boolean animate,
                         Function0<Unit> continueAction,
                         String actionStatus,
                         int progressPct,
                         final boolean showCheckmark,
                         boolean idleProgress,
                         boolean selectionMode) {
    statusText.setText(status);

    // In selection mode, or when there is no action, the listener is removed so that a stale
    // handler from an earlier bind cannot fire.
    if (selectionMode || continueAction == null) {
      actionLayout.setOnClickListener(null);
    } else {
      actionLayout.setOnClickListener(new ActionClickListener(continueAction));
    }

    actionView.updateState(state, animate);

    ViewUtilsKt.setTextOrHide(actionTitle, actionStatus);

    // The idle branch ignores both progressPct and showCheckmark.
    if (idleProgress) {
      progressBar.setAlpha(0.4f);
      progressBar.showIdle(false);
      setVisible(progressBar, true);
    } else {
      progressBar.setAlpha(1.0f);
      // A negative percentage hides the bar, though animateToProgress is still called with that
      // value.
      setVisible(progressBar, progressPct >= 0);
      progressBar.animateToProgress(progressPct, showCheckmark);
    }
  }

  /**
   * Adapts a Kotlin Function0 into a click listener for the action area.
   */
  private class ActionClickListener implements View.OnClickListener {
    final Function0<Unit> action;

    ActionClickListener(Function0<Unit> action) {
      this.action = action;
    }

    @Override public final void onClick(View v) {
      action.invoke();
    }
  }
}
