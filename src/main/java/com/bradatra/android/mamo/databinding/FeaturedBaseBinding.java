/*
 * Abstract common parent for featured row bindings, so callers can hold either concrete binding
 * through one type; it only forwards its constructor arguments.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A featured row item, portrait or landscape; the adapter finds its views by id.
 */
public abstract class FeaturedBaseBinding extends ViewDataBinding {
    protected FeaturedBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
