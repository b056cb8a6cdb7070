/*
 * Shows one collection of viewables as a vertical list and keeps only the entries that have a
 * header image. The activity is the View2 side of the contract. Its presenter is built lazily from
 * the collection id in the launch intent. showItems builds and attaches a new adapter, while
 * updateItems feeds new data to the existing one, and the empty, loading and error methods switch
 * what the screen shows. The lifecycle drives the presenter: onResume starts the first load or a
 * refresh, and onPause stops it. Launcher builds the intent whose two extras supply the collection
 * id and the toolbar title.
 */
package com.bradatra.android.mamo.ui.sixteennine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.bradatra.android.mamo.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.RequestView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SixteenNineListActivity extends BaseCastActivity
        implements SixteenNineListContract.View2 {
    /**
     * Static entry point for building a launch intent; the null argument only selects the public
     * constructor.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Holds the presenter until first use. It is created on the first getPresenter call, which
     * must come after the activity has its intent, because the factory reads the intent extras.
     */
    private final Lazy presenterLazy;

    static final KProperty[] presenterProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SixteenNineListActivity.class), "presenter", "getPresenter()Lcom/bradatra/android/mamo/ui/sixteennine/SixteenNineListContract$Presenter;"))};

    /**
     * Caches views by resource id so repeated lookups skip findViewById. It is created on first
     * use and emptied by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;
    /**
     * Stays null until showItems runs. onResume uses that to choose between a first load and a
     * refresh, and updateItems leaves the list untouched while it is null.
     */
    private SixteenNineListAdapter adapter;

    public SixteenNineListActivity() {
        // Builds the presenter from this activity as the view, the collection id extra and the
        // data manager. The lazy holder invokes it once.
        final class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            public final SixteenNineCollectionPresenter createPresenter() {
                Intent intent = SixteenNineListActivity.this.getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
                // The key must match the one Launcher.newIntent writes. A missing id fails the
                // null check below with an exception.
                String collectionId = intent.getExtras().getString("extra.collection.id");
                SixteenNineListContract.View2 view = SixteenNineListActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(collectionId, "collectionId");
                DataManager manager = ActivityExtensionsKt.getDataManager(SixteenNineListActivity.this);
                return new SixteenNineCollectionPresenter(view, collectionId, manager);
            }

            @Override
            public Object invoke() {
                return createPresenter();
            }
        }

        this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
    }

    /**
     * The lazy holder returns the same presenter instance on every call.
     */
    private final SixteenNineListContract.Presenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = presenterProperties[0];
        return (SixteenNineListContract.Presenter) lazy.getValue();
    }

    /**
     * Adds the spacing decoration and a vertical linear layout manager; showItems attaches the
     * adapter later.
     */
    private final void setupRecyclerView() {
        RecyclerView view = (RecyclerView) findCachedViewById(R.id.itemListRecyclerView);
        view.addItemDecoration((RecyclerView.ItemDecoration) new SpacingDecoration(view));
        view.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(view.getContext()));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void updateItems(ViewableCollection viewableCollection) {
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        // Stops the pull-to-refresh spinner once new data arrives.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "itemListSwipeToRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        ViewableConnection viewables = viewableCollection.getViewables();
        List<ViewableEdge> edges;
        List<ViewableEdge> destination;
        // A missing connection or edge list leaves destination null, and nothing is filtered.
        if (viewables != null && (edges = viewables.getEdges()) != null) {
            // keep only the items that have a header image
            List<ViewableEdge> filtered = new ArrayList<>();
            for (ViewableEdge edge : edges) {
                Intrinsics.checkExpressionValueIsNotNull(edge, "it");
                ViewableInterface node = edge.getNode();
                Intrinsics.checkExpressionValueIsNotNull(node, "it.node");
                if (ViewableExtensionsKt.resolveHeaderImage(node) != null) {
                    filtered.add(edge);
                }
            }
            destination = filtered;
        } else {
            destination = null;
        }
        // The filtered list replaces the edges inside the passed collection itself, which is what
        // the adapter then reads. For example, five edges of which two lack a header image leave
        // three rows.
        ViewableConnection updatedViewables = viewableCollection.getViewables();
        if (updatedViewables != null) {
            updatedViewables.setEdges(destination);
        }
        // Without an adapter, because showItems has not run yet, the data is dropped. Otherwise
        // the adapter takes the new edges and redraws every row.
        SixteenNineListAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setCollection(viewableCollection);
        }
    }

    @Override
    public void showErrorDialog(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "itemListSwipeToRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        // The error is shown as a snackbar with a localized message, and the current list stays as
        // it is.
        String message = ErrorMessages.INSTANCE.getErrorMessage((Context) this, throwable);
        ActivityExtensionsKt.showSnackbar$default(this, message, 0, (String) null, (Function0) null, 14, (Object) null);
    }

    /**
     * Returns the view for an id, looking it up with findViewById and storing the result in the
     * cache.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        // A null result is stored too, but get returns null for it, so the lookup runs again on
        // the next call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void showItems(ViewableCollection viewableCollection) {
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        ViewableConnection viewables = viewableCollection.getViewables();
        List<ViewableEdge> edges;
        List<ViewableEdge> destination;
        if (viewables != null && (edges = viewables.getEdges()) != null) {
            // keep only the items that have a header image
            List<ViewableEdge> filtered = new ArrayList<>();
            for (ViewableEdge edge : edges) {
                Intrinsics.checkExpressionValueIsNotNull(edge, "it");
                ViewableInterface node = edge.getNode();
                Intrinsics.checkExpressionValueIsNotNull(node, "it.node");
                if (ViewableExtensionsKt.resolveHeaderImage(node) != null) {
                    filtered.add(edge);
                }
            }
            destination = filtered;
        } else {
            destination = null;
        }
        ViewableConnection updatedViewables = viewableCollection.getViewables();
        if (updatedViewables != null) {
            updatedViewables.setEdges(destination);
        }
        // Unlike updateItems, this builds and attaches a new adapter on every call, then has the
        // request view show its content.
        this.adapter = new SixteenNineListAdapter(viewableCollection);
        RecyclerView itemListRecyclerView = (RecyclerView) findCachedViewById(R.id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(itemListRecyclerView, "itemListRecyclerView");
        itemListRecyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
        ((RequestView) findCachedViewById(R.id.itemListRequestView)).showContent();
    }

    @Override
    public void showRequestError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        RequestView requestView = (RequestView) findCachedViewById(R.id.itemListRequestView);
        // Unlike showErrorDialog, the request view shows the error instead of a snackbar, and the
        // refresh spinner is left alone.
        requestView.showErrorFor(throwable);
    }

    @Override
    public void setLoading(boolean loading) {
        ((RequestView) findCachedViewById(R.id.itemListRequestView)).setLoading(loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the view lookups that follow, which would otherwise
        // find nothing.
        DataBindingUtil.setContentView((Activity) this, com.bradatra.aliceoid.R.layout.activity_item_list);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.rootToolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // The custom title TextView replaces the action bar's own title, and the up arrow is
            // shown.
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView itemListToolbarTitleTv = (TextView) findCachedViewById(R.id.itemListToolbarTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(itemListToolbarTitleTv, "itemListToolbarTitleTv");
        // The title comes from the extra that Launcher.newIntent writes; a missing extra leaves
        // the text null.
        String title = getIntent().getStringExtra("extra.title");
        itemListToolbarTitleTv.setText((CharSequence) title);
        RequestView itemListRequestView = (RequestView) findCachedViewById(R.id.itemListRequestView);
        // Retry from the request view asks the presenter to load again.
        final class RetryClickHandler extends Lambda implements Function0 {
            RetryClickHandler() {
                super(0);
            }

            public final void onRetry() {
                SixteenNineListActivity.access$getPresenter$p(SixteenNineListActivity.this).retryLoading();
            }

            @Override
            public Object invoke() {
                onRetry();
                return Unit.INSTANCE;
            }
        }
        Function0 refreshHandler = (Function0) (new RetryClickHandler());
        itemListRequestView.setOnRetryClickListener(refreshHandler);
        RecyclerView contentLayout = (RecyclerView) findCachedViewById(R.id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(contentLayout, "itemListRecyclerView");
        // Registers the recycler view with the request view as its content layout.
        itemListRequestView.setContentLayout((View) contentLayout);
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.itemListSwipeToRefreshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A swipe-down asks the presenter for a refresh; updateItems, showErrorDialog and
                // showEmpty each stop the spinner again.
                SixteenNineListActivity.access$getPresenter$p(SixteenNineListActivity.this).refreshItems();
            }
        }));
        this.setupRecyclerView();
    }

    @Override
    protected void onPause() {
        // The presenter is stopped on every pause and started or refreshed on every resume, so the
        // two calls stay paired.
        this.getPresenter().onStop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        (new ScreenNavigator((Activity) this)).openSixteenNine();
        // The adapter marks data already shown. With no adapter, onStart begins the first load;
        // otherwise refreshItems reloads the list. The screen is reported to ScreenNavigator on
        // every resume.
        if (this.adapter == null) {
            this.getPresenter().onStart();
        } else {
            this.getPresenter().refreshItems();
        }
    }

    @Override
    public void showEmpty() {
        // Stops the spinner, hides the list and shows the localized empty message in its place.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedViewById(R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "itemListSwipeToRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemListRecyclerView");
        ViewUtilsKt.setVisible((View) recyclerView, false);
        TextView emptyResponseTv = (TextView) this.findCachedViewById(R.id.itemListEmptyResponseTv);
        ViewUtilsKt.setVisible((View) emptyResponseTv, true);
        StringResourcesKt.setLocalizedText(emptyResponseTv, com.bradatra.aliceoid.R.string.sixteennine_empty_list_message);
    }

    /**
     * Static accessor that the retry and refresh handlers use to reach the private getPresenter.
     */
    public static final SixteenNineListContract.Presenter access$getPresenter$p(SixteenNineListActivity activity) {
        return activity.getPresenter();
    }

    /**
     * Builds intents for this activity; callers reach it through the static launcher field.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * All three arguments are null-checked. The extra keys must match those read by the
         * presenter factory and by onCreate.
         */
        public final Intent newIntent(Context context, String collectionId, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = new Intent(context, SixteenNineListActivity.class);
            intent.putExtra("extra.collection.id", collectionId);
            intent.putExtra("extra.title", title);
            return intent;
        }
    }
}
