/*
 * Shows one subscription product: a toolbar titled with the product name, tinted with the
 * product's color when that color is a valid hex value, above a ProductDetailsFragment hosted in
 * content_frame. Callers build the launch intent with Companion.newIntent, which stores the
 * product, the subscribed product and a currency string as extras. The activity reads the product
 * back lazily from those extras and forwards the whole extras bundle to the fragment as its
 * arguments. Resuming reports the screen to analytics, and the Up arrow records a back click for
 * the product id before finishing.
 */
package com.bradatra.android.mamo.ui.iap2;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.parceler.Parcels;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.analytics2.SubscriptionTracker;
import com.bradatra.android.mamo.common.base.BaseActivity;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.api.service.superscription.model.AdditionalData;
import com.bradatra.api.service.superscription.model.Product;

import java.util.HashMap;

public final class ProductDetailsActivity extends BaseActivity {
    public static final Companion companion = new Companion();
    private static final String EXTRA_PRODUCT = "extra.product";
    private static final String EXTRA_SUBSCRIBED_PRODUCT = "extra.subscribed.product";
    private static final String EXTRA_CURRENCY = "extra.currency";
    /**
     * Unwrapped from the intent on the first getProduct call and reused afterwards, so the
     * Parceler unwrap runs once per activity instance.
     */
    private final Lazy productLazy = LazyKt.lazy(new ProductInitializer());

    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up by id once and keeps it in viewCache; a null result is stored too, but a
     * stored null cannot be told apart from a miss, so such ids are searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both products are wrapped with Parceler so they can travel as Parcelable extras;
         * SubscriptionsFragment passes null for the subscribed product.
         */
        public final Intent newIntent(Context context, Product product, Product product2, String str) {
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT, Parcels.wrap(product));
            intent.putExtra(ProductDetailsActivity.EXTRA_SUBSCRIBED_PRODUCT, Parcels.wrap(product2));
            intent.putExtra(ProductDetailsActivity.EXTRA_CURRENCY, str);
            return intent;
        }
    }

    public final Product getProduct() {
        Lazy lazy = this.productLazy;
        return (Product) lazy.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_iap_product_details);
        // The toolbar lookup depends on setContentView having run first, because before that
        // findViewById has no layout to search.
        setSupportActionBar((Toolbar) findCachedViewById(com.bradatra.android.mamo.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView textView = (TextView) findCachedViewById(com.bradatra.android.mamo.R.id.productTitleTv);
        textView.setText(getProduct().getName());
        AdditionalData additionalData = getProduct().getAdditionalData();
        // The toolbar keeps its layout color unless additional data exists, has a color and
        // isHexColor accepts it, so Color.parseColor only receives strings that passed that check.
        if (additionalData != null) {
            String color = additionalData.getColor();
            if (color != null) {
                if (CommonUtilsKt.isHexColor(color)) {
                    ((Toolbar) findCachedViewById(com.bradatra.android.mamo.R.id.toolbar)).setBackgroundColor(Color.parseColor(color));
                }
            }
        }
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Intent intent = getIntent();
        // Passing the full extras gives the fragment the product, subscribed product and currency
        // keys written by newIntent as its arguments.
        productDetailsFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, productDetailsFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ScreenNavigator(this).openSubscriptionDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar Up arrow is handled here; every other item falls through to the
        // superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        SubscriptionTracker subscriptionTracker = SubscriptionTracker.instance;
        String productId = getProduct().getProductId();
        subscriptionTracker.trackBackArrowClicked(productId);
        // finishAfterTransition lets a shared-element return transition play, where the platform
        // supports one, before the activity closes.
        ActivityCompat.finishAfterTransition(this);
        return true;
    }

    private final class ProductInitializer extends Lambda implements Function0 {
        ProductInitializer() {
            super(0);
        }

        public final Product loadProduct() {
            return (Product) Parcels.unwrap(ProductDetailsActivity.this.getIntent().getParcelableExtra(ProductDetailsActivity.EXTRA_PRODUCT));
        }

        @Override
        public Object invoke() {
            return loadProduct();
        }
    }
}
