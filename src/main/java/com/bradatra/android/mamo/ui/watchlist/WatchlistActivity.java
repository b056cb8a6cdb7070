/*
 * Shows the items of one collection and lets the user select and delete them. The collection id
 * and title come from the intent that IntentFactory.createIntent builds. onCreate builds a
 * WatchlistPresenter around this activity and wires the toolbar, pull-to-refresh, retry and
 * select-all views. The presenter then calls back through the WatchlistView methods; showItems is
 * where the adapter is created, and every other use treats it as possibly null. Selection mode
 * keeps exactly one of the edit, cancel and delete menu items visible. WatchlistChangedEvent posts
 * on RxBus, subscribed in onResume and cleared in onPause, keep the delete item and the select-all
 * text current.
 */
package com.bradatra.android.mamo.ui.watchlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.common.rx.RxBusKt;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.analytics2.WatchlistTracker;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.RxBusExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.genres.smoothscroll.SmoothScrollGridAutofitLayoutManager;
import com.bradatra.android.mamo.ui.genres.smoothscroll.SmoothScrollLinearLayoutManager;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.ViewIds;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WatchlistActivity extends BaseCastActivity implements WatchlistContract.WatchlistView {
    /**
     * Shared factory for launch intents; it holds no state of its own.
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    private WatchlistContract.WatchlistPresenter presenter;
    private WatchlistAdapter adapter;
    private MenuItem editMenuItem;
    private MenuItem deleteMenuItem;
    private MenuItem cancelMenuItem;
    /**
     * Map from view id to the view found for it, created on first lookup. It is kept until
     * _$_clearFindViewByIdCache empties it.
     */
    private HashMap viewCache;
    /**
     * Add and remove animation length for the list, in milliseconds, the unit RecyclerView item
     * animators take.
     */
    private final long itemAnimationDuration = 250;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Public constructor whose marker argument is ignored; it only delegates to the private
         * constructor.
         */
        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the collection id and title under the same extra keys that onCreate reads back. A
         * null argument throws before any intent is built.
         */
        public final Intent createIntent(Context context, String collectionId, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = new Intent(context, WatchlistActivity.class);
            intent.putExtra("extra.collection.id", collectionId);
            intent.putExtra("extra.title", title);
            return intent;
        }
    }

    /**
     * Empties the cache but keeps the map, so later findCachedViewById calls look each view up
     * again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Calls findViewById only on a cache miss. A null result is stored, but the next get still
     * returns null, so an absent view is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void setPresenter(WatchlistContract.WatchlistPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Throws an uninitialized-property exception if called before setPresenter. onCreate calls
     * setPresenter before wiring any listener that reaches the presenter through here.
     */
    private WatchlistContract.WatchlistPresenter getPresenter() {
        WatchlistContract.WatchlistPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Fails with IllegalStateException when the collection id extra is absent. The presenter is
     * set first because the refresh, retry and select listeners below reach it through
     * getPresenter. The title extra is shown exactly as given and may be null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String collectionId = this.getIntent().getStringExtra("extra.collection.id");
        if (collectionId == null) {
            throw (new IllegalStateException("No collection id provided".toString()));
        } else {
            this.setPresenter((WatchlistContract.WatchlistPresenter) (new WatchlistPresenter((WatchlistContract.WatchlistView) this, collectionId, ActivityExtensionsKt.getDataManager(this))));
            DataBindingUtil.setContentView((Activity) this, com.bradatra.aliceoid.R.layout.activity_item_list);
            this.setSupportActionBar((Toolbar) this.findCachedViewById(ViewIds.Id.rootToolbar));
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            TextView itemListToolbarTitleTv = (TextView) this.findCachedViewById(ViewIds.Id.itemListToolbarTitleTv);
            Intrinsics.checkExpressionValueIsNotNull(itemListToolbarTitleTv, "itemListToolbarTitleTv");
            itemListToolbarTitleTv.setText((CharSequence) this.getIntent().getStringExtra("extra.title"));
            ((SwipeRefreshLayout) this.findCachedViewById(ViewIds.Id.itemListSwipeToRefreshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new SwipeRefreshLayout.OnRefreshListener() {
                // A pull refresh first closes selection mode, which hides every menu item, and
                // then asks the presenter to reload.
                public final void onRefresh() {
                    WatchlistActivity.this.exitSelectionMode();
                    WatchlistActivity.this.getPresenter().refreshItems();
                }
            }));
            RequestView requestView = (RequestView) this.findCachedViewById(ViewIds.Id.itemListRequestView);
            RecyclerView itemListRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(itemListRecyclerView, "itemListRecyclerView");
            // The list becomes the request view's content layout; showLoading and showError later
            // drive this same request view.
            requestView.setContentLayout((View) itemListRecyclerView);
            // Adapts the retry click to a no-argument function whose invoke calls loadItems and
            // returns Unit.
            class RetryCallback extends Lambda implements Function0 {
                RetryCallback() {
                    super(0);
                }

                public final void retry() {
                    WatchlistActivity.this.getPresenter().loadItems();
                }

                public Object invoke() {
                    this.retry();
                    return Unit.INSTANCE;
                }
            }

            requestView.setOnRetryClickListener((Function0) (new RetryCallback()));
            RecyclerView layoutManager = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);

            // Tablets get an autofit grid sized by the preferred item width in pixels. Phones get
            // a single-column list. rebuildTabletGrid rebuilds the grid after a configuration
            // change.
            layoutManager.setLayoutManager(layoutManager.getResources().getBoolean(R.bool.isTablet) ? ((RecyclerView.LayoutManager) (new SmoothScrollGridAutofitLayoutManager((Context) this, layoutManager.getResources().getDimensionPixelSize(R.dimen.watchlist_item_preferred_width)))) : ((RecyclerView.LayoutManager) (new SmoothScrollLinearLayoutManager((Context) this))));

            // The list's existing animator is fetched rather than replaced, and both its add and
            // remove durations are set to itemAnimationDuration.
            RecyclerView.ItemAnimator itemAnimator = layoutManager.getItemAnimator();
            itemAnimator.setAddDuration(this.itemAnimationDuration);
            itemAnimator.setRemoveDuration(this.itemAnimationDuration);
            ((TextView) this.findCachedViewById(ViewIds.Id.itemListSelectAllTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    // Before showItems the adapter is null, so the click selects nothing, and
                    // updateSelectAllText also does nothing.
                    WatchlistAdapter adapter = WatchlistActivity.this.adapter;
                    if (adapter != null) {
                        // Selects everything when any row is unselected and clears everything
                        // otherwise. With 3 of 5 selected, 3 != 5, so all rows are selected; with
                        // 5 of 5, all rows are cleared.
                        adapter.selectAll(adapter.getSelectedItems().size() != adapter.getItemCount());
                    }

                    WatchlistActivity.this.updateSelectAllText();
                }
            }));
        }
    }

    /**
     * Keeps each of the three menu items in a field, with its localized title. Until this runs
     * those fields are null, which is why every later use checks them for null.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(com.bradatra.aliceoid.R.menu.menu_editablelist, menu);
        MenuItem deleteItem = menu.findItem(com.bradatra.aliceoid.R.id.menuWatchlistDelete);
        deleteItem.setTitle((CharSequence) StringResourcesKt.getString(this, com.bradatra.aliceoid.R.string.action_delete));
        this.deleteMenuItem = deleteItem;
        MenuItem editItem = menu.findItem(com.bradatra.aliceoid.R.id.menuWatchlistEdit);
        editItem.setTitle((CharSequence) StringResourcesKt.getString(this, com.bradatra.aliceoid.R.string.action_edit));
        this.editMenuItem = editItem;
        MenuItem cancelItem = menu.findItem(com.bradatra.aliceoid.R.id.menuWatchlistCancel);
        cancelItem.setTitle((CharSequence) StringResourcesKt.getString(this, com.bradatra.aliceoid.R.string.action_cancel));
        this.cancelMenuItem = cancelItem;
        return true;
    }

    /**
     * Edit is tracked and then enters selection mode, cancel leaves it, and delete removes the
     * selection. All three return true, so only other items reach the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int id = item.getItemId();
        boolean handled = false;
        boolean consumed;
        if (this.editMenuItem != null && id == this.editMenuItem.getItemId()) {
            WatchlistTracker.INSTANCE.trackEditButton();
            consumed = this.setSelectionMode(true);
        } else {
            MenuItem menuItem;
            if ((menuItem = this.cancelMenuItem) != null && id == menuItem.getItemId()) {
                consumed = this.setSelectionMode(false);
            } else {
                if ((menuItem = this.deleteMenuItem) != null && id == menuItem.getItemId()) {
                    // Delete runs removeSelectedItems, which reports the selection to the presenter
                    // and drops those rows. It always returns true, so the click is consumed.
                    handled = this.removeSelectedItems();
                }

                consumed = handled;
            }
        }

        return consumed || super.onOptionsItemSelected(item);
    }

    /**
     * Clears the RxBus subscriptions, balancing the one onResume adds on every resume. It then
     * calls the presenter's onStop, even though this is onPause.
     */
    protected void onPause() {
        RxBusExtensionsKt.clearSubscriptions(RxBus.INSTANCE);
        WatchlistContract.WatchlistPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onStop();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        (new ScreenNavigator((Activity) this)).openWatchlist();
        WatchlistContract.WatchlistPresenter presenter;
        // The first resume, when no adapter exists yet, does a full load; later resumes refresh
        // the items already shown. The screen is reported to ScreenNavigator on every resume.
        if (this.adapter == null) {
            presenter = this.presenter;

            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.loadItems();
        } else {
            presenter = this.presenter;

            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.refreshItems();
        }

        RxBus bus = RxBus.INSTANCE;
        // Each WatchlistChangedEvent updates the select-all text and which menu item is shown.
        Observable events = RxBus.INSTANCE.getBus().ofType(WatchlistChangedEvent.class);
        Intrinsics.checkExpressionValueIsNotNull(events, "bus.ofType(T::class.java)");
        Subscription subscription = events.subscribe((Action1) (new Action1() {
            public final void call(Object it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                WatchlistChangedEvent event = (WatchlistChangedEvent) it;
                WatchlistActivity.this.updateSelectAllText();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "RxBus.observe<T>()\n     \u2026subscribe({ action(it) })");
        // addTo hands the subscription to the bus, and onPause calls clearSubscriptions on that
        // same bus.
        RxBusKt.addTo(subscription, bus);
    }

    public void onBackPressed() {
        WatchlistAdapter adapter = this.adapter;
        // Back first leaves selection mode and restores the edit item; only outside selection mode
        // does it close the screen.
        if (adapter != null && adapter.isSelectionEnabled()) {
            this.setSelectionMode(false);
        } else {
            super.onBackPressed();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // rebuildTabletGrid is handed to ViewUtilsKt.doOnLayout on the list rather than called
        // directly.
        RecyclerView itemListRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);
        // Receives the list once it is laid out, ignores it and calls rebuildTabletGrid.
        class LayoutCallback extends Lambda implements Function1 {
            LayoutCallback() {
                super(1);
            }

            public Object invoke(Object p1) {
                this.invoke((RecyclerView) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(RecyclerView receiver) {
                WatchlistActivity.this.rebuildTabletGrid();
            }
        }

        ViewUtilsKt.doOnLayout(itemListRecyclerView, (Function1) (new LayoutCallback()));
    }

    /**
     * Entering shows only cancel, disables pull-to-refresh, swaps the toolbar title for the
     * select-all text and tells the adapter; leaving reverses each step and shows only edit. It
     * always returns true, so onOptionsItemSelected counts the click as handled.
     */
    private final boolean setSelectionMode(boolean active) {
        this.showOnlyMenuItem(active ? this.cancelMenuItem : this.editMenuItem);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.findCachedViewById(ViewIds.Id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "itemListSwipeToRefreshLayout");
        swipeLayout.setEnabled(!active);
        TextView textView = (TextView) this.findCachedViewById(ViewIds.Id.itemListSelectAllTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemListSelectAllTv");
        ViewUtilsKt.setVisible((View) textView, active);
        textView = (TextView) this.findCachedViewById(ViewIds.Id.itemListToolbarTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemListToolbarTitleTv");
        ViewUtilsKt.setVisible((View) textView, !active);
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setSelectionEnabled(active);
        }

        return true;
    }

    // Removes the selected items from the watchlist.
    private final boolean removeSelectedItems() {
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            Iterator iterator = adapter.getSelectedItems().iterator();

            while (iterator.hasNext()) {
                // Each selected item is tracked before removal. A null bradatraId throws here,
                // before the presenter is told anything.
                ViewableInterface item = (ViewableInterface) iterator.next();
                WatchlistTracker tracker = WatchlistTracker.INSTANCE;
                String bradatraId = item.getBradatraId();
                Intrinsics.checkExpressionValueIsNotNull(bradatraId, "it.bradatraId");
                tracker.trackRemoveFromWatchlist(bradatraId);
            }

            WatchlistContract.WatchlistPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            // The presenter receives the selection before the adapter drops those rows, so it
            // still sees the items being deleted.
            presenter.removeItems((List) adapter.getSelectedItems());
            adapter.removeSelectedItems();
            // Removing the last row shows the empty state, which also leaves selection mode.
            // Otherwise only cancel stays visible and selection mode continues.
            if (adapter.getItemCount() == 0) {
                this.showEmptyState(true);
            } else {
                this.showOnlyMenuItem(this.cancelMenuItem);
            }
        }

        return true;
    }

    // On tablets, rebuilds the grid layout and keeps the scroll position.
    private final void rebuildTabletGrid() {
        // The tablet flag is read from the current resources, so a phone configuration keeps its
        // linear list untouched.
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);
            RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager reports its first visible item; with any other manager
            // the new grid starts at position 0.
            LinearLayoutManager linearManager = !(currentManager instanceof LinearLayoutManager)

                    ? null : (LinearLayoutManager) currentManager;
            int position = linearManager != null ? linearManager.findFirstVisibleItemPosition() : 0;
            // A fresh grid manager replaces the old one and is sized again from the preferred item
            // width dimension. The saved first position is then scrolled to on the new manager.
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new SmoothScrollGridAutofitLayoutManager((Context) this,
                    recyclerView.getResources().getDimensionPixelSize(com.bradatra.aliceoid.R.dimen.watchlist_item_preferred_width))));
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Works like setSelectionMode(false), but it hides every menu item instead of showing edit,
     * and it returns nothing.
     */
    private final void exitSelectionMode() {
        this.showOnlyMenuItem((MenuItem) null);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.findCachedViewById(ViewIds.Id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "itemListSwipeToRefreshLayout");
        swipeLayout.setEnabled(true);
        TextView textView = (TextView) this.findCachedViewById(ViewIds.Id.itemListSelectAllTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemListSelectAllTv");
        ViewUtilsKt.setVisible((View) textView, false);
        textView = (TextView) this.findCachedViewById(ViewIds.Id.itemListToolbarTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemListToolbarTitleTv");
        ViewUtilsKt.setVisible((View) textView, true);
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setSelectionEnabled(false);
        }

    }

    /**
     * Hides delete, edit and cancel, then shows the given item; passing null leaves all three
     * hidden. Null fields are skipped, so this can run before onCreateOptionsMenu.
     */
    private final void showOnlyMenuItem(MenuItem activeMenuItem) {
        MenuItem menuItem = this.deleteMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = this.editMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = this.cancelMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        if (activeMenuItem != null) {
            activeMenuItem.setVisible(true);
        }

    }

    /**
     * Any selection makes delete the visible item; no selection makes it cancel. The label reads
     * deselect all only when every row is selected: 2 of 4 gives delete and select all, 4 of 4
     * gives delete and deselect all, and 0 of 4 gives cancel and select all.
     */
    private final void updateSelectAllText() {
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            this.showOnlyMenuItem(!adapter.getSelectedItems().isEmpty() ? this.deleteMenuItem : this.cancelMenuItem);
            TextView selectAllView = (TextView) this.findCachedViewById(ViewIds.Id.itemListSelectAllTv);
            Intrinsics.checkExpressionValueIsNotNull(selectAllView, "itemListSelectAllTv");
            StringResourcesKt.setLocalizedText(selectAllView, adapter.getSelectedItems().size() == adapter.getItemCount() ? com.bradatra.aliceoid.R.string.action_deselect_all : com.bradatra.aliceoid.R.string.action_select_all);
        }
    }

    /**
     * Passes the new data to the existing adapter; before showItems has created one, the list is
     * dropped.
     */
    public void updateItems(List<? extends ViewableInterface> viewables) {
        Intrinsics.checkParameterIsNotNull(viewables, "viewables");
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.updateData(viewables);
        }

    }

    /**
     * Builds a new adapter on every call and attaches it to the list, so any selection held by the
     * previous adapter is discarded.
     */
    public void showItems(List<? extends ViewableInterface> viewables) {
        Intrinsics.checkParameterIsNotNull(viewables, "viewables");
        this.adapter = new WatchlistAdapter(viewables);
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemListRecyclerView");
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
    }

    /**
     * Empty hides every menu item; non-empty shows edit alone.
     */
    public void showEmpty(boolean active) {
        this.showEmptyState(active);
        this.showOnlyMenuItem(active ? (MenuItem) null : this.editMenuItem);
    }

    /**
     * The empty text is hidden in both cases. While loading no menu item is shown; when loading
     * ends, the swipe spinner stops but no menu item is restored here.
     */
    public void showLoading(boolean loading) {
        ((RequestView) this.findCachedViewById(ViewIds.Id.itemListRequestView)).setLoading(loading);
        TextView emptyView = (TextView) this.findCachedViewById(ViewIds.Id.itemListEmptyResponseTv);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "itemListEmptyResponseTv");
        ViewUtilsKt.setVisible((View) emptyView, false);
        if (loading) {
            this.showOnlyMenuItem((MenuItem) null);
        } else {
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.findCachedViewById(ViewIds.Id.itemListSwipeToRefreshLayout);
            Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "itemListSwipeToRefreshLayout");
            swipeLayout.setRefreshing(false);
        }

    }

    /**
     * Hides every menu item and lets the request view show the error; its retry click calls
     * loadItems.
     */
    public void showError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.showOnlyMenuItem((MenuItem) null);
        ((RequestView) this.findCachedViewById(ViewIds.Id.itemListRequestView)).showErrorFor(throwable);
    }

    /**
     * Toggles between the empty text and the list. The empty case first exits selection mode.
     */
    private final void showEmptyState(boolean empty) {
        if (empty) {
            this.exitSelectionMode();
        }

        TextView emptyView = (TextView) this.findCachedViewById(ViewIds.Id.itemListEmptyResponseTv);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "itemListEmptyResponseTv");
        ViewUtilsKt.setVisible((View) emptyView, empty);
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.Id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemListRecyclerView");
        ViewUtilsKt.setVisible((View) recyclerView, !empty);
    }

    /**
     * Shows the error's message in a snackbar without touching the list, the selection or the
     * menu.
     */
    public void showDeleteError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ActivityExtensionsKt.showSnackbar$default(this, ErrorMessages.INSTANCE.getErrorMessage((Context) this, throwable), 0, null, null, 14, null);
    }

    /**
     * Rolls back a failed delete. It shows the message, makes the list visible again even if the
     * deletion had emptied it, leaves selection mode and asks the adapter to put the item back.
     */
    public void onDeleteFailed(ViewableInterface viewable, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ActivityExtensionsKt.showSnackbar$default(this, ErrorMessages.INSTANCE.getErrorMessage((Context) this, throwable), 0, null, null, 14, null);
        this.showEmptyState(false);
        this.exitSelectionMode();
        WatchlistAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.restoreItem(viewable);
        }

    }

}
