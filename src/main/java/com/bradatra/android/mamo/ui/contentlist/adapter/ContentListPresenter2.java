/*
 * Loads a row's collection from the metadata service and pushes it into the row's view and
 * adapter. bindView does the first load: it marks loading, fetches on the io scheduler, then on
 * the main thread either stores the collection or marks failure, and tells the optional callback
 * either way. refresh fetches again and applies the result as a DiffUtil diff, logging errors
 * without telling the view. Every request's subscription goes into one CompositeSubscription that
 * onStop unsubscribes.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.bradatra.android.common.rx.ScreenSize;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.data.MetadataService;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.common.diff.ViewableDiffCallback;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;
import com.bradatra.android.mamo.NavigationTabsProvider;
import com.bradatra.android.mamo.common.navigation.TabProvider;

public class ContentListPresenter2 implements ContentListContract.Presenter {
    private final DataManager dataManager;
    private final ContentListContract.View view;
    /**
     * Holds every in-flight request; once onStop unsubscribes it, RxJava's CompositeSubscription
     * unsubscribes anything added later at once, so a refresh or bindView after onStop delivers
     * nothing.
     */
    private final CompositeSubscription subscriptions;

    public ContentListPresenter2(ContentListContract.View view, DataManager dataManager) {
        this.view = view;
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        this.subscriptions.unsubscribe();
    }

    @Override
    public int getColumnCount(Context context) {
        // Width over item width plus one covers a partly visible column: a 1080 px screen with 300
        // px items gives 1080 / 300 + 1 = 4.
        return (ScreenSize.getWidth(context) / this.view.getItemAdapter().getStartItemWidth(context)) + 1;
    }

    @Override
    public void refresh(final Function0<Unit> rebindView) {
        final ViewableCollectionAdapter adapter = this.view.getItemAdapter();
        CompositeSubscription subs = this.subscriptions;
        MetadataService metaDataService = this.dataManager.getMetaDataService();
        String bradatraId = this.view.getItemAdapter().getCollection().getBradatraId();
        // The page size comes from the adapter, 16 for a CollectionRowAdapter.
        Subscription subscription = metaDataService.getCollection(bradatraId, this.view.isEmpty(), adapter.getPageSize()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ViewableCollection>() {
            @Override
            public void call(ViewableCollection collection) {
                ContentListPresenter2 contentListPresenter = ContentListPresenter2.this;
                // The diff needs the adapter's old collection, so it must run before
                // adapter.updateCollection swaps in the new one.
                contentListPresenter.updateCollection(collection, rebindView);
                adapter.updateCollection(collection);
            }
        }, StackTraceLogger.INSTANCE);
        SubscriptionExtensionsKt.addTo(subs, subscription);
    }

    @Override
    public void bindView(final ContentListContract.Callback callBack) {
        // The view shows its loading state before the request starts.
        this.view.onLoadStarted();
        CompositeSubscription subs = this.subscriptions;
        MetadataService metaDataService = this.dataManager.getMetaDataService();
        String bradatraId = this.view.getItemAdapter().getCollection().getBradatraId();
        // The first load sizes the page from the tab limit, not from the adapter's page size.
        Subscription subscription = metaDataService.getCollection(bradatraId, this.view.isEmpty(), TabProvider.TabDefaults.getTabLimit(NavigationTabsProvider.INSTANCE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ViewableCollection>() {
            @Override
            public void call(ViewableCollection collection) {
                ContentListPresenter2 contentListPresenter = ContentListPresenter2.this;
                ContentListContract.Callback callback = callBack;
                ContentListPresenter2.handleLoaded(contentListPresenter, callback, collection);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable it) {
                ContentListPresenter2.handleFailure(ContentListPresenter2.this, callBack);
            }
        });
        SubscriptionExtensionsKt.addTo(subs, subscription);
    }

    public void updateCollection(ViewableCollection newCollection, Function0<Unit> rebindView) {
        ViewableCollectionAdapter adapter = this.view.getItemAdapter();
        ViewableCollection oldCollection = adapter.getCollection();
        // The adapter still holds the old collection here, and the diff's notifications are
        // dispatched against it.
        DiffUtil.calculateDiff(new ViewableDiffCallback(oldCollection, newCollection)).dispatchUpdatesTo(adapter);
        this.view.refreshList();
        ViewableConnection newViewables = newCollection.getViewables();
        ViewableConnection oldViewables = oldCollection.getViewables();
        // The row needs rebinding when it switches between empty and filled
        if (newViewables.getEdges().isEmpty() || oldViewables.getEdges().isEmpty()) {
            rebindView.invoke();
        }
    }

    private final void showFailure(ContentListContract.Callback callBack) {
        this.view.setLoaded(false);
        // The callback is optional; with null only the view is updated.
        if (callBack != null) {
            callBack.onLoad(this.view, false);
        }
    }

    private final void showCollection(ContentListContract.Callback callBack, ViewableCollection viewableCollection) {
        // The first load replaces the collection directly, without a diff.
        this.view.getItemAdapter().updateCollection(viewableCollection);
        this.view.setLoaded(true);
        if (callBack != null) {
            callBack.onLoad(this.view, true);
        }
    }

    /**
     * Static entry points used by the anonymous subscribers in bindView.
     */
    public static final void handleFailure(ContentListPresenter2 presenter, ContentListContract.Callback callBack) {
        presenter.showFailure(callBack);
    }

    public static final void handleLoaded(ContentListPresenter2 presenter, ContentListContract.Callback callBack, ViewableCollection viewableCollection) {
        presenter.showCollection(callBack, viewableCollection);
    }
}
