/*
 * Gives product-detail screen code direct, immutable access to the views of that layout. A
 * subclass finds the views in the inflated hierarchy and passes them to the protected constructor.
 * The constructor hands bindingComponent, root and localFieldCount to ViewDataBinding and stores
 * the rest as given.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class ProductDetailsBinding extends ViewDataBinding {
    public final RelativeLayout buyLayoutContainer;
    public final TextView productTitle;
    public final RecyclerView productDetailsChannelsRv;
    public final NestedScrollView productDetailsContentView;
    public final TextView productUspText;
    public final Button buyButton;
    public final LinearLayout productUspLayout;
    public final RequestView purchaseRequestView;
    /**
     * productTitle and productUspText are both TextView, so the compiler cannot catch them being
     * passed in the wrong order. Only the argument position decides which view each field ends up
     * holding.
     */
    protected ProductDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout buyLayoutContainer, TextView productTitle, RecyclerView productDetailsChannelsRv, NestedScrollView productDetailsContentView, TextView productUspText, Button buyButton, LinearLayout productUspLayout, RequestView purchaseRequestView) {
        super(bindingComponent, root, localFieldCount);
        this.buyLayoutContainer = buyLayoutContainer;
        this.productTitle = productTitle;
        this.productDetailsChannelsRv = productDetailsChannelsRv;
        this.productDetailsContentView = productDetailsContentView;
        this.productUspText = productUspText;
        this.buyButton = buyButton;
        this.productUspLayout = productUspLayout;
        this.purchaseRequestView = purchaseRequestView;
    }
}
