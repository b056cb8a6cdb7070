/*
 * A FrameLayout that shows the state of one download as a pie-chart progress bar with a status
 * line, and passes taps and menu choices on to a presenter. initialize builds a
 * DownloadControlPresenter around this view and starts it. From then on the presenter drives the
 * display through the View2 calls and reads network permission and the quality preference back
 * from it. A tap on the control, the retry actions and the quality dialog's confirm button all go
 * to presenter.onPrimaryAction. Popup menus first report renew, pause, delete or go-to-downloads
 * to DownloaderControlView2 and then act on them. The presenter is stopped on detach and started
 * again on reattach, which presenterStopped keeps in step.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.exceptions.InsufficientStorageException;
import com.bradatra.android.downloader.exceptions.NoNetworkException;
import com.bradatra.android.downloader.util.NetworkPolicy;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.images.ImageDownloader;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;
import com.bradatra.android.mamo.downloads.analytics.DownloaderControlView2;
import com.bradatra.android.mamo.downloads.ui.DownloadErrorDialog;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloaderControlView extends FrameLayout implements View.OnClickListener, DownloaderControlContract.View2 {
    /**
     * Maps view ids to views. It is built on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;
    /**
     * Null until initialize runs; every caller checks for null, so taps and menu choices made
     * before then do nothing.
     */
    private DownloaderControlContract.Presenter presenter;
    /**
     * Set by initialize and run by the go-to-downloads menu item; when it is null that item only
     * reports the click.
     */
    private Function0<Unit> openDownloadsList;
    /**
     * True after onDetachedFromWindow has stopped the presenter and before it is started again.
     * initialize and onAttachedToWindow read it so that onStop and onStart calls stay in turn.
     */
    private boolean presenterStopped;

    /**
     * Reads the presenter field when invoked rather than when built, so the error dialog reaches
     * whichever presenter initialize installed last.
     */
    class PrimaryAction extends Lambda implements Function0 {
        PrimaryAction() {
            super(0);
        }

        public final void perform() {
            DownloaderControlContract.Presenter presenter = DownloaderControlView.this.presenter;
            if (presenter != null) {
                presenter.onPrimaryAction();
            }
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }
    private final DownloadErrorDialog errorPresenter;

    public DownloaderControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloaderControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built in the constructor, so errorPresenter exists before initialize and before any
        // presenter can report an error.
        this.errorPresenter = new DownloadErrorDialog(context, new PrimaryAction());
        // Attaches the inflated layout as a child of this view; it has to come before any
        // _$_findCachedViewById lookup, since those use findViewById on these children.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_downloader_control, (ViewGroup) this, true);
        // Makes the whole control one tap target, handled by onClick.
        setOnClickListener((OnClickListener) this);
    }

    /**
     * Overwrites the inflated titles with localized strings. findItem returns null for an item the
     * inflated menu lacks, so each of the four menus' items is set only when present.
     */
    private final void localizeMenu(Menu menu) {
        MenuItem deleteItem = menu.findItem(R.id.downloadsControlViewMenuDelete);
        if (deleteItem != null) {
            Context context = getContext();
            deleteItem.setTitle((CharSequence) StringResourcesKt.getString(context, R.string.downloads_control_view_menu_delete, new Object[0]));
        }
        MenuItem goToDownloadsItem = menu.findItem(R.id.downloadsControlViewMenuGoToDownloads);
        if (goToDownloadsItem != null) {
            Context context = getContext();
            goToDownloadsItem.setTitle((CharSequence) StringResourcesKt.getString(context, R.string.downloads_control_view_menu_go_to_downloads, new Object[0]));
        }
        MenuItem renewLicenseItem = menu.findItem(R.id.downloadsControlViewMenuRenewLicense);
        if (renewLicenseItem != null) {
            Context context = getContext();
            renewLicenseItem.setTitle((CharSequence) StringResourcesKt.getString(context, R.string.downloads_control_view_menu_renew_license, new Object[0]));
        }
        MenuItem pauseItem = menu.findItem(R.id.downloadsControlViewMenuPause);
        if (pauseItem != null) {
            Context context = getContext();
            pauseItem.setTitle((CharSequence) StringResourcesKt.getString(context, R.string.downloads_control_view_menu_pause, new Object[0]));
        }
    }

    // Shows the error look of the chart when isError is set, otherwise the retry look.
    private final void updateProgressChart(boolean animated, boolean isError) {
        PieChartProgressBar progressLayout = (PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart);
        if (isError) {
            progressLayout.showError(animated);
        } else {
            progressLayout.showRetry(animated);
        }
    }

    private final void showMenu(int menuRes) {
        // Anchored to the progress chart, so the popup opens next to it: the details' action menu shows the chart
        // alone, with this control left out of any window.
        PopupMenu popupMenu = new PopupMenu(getContext(), _$_findCachedViewById(R.id.downloadProgressChart));
        // The menu is inflated before localizeMenu runs, because localizeMenu can only retitle
        // items that already exist.
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        localizeMenu(menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Only the four known item ids count as handled; any other id returns false.
                boolean handled = true;
                if (itemId == R.id.downloadsControlViewMenuRenewLicense) {
                    // For each presenter action the click is reported first, and only when both
                    // the presenter and its playable id are non-null. The presenter call is then
                    // made on its own null check.
                    DownloaderControlContract.Presenter current = presenter;
                    if (current != null) {
                        String playableId = current.getPlayableId();
                        if (playableId != null) {
                            DownloaderControlView2.INSTANCE.renewLicense(playableId);
                        }
                    }
                    DownloaderControlContract.Presenter target = presenter;
                    if (target != null) {
                        target.onRenewClicked();
                    }
                } else if (itemId == R.id.downloadsControlViewMenuPause) {
                    DownloaderControlContract.Presenter current = presenter;
                    if (current != null) {
                        String playableId = current.getPlayableId();
                        if (playableId != null) {
                            DownloaderControlView2.INSTANCE.pauseDownload(playableId);
                        }
                    }
                    DownloaderControlContract.Presenter target = presenter;
                    if (target != null) {
                        target.onPauseClicked();
                    }
                } else if (itemId == R.id.downloadsControlViewMenuDelete) {
                    DownloaderControlContract.Presenter current = presenter;
                    if (current != null) {
                        String playableId = current.getPlayableId();
                        if (playableId != null) {
                            DownloaderControlView2.INSTANCE.removeDownload(playableId);
                        }
                    }
                    DownloaderControlContract.Presenter target = presenter;
                    if (target != null) {
                        target.onDeleteClicked();
                    }
                } else if (itemId == R.id.downloadsControlViewMenuGoToDownloads) {
                    // Reported on every click, even when no presenter or callback is set.
                    DownloaderControlView2.INSTANCE.goToDownloadList();
                    Function0<Unit> action = openDownloadsList;
                    if (action != null) {
                        action.invoke();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        });
        popupMenu.show();
    }

    /**
     * After clearing, the next lookup of each id calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * On a cache miss it calls findViewById and stores the result. A null result is stored too,
     * but get then returns null, so later calls for that id search again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void resetProgress() {
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).showLoading();
    }

    /**
     * For progress 40 the status text is the percent string formatted with 40, and the chart moves
     * to 40 with the animate flag off.
     */
    @Override
    public void setDownloadProgress(int progress) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        Context context = getContext();
        textView.setText((CharSequence) StringResourcesKt.getString(context, R.string.downloads_percent_downloaded, new Object[]{Integer.valueOf(progress)}));
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).animateToProgress(progress, false);
    }

    /**
     * Maps a state code to the chart look and the text: -1 shows the retry look with the failed
     * text, 1 shows progress, 3 shows complete, 4 shows queued, and any other code shows the retry
     * look with the resume text. For example, state 1 with progress 25 moves the chart to 25 and
     * shows the percent string with 25.
     */
    @Override
    public void updateDownloadStatus(int state, int progress, boolean animated) {
        String text;
        LogExtensionsKt.log(this, "updateDownloadStatus: state: " + state + " progress: " + progress);
        Context context;
        switch (state) {
            case -1:
                updateProgressChart(animated, false);
                context = getContext();
                text = StringResourcesKt.getString(context, R.string.downloads_state_download_failed, new Object[0]);
                break;
            case 1:
                ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).animateToProgress(progress, animated);
                context = getContext();
                text = StringResourcesKt.getString(context, R.string.downloads_percent_downloaded, new Object[]{Integer.valueOf(progress)});
                break;
            case 3:
                ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).complete(animated);
                context = getContext();
                text = StringResourcesKt.getString(context, R.string.downloads_download_complete, new Object[0]);
                break;
            case 4:
                // Passes true whatever the animated flag is. The queued text that showQueued sets
                // is set again from the same resource after the switch.
                showQueued(true);
                context = getContext();
                text = StringResourcesKt.getString(context, R.string.downloads_state_queued, new Object[0]);
                break;
            // Covers 0, 2 and any code not listed above.
            default:
                ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).showRetry(animated);
                context = getContext();
                text = StringResourcesKt.getString(context, R.string.downloads_resume_download, new Object[0]);
                break;
        }
        // All branches share this one text update, so each case only picks the string.
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        textView.setText((CharSequence) text);
    }

    @Override
    public void showRenewDownload(long daysLeft) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        Context context = getContext();
        textView.setText((CharSequence) StringResourcesKt.getString(context, R.string.download_item_status_renew_download, new Object[]{Long.valueOf(daysLeft)}));
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).complete(false);
    }

    /**
     * No method in this class makes the text visible again once it is hidden.
     */
    public final void hideDownloadButtonText() {
        TextView downloadButtonTv = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        ViewUtilsKt.setVisible(downloadButtonTv, false);
    }

    /**
     * Replaces any earlier presenter; it can be called again to point the control at another item.
     */
    public final void initialize(String viewableId, String playableId, Function0<Unit> openDownloadsList, DataManager dataManager) {
        DownloaderControlContract.Presenter previousPresenter = this.presenter;
        // Skips onStop when detach has already stopped the old presenter, so it is not stopped
        // twice.
        if (previousPresenter != null && !this.presenterStopped) {
            previousPresenter.onStop();
        }
        DownloaderControlContract.View2 view = this;
        Context context = getContext();
        // A new downloader and image downloader are made on each call, not shared between
        // presenters.
        AssetDownloader assetDownloader = new AssetDownloader(context, true);
        Context context2 = getContext();
        DownloadControlPresenter downloadPresenter = new DownloadControlPresenter(view, viewableId, playableId, dataManager, assetDownloader, new ImageDownloader(context2), DownloaderControlView2.INSTANCE);
        // The presenter is started before it is stored, and the flag is cleared so that a later
        // attach does not start it a second time.
        downloadPresenter.onStart();
        this.presenter = downloadPresenter;
        this.presenterStopped = false;
        this.openDownloadsList = openDownloadsList;
    }

    @Override
    public void showDownloadError(Throwable throwable) {
        // Shows the retry look, not the error look, for any throwable.
        updateProgressChart(true, false);
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        StringResourcesKt.setLocalizedText(textView, R.string.downloads_state_download_failed);
        ErrorMessages errorMessages = ErrorMessages.INSTANCE;
        Context context = getContext();
        // The dialog message comes from the throwable through ErrorMessages, while the inline text
        // always stays the generic failed text.
        String message = errorMessages.getDisplayMessage(context, throwable);
        Context context2 = getContext();
        Context context3 = getContext();
        // Works like PrimaryAction: it reads the presenter when the user taps retry.
        class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            public final void perform() {
                DownloaderControlContract.Presenter presenter = DownloaderControlView.this.presenter;
                if (presenter != null) {
                    presenter.onPrimaryAction();
                }
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
        }
        // Retry runs the primary action again; EmptyAction is the other choice and does nothing.
        CommonUtilsKt.showRetryDialog(context2, StringResourcesKt.getString(context3, R.string.downloads_error_title_general, new Object[0]), message, new RetryAction(), EmptyAction.INSTANCE);
    }

    @Override
    public void showCanStartDownload(boolean animated) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        Context context = getContext();
        textView.setText((CharSequence) StringResourcesKt.getString(context, R.string.downloads_start_download, new Object[0]));
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).showIndeterminate(animated);
    }

    @Override
    public void showQualityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        Context context = getContext();
        AlertDialog.Builder title = builder.setTitle((CharSequence) StringResourcesKt.getString(context, R.string.downloads_quality_not_selected_dialog_title, new Object[0]));
        context = getContext();
        AlertDialog.Builder message = title.setMessage((CharSequence) StringResourcesKt.getString(context, R.string.downloads_quality_not_selected_dialog_message, new Object[0]));
        context = getContext();
        message = message.setPositiveButton((CharSequence) StringResourcesKt.getString(context, R.string.downloads_quality_not_selected_dialog_download, new Object[0]), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AppPreferences appPreferences = AppPreferences.instance;
                Context dialogContext = DownloaderControlView.this.getContext();
                // The quality is stored before onPrimaryAction runs, so the action starts with the
                // choice already saved. The value 2 is fixed here.
                DownloadExtensionsKt.setDownloadQuality(appPreferences, dialogContext, 2);
                DownloaderControlContract.Presenter currentPresenter = presenter;
                if (currentPresenter != null) {
                    currentPresenter.onPrimaryAction();
                }
                // Dismisses only after the primary action has been requested.
                dialog.dismiss();
            }
        });
        context = getContext();
        // Cancel only closes the dialog, so no quality is stored and no action starts.
        message.setNegativeButton((CharSequence) StringResourcesKt.getString(context, R.string.downloads_quality_not_selected_dialog_cancel, new Object[0]), DismissClickListener.INSTANCE).show();
    }

    @Override
    public void showErrorState(Throwable throwable) {
        TextView textView;
        int messageRes;
        if (throwable instanceof InsufficientStorageException) {
            updateProgressChart(true, true);
            textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
            messageRes = R.string.downloads_state_not_enough_storage;
        } else if (throwable instanceof NoNetworkException) {
            updateProgressChart(true, true);
            textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
            messageRes = R.string.downloads_state_no_network;
        } else {
            updateProgressChart(true, false);
            textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
            messageRes = R.string.downloads_state_download_failed;
        }
        StringResourcesKt.setLocalizedText(textView, messageRes);
        this.errorPresenter.showError(throwable);
    }

    @Override
    public void showQueued(boolean animated) {
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).showIdle(animated);
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        StringResourcesKt.setLocalizedText(textView, R.string.downloads_state_queued);
    }

    @Override
    public void showDownloadedMenu() {
        // The downloaded, in-progress and in-queue menus differ only in the menu resource they
        // inflate; showMenu does the rest.
        showMenu(R.menu.downloads_control_view_downloaded_menu);
    }

    @Override
    public void showInProgressMenu() {
        showMenu(R.menu.downloads_control_view_in_progress_menu);
    }

    @Override
    public void showInQueueMenu() {
        showMenu(R.menu.downloads_control_view_in_queue_menu);
    }

    @Override
    public void showRenewLicense() {
        ((PieChartProgressBar) _$_findCachedViewById(R.id.downloadProgressChart)).showRetry(false);
        TextView textView = (TextView) _$_findCachedViewById(R.id.downloadButtonTv);
        StringResourcesKt.setLocalizedText(textView, R.string.downloads_renew_license);
    }

    @Override
    public boolean getCanDownloadOverCurrentNetwork() {
        // Asks NetworkPolicy on each call; nothing is cached.
        return NetworkPolicy.isDownloadAllowed(getContext());
    }

    @Override
    public int getDownloadQuality() {
        // Reads from the same AppPreferences store that the quality dialog writes to.
        AppPreferences appPreferences = AppPreferences.instance;
        Context context = getContext();
        return DownloadExtensionsKt.getDownloadQuality(appPreferences, context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DownloaderControlContract.Presenter currentPresenter = this.presenter;
        // Restarts the presenter only after a detach stopped it. The first attach after initialize
        // does nothing, since initialize has already started it.
        if (currentPresenter != null && this.presenterStopped) {
            currentPresenter.onStart();
            this.presenterStopped = false;
        }
    }

    /**
     * Stops the presenter but keeps it. Reattaching starts it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        LogExtensionsKt.log(this, "onDetachedFromWindow");
        DownloaderControlContract.Presenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            // The presenter is stopped and flagged before the framework's own detach work runs.
            currentPresenter.onStop();
            this.presenterStopped = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // Does nothing until initialize has set a presenter.
        DownloaderControlContract.Presenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.onPrimaryAction();
        }
    }
}
