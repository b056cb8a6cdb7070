/*
 * Abstract parent for genre tile bindings; it holds no views of its own and passes its constructor
 * arguments straight to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A genre tile.
 */
public abstract class GenreItemBaseBinding extends ViewDataBinding {
    protected GenreItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
