/*
 * Declares no views or fields of its own: the one constructor passes the component, root and
 * localFieldCount straight to ViewDataBinding and leaves all mapping to subclasses.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A genre browse item.
 */
public abstract class MetadataBaseBinding extends ViewDataBinding {
    protected MetadataBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
