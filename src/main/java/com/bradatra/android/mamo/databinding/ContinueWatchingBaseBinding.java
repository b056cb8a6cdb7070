/*
 * Abstract parent for continue-watching card bindings; it adds nothing and only forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A continue-watching card.
 */
public abstract class ContinueWatchingBaseBinding extends ViewDataBinding {
    protected ContinueWatchingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
