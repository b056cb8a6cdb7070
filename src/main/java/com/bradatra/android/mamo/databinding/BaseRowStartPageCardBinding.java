/*
 * Exposes the single card view of a start-page row card; RowStartPageCardBinding2 extends it and
 * keeps its included content binding private.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class BaseRowStartPageCardBinding extends ViewDataBinding {


    public final CardView cardView;


    protected BaseRowStartPageCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

}
