/*
 * Declares the data-binding holder for the purchase button layout. It exposes the arrow image and
 * the title and price text views as final fields, which a concrete subclass fills once through
 * this constructor.
 */
package com.bradatra.android.mamo.payments.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PurchaseButtonBinding extends ViewDataBinding {

    // views
    public final ImageView arrow;
    public final TextView title;
    public final TextView price;

    protected PurchaseButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    ImageView arrow, TextView title, TextView price) {
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.title = title;
        this.price = price;
    }
}
