/*
 * Runs a downloads list screen: a RecyclerView fed by DownloaderListAdapter, an options menu that
 * switches between edit, cancel and delete, and a presenter that pushes download data and
 * per-asset state into the screen through the View contract. onCreate builds the list and the
 * presenter, onResume starts the presenter, and onPause stops it and leaves selection mode. The
 * first showDownloads call creates the adapter, and until then every per-asset update is dropped.
 * Clicks reported by the adapter go through onItemClicked to presenter actions and analytics
 * events. Opening a download rebuilds its ViewableInterface from stored JSON and hands it to the
 * subclass's openViewable.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;
import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.util.NetworkPolicy;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.base.ThemedActivity;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.analytics.DownloadListView;
import com.bradatra.android.mamo.downloads.images.ImageDownloader;
import com.bradatra.android.mamo.downloads.ui.DownloadErrorDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseDownloaderListActivity extends ThemedActivity
        implements DownloaderListContract.View {
    /**
     * Parses each download's serialized metadata back into a ViewableInterface in openDownload.
     */
    private final Gson gson = MamoGsonFactory.getDefaultGson();

    /**
     * The three menu items stay null until onCreateOptionsMenu runs, so every use checks for null
     * first.
     */
    private MenuItem deleteMenuItem;
    private MenuItem editMenuItem;
    private MenuItem cancelMenuItem;
    private DownloaderListContract.Presenter presenter;
    private DownloaderListAdapter adapter;
    /**
     * Wraps openViewable; it is set in onCreate and only invoked from openDownload.
     */
    private Function1<? super ViewableInterface, Unit> itemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = this;

        DataBindingUtil.setContentView(this, R.layout.activity_downloads_list);

        setSupportActionBar((Toolbar) findViewById(R.id.rootToolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The toolbar stands in for the action bar, with its title hidden and the up arrow
            // shown.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView downloadsListRecyclerView = (RecyclerView) findViewById(R.id.downloadsListRecyclerView);
        downloadsListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        itemClickListener = viewable -> {
            openViewable(viewable);
            return Unit.INSTANCE;
        };

        // Turning off change animations lets a row rebound after a state or progress update redraw
        // in place instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = downloadsListRecyclerView.getItemAnimator();

        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
        }

        // The presenter is created only here, and onResume and onPause rely on it being non-null.
        setPresenter(
                new DownloaderListPresenter(
                        this,
                        DataManagerHolder.INSTANCE.getDataManager(),
                        new AssetDownloader(context, true),
                        new ImageDownloader(context)));

        // Select-all toggles: with 2 of 5 rows selected it calls selectAll(true), and with 5 of 5
        // it calls selectAll(false).
        findViewById(R.id.downloadsListSelectAllTv).setOnClickListener(v -> {
            DownloaderListAdapter adapter1 = adapter;
            if (adapter1 != null) {
                adapter1.selectAll(adapter1.getSelectedItems().size() != adapter1.getItemCount());
            }

            // Runs even without an adapter, but updateSelectAllText itself does nothing in that
            // case.
            updateSelectAllText();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_editablelist, menu);

        MenuItem menuItem = menu.findItem(R.id.menuWatchlistDelete);
        if (menuItem != null) {
            menuItem.setTitle(StringResourcesKt.getLocalizedString(this, R.string.action_delete));
        }
        // May store null if the menu resource lacks this id; the other handlers tolerate that.
        deleteMenuItem = menuItem;

        menuItem = menu.findItem(R.id.menuWatchlistEdit);
        if (menuItem != null) {
            menuItem.setTitle(StringResourcesKt.getLocalizedString(this, R.string.action_edit));
        }
        editMenuItem = menuItem;

        menuItem = menu.findItem(R.id.menuWatchlistCancel);
        if (menuItem != null) {
            menuItem.setTitle(StringResourcesKt.getLocalizedString(this, R.string.action_cancel));
        }
        cancelMenuItem = menuItem;

        // The screen starts with only the edit item visible; showDownloads may switch it later.
        showMenuItem(editMenuItem);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int menuItemId = item.getItemId();

        // Items are matched by id; each of the three handlers returns true, so only other items,
        // such as up navigation, reach super.
        if (editMenuItem != null && menuItemId == editMenuItem.getItemId()) {
            DownloadListView.INSTANCE.clickEditButton();
            handled = setSelectionMode(true);
        } else if (cancelMenuItem != null && menuItemId == cancelMenuItem.getItemId()) {
            handled = setSelectionMode(false);
        } else if (deleteMenuItem != null && menuItemId == deleteMenuItem.getItemId()) {
            handled = deleteSelected();
        }

        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Leaving selection mode here means the screen returns in browse mode with the edit item
        // shown.
        presenter.onStop();

        setSelectionMode(false);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onStart();

        DownloadListView.INSTANCE.showDownloadList(this);
    }

    public abstract void openViewable(ViewableInterface viewable);

    public void setPresenter(DownloaderListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDownloads(List<DownloadedAsset> downloads) {
        // A reused adapter gets the new data and its selection is cleared, because the old
        // selection refers to the previous list.
        if (adapter != null) {
            adapter.updateData(downloads);

            if (adapter.getSelectedItems() != null) {
                adapter.getSelectedItems().clear();
            }
        } else {
            // On the first call the adapter is built with two callbacks: item clicks go to
            // onItemClicked and selection changes go to updateSelectAllText.
            adapter = new DownloaderListAdapter(
                    downloads,
                    (viewableId, assetId, action) -> {
                        onItemClicked(viewableId, assetId, action);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        updateSelectAllText();
                        return Unit.INSTANCE;
                    });

            ((RecyclerView) findViewById(R.id.downloadsListRecyclerView)).setAdapter(adapter);
        }

        // An empty list hides every menu item; otherwise cancel shows while selecting and edit
        // shows when not.
        if (downloads.isEmpty()) {
            exitSelectionMode();
        } else {
            showMenuItem(adapter != null && adapter.isSelectionEnabled() ?
                    cancelMenuItem : editMenuItem);
        }
    }

    @Override
    public void markDownloading(String assetId) {
        // Each mark method forwards a fixed state code for the asset to the adapter.
        if (adapter != null) {
            adapter.updateDownloadState(assetId, 0, null);
        }
    }

    @Override
    public void markQueued(String assetId) {
        if (adapter != null) {
            adapter.updateDownloadState(assetId, 4, null);
        }
    }

    @Override
    public void markPaused(String assetId) {
        if (adapter != null) {
            adapter.updateDownloadState(assetId, 3, null);
        }
    }

    @Override
    public void markFailed(String assetId) {
        if (adapter != null) {
            adapter.updateDownloadState(assetId, 2, null);
        }
    }

    @Override
    public void markRemoved(String assetId) {
        if (adapter != null) {
            adapter.updateDownloadState(assetId, 3, null);
        }
    }

    @Override
    public void setProgress(String assetId, int progress) {
        if (adapter != null) {
            // Only this update passes a progress value; the other state updates pass null.
            adapter.updateDownloadState(assetId, 1, progress);
        }
    }

    @Override
    public void showError(Throwable error) {
        // No retry callback, since this error is not tied to one asset.
        DownloadErrorDialog dialog = new DownloadErrorDialog(this, null);
        dialog.showError(error);
    }

    @Override
    public void showAssetError(String assetId, Throwable error) {
        if (adapter != null) {
            // The row is marked first, then the dialog's retry action sends the same asset id back
            // to the presenter.
            adapter.updateDownloadState(assetId, -1, null);
        }

        DownloadErrorDialog dialog = new DownloadErrorDialog(this, () -> {
            this.presenter.retryDownload(assetId);
            return Unit.INSTANCE;
        });
        dialog.showError(error);
    }

    @Override
    public boolean isDownloadSupported() {
        return NetworkPolicy.isDownloadAllowed(this);
    }

    @Override
    public void showEmptyState() {
        // Hides the list and shows the empty text, then clears all menu items and selection
        // through exitSelectionMode.
        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListRecyclerView), false);
        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListEmptyTv), true);

        exitSelectionMode();
    }

    // Action codes are reported by the list adapter for a clicked item.
    private void onItemClicked(String viewableId, String assetId, int action) {
        // Each known code triggers one presenter call or openDownload, plus one analytics event;
        // any other code is ignored.
        switch (action) {
            case 103:
                openDownload(assetId);
                DownloadListView.INSTANCE.goToAsset(viewableId, assetId);
                break;
            case 101:
                presenter.retryDownload(assetId);
                DownloadListView.INSTANCE.resumeDownload(assetId);
                break;
            case 100:
                presenter.pauseDownload(assetId);
                DownloadListView.INSTANCE.pauseDownload(assetId);
                break;
            case 102:
                presenter.cancelDownload(assetId);
                DownloadListView.INSTANCE.renewLicense(assetId);
                break;
            case 104:
                presenter.removeDownload(assetId);
                DownloadListView.INSTANCE.removeDownload(assetId);
                break;
        }
    }

    private void openDownload(String assetId) {
        if (adapter != null) {
            // Searches linearly by asset id and takes the first match; with no adapter, no items
            // or no match, nothing opens.
            List<DownloadedAsset> downloads = adapter.getItems();

            DownloadedAsset download = null;
            if (downloads != null) {
                for (final DownloadedAsset item : downloads) {
                    if (item.getAssetId().equals(assetId)) {
                        download = item;
                        break;
                    }
                }
            }

            if (download != null) {
                if (itemClickListener != null) {
                    // The stored JSON is turned back into the viewable that the subclass opens.
                    ViewableInterface viewableInterface =
                            gson.fromJson(download.getSerializedMetadata(), ViewableInterface.class);
                    itemClickListener.invoke(viewableInterface);
                }
            }
        }
    }

    private boolean setSelectionMode(boolean enabled) {
        // Enabling shows cancel and the select-all text in place of the title; disabling does the
        // reverse.
        MenuItem item = enabled ? cancelMenuItem : editMenuItem;
        showMenuItem(item);

        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListSelectAllTv), enabled);
        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListTitle), !enabled);

        if (adapter != null) {
            adapter.setSelectionEnabled(enabled);
        }

        // Always true, so onOptionsItemSelected treats edit and cancel as handled.
        return true;
    }

    private void exitSelectionMode() {
        // Unlike setSelectionMode(false), this shows no menu item at all; it is used when there is
        // nothing to edit.
        showMenuItem(null);

        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListSelectAllTv), false);
        ViewUtilsKt.setVisible(findViewById(R.id.downloadsListTitle), true);

        if (adapter != null) {
            adapter.setSelectionEnabled(false);
        }
    }

    private boolean deleteSelected() {
        if (adapter != null) {
            DownloadListView.INSTANCE.removeMultipleAssets(adapter.getSelectedItems().size());

            // toList copies the selection, so the clear in a later showDownloads call does not
            // empty the list the presenter received.
            presenter.setDownloads(CollectionsKt.toList(adapter.getSelectedItems()));
        }

        return true;
    }

    private void showMenuItem(MenuItem menuItem) {
        // Hides all three items and then shows only the given one; passing null leaves all of them
        // hidden.
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(false);
        }
        if (this.editMenuItem != null) {
            this.editMenuItem.setVisible(false);
        }
        if (cancelMenuItem != null) {
            cancelMenuItem.setVisible(false);
        }

        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    private void updateSelectAllText() {
        if (adapter != null) {
            // With 0 of 3 rows selected this shows cancel and "select all"; with 3 of 3 it shows
            // delete and "deselect all".
            MenuItem item = adapter.getSelectedItems().isEmpty() ? cancelMenuItem : deleteMenuItem;
            showMenuItem(item);

            String text = StringResourcesKt.getLocalizedString(this,
                    adapter.getSelectedItems().size() == adapter.getItemCount() ?
                    R.string.action_deselect_all : R.string.action_select_all);
            ((TextView) findViewById(R.id.downloadsListSelectAllTv)).setText(text);
        }
    }
}
