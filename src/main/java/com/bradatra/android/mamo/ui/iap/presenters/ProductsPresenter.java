/*
 * Loads the products a user may buy and tells a view what to show. loadProducts zips the user's
 * subscription with the store's product list, merges them in buildProductList and delivers the
 * result on the main thread, showing a loading state around the request and then calling either
 * showProducts or showError. buildProductList removes free products, flags the ones the user
 * already holds and gives each product a downgrade target. stop cancels the stream started by the
 * most recent loadProducts call.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

import kotlin.collections.CollectionsKt;

import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.superscription.model.Pack;
import com.bradatra.api.service.superscription.model.Product;
import com.bradatra.api.service.superscription.model.ProductsResponse;
import com.bradatra.api.service.superscription.model.SubscriptionResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ProductsPresenter
    implements ProductsContract.Presenter {

    private Subscription subscription;

    private final ProductsContract.View view;

    public ProductsPresenter(ProductsContract.View view) {
        this.view = view;
    }

    /**
     * Static bridge that lets the zip function reach the private merge on the given presenter.
     */
    public static final ProductsResponse mergeProducts(ProductsPresenter presenter,
                                                       SubscriptionResponse subscriptionResponse,
                                                       ProductsResponse productsResponse) {
        return presenter.buildProductList(subscriptionResponse, productsResponse);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadProducts(final String userId) {
        // Zip emits only after both requests have produced a value; an error from either goes
        // straight to the error action and skips the merge. Each call replaces this field, so stop
        // cancels only the newest request.
        subscription =
            Observable.zip(
                fetchSubscription(userId),
                    fetchThirdPartyProducts(userId),
                    (Func2) new Func2() {
                public final ProductsResponse combine(
                    SubscriptionResponse t1,
                    ProductsResponse t2) {
                    return mergeProducts(ProductsPresenter.this, t1, t2);
                }

                @Override
                public Object call(Object first, Object second) {
                    return combine((SubscriptionResponse) first, (ProductsResponse) second);
                }
            }
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Action0) new Action0() {
            @Override
            public final void call() {
                // Runs on the thread that calls loadProducts, because it sits downstream of
                // subscribeOn and fires as the subscription is made.
                getView().showLoading(true);
            }
        })
        .doOnTerminate((Action0) new Action0() {
            @Override
            public final void call() {
                // Fires after completion or an error, on the main thread; unsubscribing through
                // stop does not fire it.
                getView().showLoading(false);
            }
        })
        .subscribe((Action1) new Action1() {
            public final void handleProducts(ProductsResponse it) {
                ProductsContract.View view = getView();
                view.showProducts(it);
            }

            @Override
            public void call(Object value) {
                handleProducts((ProductsResponse) value);
            }
        }, (Action1) new Action1() {
            public final void handleError(Throwable it) {
                ProductsContract.View view = getView();
                // The user id goes back with the error so the view knows whose load failed.
                view.showError(it, userId);
            }

            @Override
            public void call(Object value) {
                handleError((Throwable) value);
            }
        });
    }

    @Override
    public void stop() {
        // The field is null until loadProducts runs, so stop before any load does nothing.
        Subscription activeSubscription = subscription;
        if (activeSubscription != null) {
            activeSubscription.unsubscribe();
        }
    }

    public final ProductsContract.View getView() {
        return view;
    }

    private final Observable<SubscriptionResponse> fetchSubscription(String userId) {
        RestServices restServices = BradatraSdk.getRestServices();

        Observable<SubscriptionResponse> request = restServices.getRxSuperscriptionService().fetchSubscription(userId);

        return request;
    }

    private final Observable<ProductsResponse> fetchThirdPartyProducts(String userId) {
        RestServices restServices = BradatraSdk.getRestServices();

        Observable<ProductsResponse> request = restServices.getRxSuperscriptionService().fetchThirdPartyProducts(userId,
                "google");

        return request;
    }

    // Drops free products, marks the subscribed ones and gives each product its downgrade target.
    private final ProductsResponse buildProductList(SubscriptionResponse subscriptionResponse,
                                                    ProductsResponse productsResponse) {

        List<Pack> packs = subscriptionResponse.getPacks();
        // Presized to the pack count, since packs is a collection.
        List<String> packIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packs, 10));

        Iterator packIterator = packs.iterator();

        while (packIterator.hasNext()) {
            Pack pack = (Pack) packIterator.next();

            packIds.add(pack.getId());
        }

        Iterable allProducts =
                (Iterable) productsResponse.getProducts();

        Collection paidProducts = (Collection) (new ArrayList());

        Iterator allProductsIterator = allProducts.iterator();

        while (allProductsIterator.hasNext()) {
            Object element = allProductsIterator.next();
            Product it = (Product) element;
            if (!it.isFree()) {
                paidProducts.add(element);
            }
        }

        // Replaces the list inside the passed response, so the caller's object is changed in place
        // and then returned, not a copy.
        productsResponse.setProducts((List) paidProducts);

        Iterator productIterator = productsResponse.getProducts().iterator();

        while (productIterator.hasNext()) {
            Product product = (Product) productIterator.next();
            // A product counts as subscribed when its product id equals one of the user's pack
            // ids.
            product.setSubscribed(packIds.contains(product
                                    .getProductId()));
            // Flags are set within this same pass, so products later in the list are judged as
            // candidates by the subscribed flag they arrived with.
            Iterable
                    candidates = (Iterable) productsResponse
                    .getProducts();

            Collection downgradeCandidates = (Collection) (new ArrayList());

            Iterator candidateIterator = candidates.iterator();

            while (candidateIterator.hasNext()) {
                Object candidate = candidateIterator.next();
                Product it = (Product) candidate;
                // A candidate must be unsubscribed, paid and of a strictly lower level, so the
                // product itself never qualifies.
                if (!it.isSubscribed() && !it.isFree() &&
                        EpisodeDownloadChecker.productHierarchy(it) <
                                EpisodeDownloadChecker.productHierarchy(product)) {
                    downgradeCandidates.add(candidate);
                }
            }

            // The lowest-level candidate wins, or null if there is none. For example, with A at
            // level 3 and subscribed and B at 1 and C at 2 both unsubscribed, A and C each get B,
            // while B has no lower product and gets null.
            product.setDowngradeTarget((Product) CollectionsKt
                        .firstOrNull(
                    CollectionsKt.sortedWith((Iterable) (List) downgradeCandidates,
                    (Comparator) (new PriceComparator()))));
        }

        return productsResponse;
    }
}
