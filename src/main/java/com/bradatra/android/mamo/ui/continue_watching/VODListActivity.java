/*
 * Shows a collection of continue-watching items in a vertical list with pull-to-refresh, acting as
 * the view half of a presenter contract. The presenter is created on first use from the collection
 * id passed in the launch intent, and it calls back into showCollection, updateCollection,
 * showEmpty, setLoading and the two error methods. onResume asks for a first load while no adapter
 * exists and for a refresh once one does, and onPause stops the presenter. A RequestView wraps the
 * RecyclerView for loading, content and error display, while the refresh-related callbacks clear
 * the swipe layout's spinner.
 */
package com.bradatra.android.mamo.ui.continue_watching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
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

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.RequestView;

import java.util.HashMap;

public final class VODListActivity extends BaseCastActivity
        implements ContinueWatchingContract.ContinueWatchingView {

    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VODListActivity.class), "presenter",
                    "getPresenter()Lcom/bradatra/android/mamo/ui/continue_watching/ContinueWatchingListContract$Presenter;"))
    };
    public static final Companion Companion = new Companion(null);
    /**
     * Set only by showCollection; while it is null, onResume triggers a first load and
     * updateCollection ignores new data.
     */
    private ContinueWatchingAdapter adapter;
    /**
     * Created in the constructor but evaluated on the first getPresenter call, by which time the
     * activity's intent is available to read the collection id.
     */
    private final Lazy presenter$delegate;
    /**
     * Maps view ids to looked-up views; it is created on the first lookup.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the launch intent; both extras are read back under the same keys, the id by the
         * presenter initializer and the title in onCreate.
         */
        public final Intent createIntent(Context context, String collectionId, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = new Intent(context, VODListActivity.class);
            intent.putExtra("extra.collection.id", collectionId);
            intent.putExtra("extra.title", title);
            return intent;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Gives every item the same padding on all four sides, so neighbouring items are separated by
     * twice the padding; with an 8 px dimension, items sit 16 px apart and 8 px from the list
     * edges.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        final RecyclerView recyclerView;

        SpacingItemDecoration(RecyclerView recyclerView) {
            super();
            this.recyclerView = recyclerView;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkParameterIsNotNull(outRect, "outRect");
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            Intrinsics.checkParameterIsNotNull(state, "state");
            // The dimension is resolved on each call, which means once per item in every layout
            // pass.
            int padding = this.recyclerView.getResources().getDimensionPixelSize(R.dimen.watchlist_item_padding);
            outRect.set(padding, padding, padding, padding);
        }
    }

    final class PresenterInitializer extends Lambda implements Function0 {
        PresenterInitializer() {
            super(0);
        }

        /**
         * A missing extras bundle or collection id fails here, on first presenter use, rather than
         * when the activity is created.
         */
        public final ContinueWatchingContract.ContinueWatchingPresenter create() {
            Intent intent = VODListActivity.this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            String collectionId = intent.getExtras().getString("extra.collection.id");
            ContinueWatchingContract.ContinueWatchingView view = (ContinueWatchingContract.ContinueWatchingView) VODListActivity.this;
            Intrinsics.checkExpressionValueIsNotNull((Object) collectionId, "collectionId");
            DataManager dataManager = ActivityExtensionsKt.getDataManager(VODListActivity.this);
            return new ContinueWatchingPresenterImpl(view, collectionId, dataManager);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    public VODListActivity() {
        this.presenter$delegate = LazyKt.lazy((Function0) new PresenterInitializer());
    }

    /**
     * Returns the cached view for the id, or looks it up and stores it. A null result is stored
     * too but reads back as a miss, so the lookup is retried next time.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void showEmpty() {
        // The spinner is stopped first because an empty result can arrive from a pull-to-refresh;
        // the list is then hidden and the localized empty message shown in its place.
        SwipeRefreshLayout itemListSwipeToRefreshLayout = (SwipeRefreshLayout) findCachedViewById(com.bradatra.android.mamo.R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemListSwipeToRefreshLayout, "itemListSwipeToRefreshLayout");
        itemListSwipeToRefreshLayout.setRefreshing(false);
        RecyclerView itemRecyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemRecyclerView, "itemListRecyclerView");
        ViewUtilsKt.setVisible(itemRecyclerView, false);
        TextView emptyResponseTextView = (TextView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListEmptyResponseTv);
        ViewUtilsKt.setVisible(emptyResponseTextView, true);
        StringResourcesKt.setLocalizedText(emptyResponseTextView, R.string.continue_watching_empty_list_message);
    }

    @Override
    public void showCollection(ViewableCollection viewableCollection) {
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        // A new adapter replaces any earlier one each time, and from now on its presence switches
        // onResume to refreshing instead of reloading.
        this.adapter = new ContinueWatchingAdapter(viewableCollection);
        ((RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRecyclerView)).setAdapter(this.adapter);
        ((RequestView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRequestView)).showContent();
    }

    @Override
    public void showLoadError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ((RequestView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRequestView)).showErrorFor(throwable);
    }

    @Override
    public void setLoading(boolean loading) {
        ((RequestView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRequestView)).setLoading(loading);
    }

    private final ContinueWatchingContract.ContinueWatchingPresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ContinueWatchingContract.ContinueWatchingPresenter) lazy.getValue();
    }

    @Override
    public void updateCollection(ViewableCollection viewableCollection) {
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        SwipeRefreshLayout itemListSwipeToRefreshLayout = (SwipeRefreshLayout) findCachedViewById(com.bradatra.android.mamo.R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemListSwipeToRefreshLayout, "itemListSwipeToRefreshLayout");
        itemListSwipeToRefreshLayout.setRefreshing(false);
        ContinueWatchingAdapter continueWatchingAdapter = this.adapter;
        // Without an adapter the refreshed data is dropped and only the spinner stops. With one,
        // the list is shown again and the empty message hidden, undoing showEmpty.
        if (continueWatchingAdapter != null) {
            continueWatchingAdapter.updateCollection(viewableCollection);
            ViewUtilsKt.setVisible(findCachedViewById(com.bradatra.android.mamo.R.id.itemListRecyclerView), true);
            ViewUtilsKt.setVisible(findCachedViewById(com.bradatra.android.mamo.R.id.itemListEmptyResponseTv), false);
        }
    }

    @Override
    public void showRefreshError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SwipeRefreshLayout itemListSwipeToRefreshLayout = (SwipeRefreshLayout) findCachedViewById(com.bradatra.android.mamo.R.id.itemListSwipeToRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemListSwipeToRefreshLayout, "itemListSwipeToRefreshLayout");
        itemListSwipeToRefreshLayout.setRefreshing(false);
        // A failed refresh keeps the current list on screen and only reports the localized error
        // message in a snackbar, unlike showLoadError, which hands the error to the request view.
        ActivityExtensionsKt.showSnackbar$default(this, ErrorMessages.INSTANCE.getErrorMessage((Context) this, throwable), 0, null, null, 14, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before any lookup below, because findCachedViewById can only
        // find views once the layout is inflated.
        DataBindingUtil.setContentView((Activity) this, R.layout.activity_item_list);
        setSupportActionBar((Toolbar) findCachedViewById(com.bradatra.android.mamo.R.id.rootToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The default title is turned off because the title from the intent is shown in a
            // separate text view in the toolbar.
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView itemListToolbarTitleTv = (TextView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListToolbarTitleTv);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemListToolbarTitleTv, "itemListToolbarTitleTv");
        itemListToolbarTitleTv.setText(getIntent().getStringExtra("extra.title"));
        RequestView requestView = (RequestView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRequestView);
        requestView.setOnRetryClickListener((Function0) new RetryAction());
        RecyclerView itemListRecyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemListRecyclerView, "itemListRecyclerView");
        // Registers the list as the request view's content layout; retry taps reload the whole
        // collection through the presenter.
        requestView.setContentLayout((View) itemListRecyclerView);
        SwipeRefreshLayout itemListSwipeToRefreshLayout = (SwipeRefreshLayout) findCachedViewById(com.bradatra.android.mamo.R.id.itemListSwipeToRefreshLayout);
        // A pull refreshes through the presenter, and the spinner is stopped by updateCollection,
        // showEmpty or showRefreshError.
        itemListSwipeToRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                VODListActivity.this.getPresenter().refreshCollection();
            }
        });
        setupRecyclerView();
    }

    @Override
    protected void onPause() {
        // The presenter is stopped before the superclass pause, mirroring onResume, where it is
        // started after super.onResume.
        getPresenter().onStop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is reported on every resume, including returns from other screens.
        new ScreenNavigator((Activity) this).openContinueWatching();
        // An adapter exists only after a collection was shown, so a first resume loads and later
        // resumes refresh the shown list in place.
        if (this.adapter == null) {
            getPresenter().onStart();
        } else {
            getPresenter().refreshCollection();
        }
    }

    final class RetryAction extends Lambda implements Function0 {
        RetryAction() {
            super(0);
        }

        /**
         * Reloads the collection in full, as opposed to the refresh used by the swipe gesture and
         * by resume.
         */
        public final void retry() {
            VODListActivity.this.getPresenter().loadCollection();
        }

        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.itemListRecyclerView);
        // Each call adds another decoration, so this must run only once, as it does from onCreate.
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) new SpacingItemDecoration(recyclerView));
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(recyclerView.getContext()));
    }
}
