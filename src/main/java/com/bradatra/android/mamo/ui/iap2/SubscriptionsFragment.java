/*
 * Lists the purchasable subscription products in a one- or two-column grid and reacts to the
 * presenter's loading, content and error callbacks through a RequestView. onViewCreated wires the
 * retry action, hands the scroll view to the RequestView as its content and starts the presenter.
 * Each onResume and each retry then asks the presenter to load products for the signed-in user's
 * id. When products arrive, a ProductsAdapter is built with one handler that opens the
 * manage-subscription web page and one that launches ProductDetailsActivity for the chosen
 * product; views are looked up through a cache that is cleared in onDestroyView.
 */
package com.bradatra.android.mamo.ui.iap2;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.databinding.SubscriptionBinding;
import com.bradatra.android.mamo.ui.iap.adapter.ProductsAdapter;
import com.bradatra.android.mamo.ui.iap.presenters.ProductsContract;
import com.bradatra.android.mamo.ui.iap.presenters.ProductsPresenter;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.utils.GridSpacingItemDecoration;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.superscription.model.Product;
import com.bradatra.api.service.superscription.model.ProductsResponse;

import java.util.HashMap;

public final class SubscriptionsFragment extends ActivityAwareFragment implements ProductsContract.View {
    public static final Companion companion = new Companion();
    /**
     * Bound to the fragment itself as its ProductsContract.View, and stopped only in onDestroy, so
     * it keeps running across view recreation within one fragment instance.
     */
    private final ProductsContract.Presenter presenter = new ProductsPresenter(this);
    private HashMap viewCache25;

    public static final class Companion implements TabFactory {
        private Companion() {
        }

        @Override
        public Fragment createFragment(TabItem tabItem) {
            // The tab item is not read; every tab of this kind gets a fresh fragment.
            return new SubscriptionsFragment();
        }

        @Override
        public boolean isSelectable() {
            return TabFactory.TabFactoryDefaults.isSelectable(this);
        }
    }


    private final Unit openProductDetails(Product product, Product product2, String str) {
        Context context = getContext();
        // Returns null instead of launching when the fragment is not attached to a context; the
        // click handler ignores the result.
        if (context == null) {
            return null;
        }
        ProductDetailsActivity.Companion companion = ProductDetailsActivity.companion;
        startActivity(companion.newIntent(context, product, product2, str));
        return Unit.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Products are requested again on every resume, not only the first, so returning from
        // ProductDetailsActivity triggers a fresh load.
        dispatchActivity();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache25 != null) {
            viewCache25.clear();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_subscriptions, viewGroup, false);
        return ((SubscriptionBinding) viewDataBinding).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RequestView requestView = (RequestView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRequestView);
        requestView.setOnRetryClickListener(new RetryHandler());
        NestedScrollView nestedScrollView = (NestedScrollView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionListContentView);
        requestView.setContentLayout(nestedScrollView);
        // start() runs here, and onViewCreated comes before onResume, so the presenter is started
        // before dispatchActivity issues its first loadProducts call.
        this.presenter.start();
        ((RecyclerView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRecyclerView)).addItemDecoration(new GridSpacingItemDecoration(getResources().getDimension(R.dimen.product_card_grid_item_decoration)));
    }

    private final void dispatchActivity() {
        String userId;
        BradatraSession session = AppPreferences.instance.getSession(CommonUtilsKt.requireContext(this));
        // A missing session or user id throws IllegalStateException instead of loading, so this
        // fragment may only be resumed or retried while signed in.
        if (session == null || (userId = session.getUserId()) == null) {
            throw new IllegalStateException("User session is null".toString());
        }
        this.presenter.loadProducts(userId);
    }

    @Override
    public void showProducts(ProductsResponse productsResponse) {
        RequestView requestView = (RequestView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRequestView);
        // findViewCached yields null when the view hierarchy is gone, so a response that arrives
        // after onDestroyView is dropped.
        if (requestView == null) {
            return;
        }
        requestView.showContent();
        RecyclerView recyclerView = (RecyclerView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter and layout manager are set on each response, so a retry or resume replaces
        // the list instead of adding to it.
        recyclerView.setAdapter(new ProductsAdapter(productsResponse, new ManageSubscriptionClickHandler(recyclerView, this, productsResponse), new ProductClickHandler()));
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), calculateSpanCount()));
    }

    // One or two columns, depending on how many preferred-width cards fit the screen.
    private final int calculateSpanCount() {
        // Example: a 1080 px wide screen with a 400 px preferred card width and 16 px decoration
        // gives 1080 / 416 = 2.59, truncated to 2. At 720 px the result is 1, and a screen
        // narrower than one card gives 0, which max raises to 1.
        Resources resources = CommonUtilsKt.requireContext(this).getResources();
        float dimension = resources.getDimension(R.dimen.product_card_grid_item_preferred_width)
                + resources.getDimension(R.dimen.product_card_grid_item_decoration);
        Resources resources2 = CommonUtilsKt.requireContext(this).getResources();
        return Math.max(1, Math.min(2, (int) (((float) resources2.getDisplayMetrics().widthPixels) / dimension)));
    }

    @Override
    public void showLoading(boolean z) {
        RequestView requestView = (RequestView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRequestView);
        if (requestView != null) {
            requestView.setLoading(z);
        }
    }

    @Override
    public void showError(Throwable th, String str) {
        RequestView requestView = (RequestView) findViewCached(com.bradatra.android.mamo.R.id.subscriptionRequestView);
        if (requestView != null) {
            requestView.showErrorFor(th);
        }
    }

    @Override
    public View findViewCached(int i) {
        if (viewCache25 == null) {
            viewCache25 = new HashMap();
        }
        View view = (View) viewCache25.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache25.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from a destroyed hierarchy from being returned after the
        // fragment creates a new one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        this.presenter.stop();
        super.onDestroy();
    }

    private final class ProductClickHandler extends Lambda implements Function2 {
        ProductClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // The second argument is a currency string supplied with the click; it becomes the
            // currency extra, with no subscribed product.
            onBuyClicked((Product) o, (String) o1);
            return Unit.INSTANCE;
        }

        public final void onBuyClicked(Product product, String str) {
            openProductDetails(product, null, str);
        }
    }

    private final class RetryHandler extends Lambda implements Function0 {
        RetryHandler() {
            super(0);
        }

        public final void retry() {
            // Retrying repeats the same session check and product load as onResume.
            SubscriptionsFragment.this.dispatchActivity();
        }

        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }
    }
}
