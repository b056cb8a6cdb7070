package com.bradatra.android.mamo.ui.watchlist;

import c.a.l;
import c.f.b.j;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;

import java.util.List;

/**
 * Presenter for the watchlist of one collection. Every request it starts is added to the single
 * subscriptions holder, which is created once here and never replaced, and onStop acts on that
 * holder.
 */
public final class WatchlistPresenter implements WatchlistContract.Presenter {

    private final WatchlistContract.WatchlistView view;
    private final String collectionId;
    private final DataManager dataManager;
    private f.i.b_2 subscriptions;

    public WatchlistPresenter(WatchlistContract.WatchlistView view, String collectionId, DataManager dataManager) {
        j.b(view, "view");
        j.b(collectionId, "collectionId");
        j.b(dataManager, "dataManager");
        this.view = view;
        this.collectionId = collectionId;
        this.dataManager = dataManager;
        this.subscriptions = new f.i.b_2();
    }

    /**
     * Static accessor so the anonymous callbacks and RemoveErrorHandler can reach the private
     * view.
     */
    public static final WatchlistContract.WatchlistView access$getView$p(WatchlistPresenter presenter) {
        return presenter.view;
    }

    /**
     * Static accessor so the anonymous onNext callbacks can reach the private updateEmptyState.
     */
    public static final boolean access$updateEmptyState(WatchlistPresenter presenter, List list) {
        return presenter.updateEmptyState(list);
    }

    @Override
    public void onStart() {
        WatchlistContract.Presenter.DefaultImpls.onStart(this);
    }

    @Override
    public void removeItems(List<? extends ViewableInterface> viewables) {
        j.b(viewables, "viewables");
        for (Object item : (Iterable) l.f((Iterable) viewables)) {
            ViewableInterface viewable = (ViewableInterface) item;
            f.i.b_2 subscriptions = this.subscriptions;
            f.l subscription = QueryService.getInstance().removeFromMyList(viewable.getBradatraId()).b(f.g.a_2.b()).a(f.a.b.a_2.a())
                    .a((f.c.b_2) RemoveSuccessHandler.INSTANCE, (f.c.b_2) new RemoveErrorHandler(viewable, this));
            j.a(subscription, "QueryService.getInstance…veFailed(viewable, it) })");
            SubscriptionExtensionsKt.addTo(subscriptions, subscription);
        }
    }

    @Override
    public void onStop() {
        // Acts on the same holder that loadItems, refreshItems and removeItems add to.
        this.subscriptions.a();
    }

    @Override
    public void loadItems() {
        f.i.b_2 subscriptions = this.subscriptions;
        f.l subscription = createFetchObservable().a((f.c.a_2) new f.c.a_2() {
            @Override
            public final void a() {
                WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showLoading(true);
            }
        }).a((f.c.b_2) new f.c.b_2() {
            public final void onNext(List<? extends ViewableInterface> list) {
                WatchlistPresenter presenter = WatchlistPresenter.this;
                j.a(list, "it");
                if (!WatchlistPresenter.access$updateEmptyState(presenter, list)) {
                    WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showItems(list);
                }
            }

            @Override
            public void call(Object o) {
                onNext((List) o);
            }
        }, (f.c.b_2) new f.c.b_2() {
            public final void onError(Throwable e) {
                WatchlistContract.WatchlistView view = WatchlistPresenter.access$getView$p(WatchlistPresenter.this);
                j.a(e, "it");
                view.showError(e);
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        });
        j.a(subscription, "createFetchObservable()\n…, { view.showError(it) })");
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void refreshItems() {
        f.i.b_2 subscriptions = this.subscriptions;
        f.l subscription = createFetchObservable().a((f.c.b_2) new f.c.b_2() {
            public final void onNext(List<? extends ViewableInterface> list) {
                WatchlistPresenter presenter = WatchlistPresenter.this;
                j.a(list, "it");
                if (!WatchlistPresenter.access$updateEmptyState(presenter, list)) {
                    WatchlistPresenter.access$getView$p(WatchlistPresenter.this).updateItems(list);
                }
            }

            @Override
            public void call(Object o) {
                onNext((List) o);
            }
        }, (f.c.b_2) new f.c.b_2() {
            public final void onError(Throwable e) {
                WatchlistContract.WatchlistView view = WatchlistPresenter.access$getView$p(WatchlistPresenter.this);
                j.a(e, "it");
                view.showRefreshError(e);
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        });
        j.a(subscription, "createFetchObservable()\n…w.showRefreshError(it) })");
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    /**
     * Shared by loadItems and refreshItems. It fetches collectionId, then maps the
     * ViewableCollection to a plain list with ViewablesExtractor. The last callback hides the
     * loading indicator for both callers.
     */
    private f.e_2<List<ViewableInterface>> createFetchObservable() {
        return dataManager.getMetaDataService().getCollection(this.collectionId, true, 0).b(f.g.a_2.b()).d((f.c.d_2) ViewablesExtractor.INSTANCE).a(f.a.b.a_2.a()).d((f.c.a_2) new f.c.a_2() {
            @Override
            public final void a() {
                WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showLoading(false);
            }
        });
    }

    /**
     * showEmpty is called on every result, so the empty state is also cleared when items arrive.
     * Returns true when the list is empty, and callers then skip showItems or updateItems.
     */
    private boolean updateEmptyState(List<? extends ViewableInterface> list) {
        boolean empty = list.isEmpty();
        view.showEmpty(empty);
        return empty;
    }
}
