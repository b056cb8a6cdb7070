/*
 * Opens the localized manage-subscription web page when the products list reports a manage click;
 * the clicked Product passed in through invoke is not read, so every item leads to the same
 * address.
 */
package com.bradatra.android.mamo.ui.iap2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.api.service.superscription.model.Product;
import com.bradatra.api.service.superscription.model.ProductsResponse;

final class ManageSubscriptionClickHandler extends Lambda implements Function1 {
    final RecyclerView recyclerView;

    final SubscriptionsFragment fragment;
    final ProductsResponse response;

    ManageSubscriptionClickHandler(RecyclerView recyclerView, SubscriptionsFragment subscriptionsFragment, ProductsResponse productsResponse) {
        super(1);
        this.recyclerView = recyclerView;
        this.fragment = subscriptionsFragment;
        this.response = productsResponse;
    }

    @Override
    public Object invoke(Object o) {
        // Callers use this as a one-argument Kotlin function, so the argument arrives untyped and
        // is cast back to Product; Unit is returned because the function type must produce a
        // value.
        onInfoClicked((Product) o);
        return Unit.INSTANCE;
    }

    public final void onInfoClicked(Product product) {
        Context requireContext = CommonUtilsKt.requireContext(this.fragment);
        RecyclerView recyclerView = this.recyclerView;
        // The URL string is resolved through the RecyclerView's localized resources, while the
        // context that opens the page comes from the fragment.
        Navigator.openWebPage(requireContext, ViewUtilsKt.getLocalizedString(recyclerView, R.string.iap_manage_subscription_url));
    }

}
